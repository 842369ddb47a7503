package com.melnelor.dcc.system.service;

import com.melnelor.dcc.system.dto.MenuDTO;
import com.melnelor.dcc.system.entity.MenuConfig;
import com.melnelor.dcc.system.entity.SystemConfig;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;

/**
 * Contract for managing systems, their menus and system icons. Systems and menus each keep a
 * display order in sortId. Saving a new row gives it a default sortId, and reordering swaps the
 * values of two rows. getMenuTree flattens a system and its menus into one list. Icons are stored
 * under a generated guid and fetched back by it as Base64 text.
 */
public interface SystemConfigService {
	/** 保存系统，无ID时新建 */
	SystemConfig saveSystemInfo(SystemConfig systemConfig);

	/** 所有系统，按sortId排序 */
	List<SystemConfig> getAllSystemInfo();

	SystemConfig getSystemInfoBySystemId(Integer systemId);

	/** 交换两个系统的sortId */
	void updateSystemSort(Integer sysId1, Integer sysId2);

	/** 删除系统及其菜单 */
	void deleteSystem(Integer systemId);

	/** 保存菜单，无ID时新建 */
	MenuConfig saveMenuInfo(MenuConfig menuConfig);

	MenuConfig getMenuInfo(Integer menuId);

	/** 交换两个菜单的sortId */
	void updateMenuSort(Integer menuId1, Integer menuId2);

	void deleteMenu(Integer menuId);

	/** 系统在前，其菜单按sortId在后 */
	List<MenuDTO> getMenuTree(Integer systemId);

	/** 保存图标，返回其guid */
	String uploadSystemIcon(MultipartFile file) throws IOException;

	/** 图标内容，Base64编码 */
	String downloadSystemIcon(String guid, HttpServletRequest request) throws IOException;
}
