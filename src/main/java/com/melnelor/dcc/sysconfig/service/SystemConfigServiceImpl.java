/*
 * Transactional service for systems, their menus and system icons. Entities come from HibernateDao
 * on the current transaction's session. Changes to loaded or saved entities, such as a default or
 * swapped sortId, are flushed at commit without a second save call. Systems and menus are each
 * ordered by sortId. A new row without one gets its own id, and reordering swaps two rows' values.
 * Icons are files named by a random UUID under the configured icon folder and are returned as
 * Base64.
 */
package com.melnelor.dcc.sysconfig.service;

import com.melnelor.bdf.base.data.HibernateDao;
import com.melnelor.dcc.sysconfig.dto.MenuDTOConverter;
import com.melnelor.dcc.sysconfig.entity.model.MenuConfigEntity;
import com.melnelor.dcc.sysconfig.entity.model.SystemConfigEntity;
import com.melnelor.dcc.system.dto.MenuDTO;
import com.melnelor.dcc.system.entity.MenuConfig;
import com.melnelor.dcc.system.entity.SystemConfig;
import com.melnelor.dcc.system.service.SystemConfigService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Component
@Transactional
public class SystemConfigServiceImpl implements SystemConfigService {
	@Autowired
	private HibernateDao baseDao;

	@Value("${dcc.system.icon-folder}")
	private String iconFolder;

	@Override
	public SystemConfig saveSystemInfo(SystemConfig systemConfig) {
		// Read before save, because saveOrUpdate fills in the generated id.
		boolean isNew = null == systemConfig.getId();
		baseDao.save(systemConfig);
		// The entity is already persistent here, so this change is written at commit. For example,
		// a new system with id 7 gets sortId 7.
		if (isNew && null == systemConfig.getSortId())
			systemConfig.setSortId(systemConfig.getId());
		return systemConfig;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<SystemConfig> getAllSystemInfo() {
		// A null criterion applies no filter, so every system is returned.
		return (List<SystemConfig>) baseDao.criteria(SystemConfigEntity.class, null, Order.asc("sortId"));
	}

	@Override
	public SystemConfig getSystemInfoBySystemId(Integer systemId) {
		return baseDao.get(SystemConfigEntity.class, systemId);
	}

	/**
	 * Both ids must exist, since both rows are read before either changes. For example, sortIds 3
	 * and 9 become 9 and 3, and dirty checking writes both at commit.
	 */
	@Override
	public void updateSystemSort(Integer sysId1, Integer sysId2) {
		SystemConfig system1 = this.getSystemInfoBySystemId(sysId1);
		SystemConfig system2 = this.getSystemInfoBySystemId(sysId2);
		Integer sortId = system1.getSortId();
		system1.setSortId(system2.getSortId());
		system2.setSortId(sortId);
	}

	@Override
	public void deleteSystem(Integer systemId) {
		// Menus go first, so no menu row is left pointing at a deleted system.
		for (MenuConfig menu : this.listMenu(systemId))
			baseDao.delete(menu);
		SystemConfig system = this.getSystemInfoBySystemId(systemId);
		if (null != system)
			baseDao.delete(system);
	}

	@Override
	public MenuConfig saveMenuInfo(MenuConfig menuConfig) {
		boolean isNew = null == menuConfig.getId();
		baseDao.save(menuConfig);
		if (isNew && null == menuConfig.getSortId())
			menuConfig.setSortId(menuConfig.getId());
		return menuConfig;
	}

	@Override
	public MenuConfig getMenuInfo(Integer menuId) {
		return baseDao.get(MenuConfigEntity.class, menuId);
	}

	@Override
	public void updateMenuSort(Integer menuId1, Integer menuId2) {
		MenuConfig menu1 = this.getMenuInfo(menuId1);
		MenuConfig menu2 = this.getMenuInfo(menuId2);
		Integer sortId = menu1.getSortId();
		menu1.setSortId(menu2.getSortId());
		menu2.setSortId(sortId);
	}

	@Override
	public void deleteMenu(Integer menuId) {
		MenuConfig menu = this.getMenuInfo(menuId);
		if (null != menu)
			baseDao.delete(menu);
	}

	@Override
	public List<MenuDTO> getMenuTree(Integer systemId) {
		List<MenuDTO> tree = new ArrayList<MenuDTO>();
		// The system row always comes first, then its menus in sortId order.
		tree.add(MenuDTOConverter.toDTO(this.getSystemInfoBySystemId(systemId)));
		tree.addAll(MenuDTOConverter.toDTO(this.listMenu(systemId)));
		return tree;
	}

	@SuppressWarnings("unchecked")
	private List<MenuConfig> listMenu(Integer systemId) {
		return (List<MenuConfig>) baseDao.criteria(MenuConfigEntity.class, Restrictions.eq("systemId", systemId),
				Order.asc("sortId"));
	}

	@Override
	public String uploadSystemIcon(MultipartFile file) throws IOException {
		// A fresh UUID names each file, so uploads never overwrite one another.
		String guid = UUID.randomUUID().toString();
		Path icon = Paths.get(iconFolder, guid);
		Files.createDirectories(icon.getParent());
		Files.write(icon, file.getBytes());
		return guid;
	}

	@Override
	public String downloadSystemIcon(String guid, HttpServletRequest request) throws IOException {
		// Both paths are normalized before the prefix check. A guid such as "../../pom.xml"
		// resolves outside the folder, so it is reported as a missing file and never read.
		Path folder = Paths.get(iconFolder).normalize(), icon = folder.resolve(guid).normalize();
		if (!icon.startsWith(folder))
			throw new NoSuchFileException(guid);
		return Base64.getEncoder().encodeToString(Files.readAllBytes(icon));
	}
}
