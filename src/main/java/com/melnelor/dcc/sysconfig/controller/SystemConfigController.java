/*
 * Exposes endpoints that read and change system entries, their menu trees and system icons, all
 * under the base path SystemConfigRestURL.V1. Each handler is a thin pass-through: it binds query
 * parameters and JSON bodies, forwards them to the injected SystemConfigService, and hands the
 * result to reply helpers inherited from LoggedinController. Every handler except getMenuTree
 * returns a String built by success(); getMenuTree writes JSON straight to the servlet response
 * instead. The only state shared between calls is the service reference.
 */
package com.melnelor.dcc.sysconfig.controller;

import com.melnelor.bdf.base.controller.LoggedinController;
import com.melnelor.bdf.base.result.Result;
import com.melnelor.bdf.util.string.StringUtil;
import com.melnelor.dcc.sysconfig.entity.model.MenuConfigEntity;
import com.melnelor.dcc.sysconfig.entity.model.SystemConfigEntity;
import com.melnelor.dcc.system.service.SystemConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(tags = "API-DCC-菜单配置")
@RestController
@RequestMapping(value = SystemConfigRestURL.V1)
public class SystemConfigController extends LoggedinController {
	@Resource
	private SystemConfigService systemConfigService;

	/**
	 * 保存系统基本信息
	 * @param systemId
	 * @param systemEntity
	 * @param request
	 * @param response
	 * @return
	 */
	@ResponseBody
	@ApiOperation(value = "保存：系统基本信息", notes = "保存系统基本信息", response = Result.class)
	@RequestMapping(value = "/saveSystemInfo", method = RequestMethod.POST)
	public String saveSystemInfo(@ApiParam(value = "系统ID", required = true) @RequestParam(required = true) String systemId, @ApiParam(value = "系统基本信息", required = true) @RequestBody SystemConfigEntity systemEntity, HttpServletRequest request, HttpServletResponse response) {
		// A non-empty systemId query parameter overrides any id in the JSON body, e.g. systemId=12
		// sets the entity id to 12. An empty value leaves the body's id as sent, and non-numeric
		// text such as abc makes Integer.parseInt throw NumberFormatException before anything is
		// saved.
		if (StringUtil.isNotEmpty(systemId)) {
			systemEntity.setId(Integer.parseInt(systemId));
		}
		// Whatever saveSystemInfo returns is passed to success(), unlike saveMenuInfo, which
		// replies without a payload.
		return success(systemConfigService.saveSystemInfo(systemEntity));
	}

	/**
	 * 获取所有系统信息
	 * @param request
	 * @param response
	 * @return
	 */
	@ResponseBody
	@ApiOperation(value = "获取：所有系统信息", notes = "获取所有系统信息", response = Result.class)
	@RequestMapping(value = "/getAllSystemInfo", method = RequestMethod.POST)
	public String getAllSystemInfo(HttpServletRequest request, HttpServletResponse response) {
		return success(systemConfigService.getAllSystemInfo());
	}

	/**
	 * 删除系统
	 * @param systemId
	 * @param request
	 * @param response
	 * @return
	 */
	@ResponseBody
	@ApiOperation(value = "删除：系统", notes = "删除系统", response = Result.class)
	@RequestMapping(value = "/deleteSystemInfo", method = RequestMethod.POST)
	public String deleteSystemInfo(@ApiParam(value = "系统ID", required = true) @RequestParam(required = true) Integer systemId, HttpServletRequest request, HttpServletResponse response) {
		// Nothing from the service is returned; success() with no argument only signals
		// completion.
		systemConfigService.deleteSystem(systemId);
		return success();
	}

	/**
	 * 系统上移下移
	 * @param sysId1
	 * @param sysId2
	 * @param request
	 * @param response
	 * @return
	 */
	@ResponseBody
	@ApiOperation(value = "操作：系统上移下移", notes = "系统上移下移", response = Result.class)
	@RequestMapping(value = "/updateSystemSort", method = RequestMethod.POST)
	public String updateSystemSort(@ApiParam(value = "系统ID1", required = true) @RequestParam(required = true) Integer sysId1, @ApiParam(value = "系统ID2", required = true) @RequestParam(required = true) Integer sysId2, HttpServletRequest request, HttpServletResponse response) {
		// The two IDs are forwarded in the order received; which one moves up or down is decided
		// inside updateSystemSort.
		systemConfigService.updateSystemSort(sysId1, sysId2);
		return success();
	}

	/**
	 * 获取系统基本信息
	 * @param systemId
	 * @param request
	 * @param response
	 * @return
	 */
	@ResponseBody
	@ApiOperation(value = "获取：系统基本信息", notes = "根据系统ID获取系统基本信息", response = Result.class)
	@RequestMapping(value = "/getSystemInfoBySystemId", method = RequestMethod.POST)
	public String getSystemInfoBySystemId(@ApiParam(value = "系统ID", required = true) @RequestParam(required = true) Integer systemId, HttpServletRequest request, HttpServletResponse response) {
		return success(systemConfigService.getSystemInfoBySystemId(systemId));
	}

	/**
	 * 获取菜单树
	 * @param systemId
	 * @param request
	 * @param response
	 */
	@ResponseBody
	@ApiOperation(value = "获取：菜单树", notes = "根据系统ID获取菜单树", response = Result.class)
	@RequestMapping(value = "/getMenuTree", method = RequestMethod.POST)
	public void getMenuTree(@ApiParam(value = "系统ID", required = true) @RequestParam(required = true) Integer systemId, HttpServletRequest request, HttpServletResponse response) {
		// This handler bypasses success() and writes the tree directly as JSON through the
		// inherited writeJson, so its reply shape differs from the other endpoints.
		try {
			writeJson(response, systemConfigService.getMenuTree(systemId));
		} catch (IOException e) {
			// A write failure is only printed; the exception never reaches Spring and no error
			// reply is built.
			e.printStackTrace();
		}
	}

	/**
	 * 获取菜单信息
	 * @param menuId
	 * @param request
	 * @param response
	 * @return
	 */
	@ResponseBody
	@ApiOperation(value = "获取：菜单信息", notes = "获取菜单信息", response = Result.class)
	@RequestMapping(value = "/getMenuInfo", method = RequestMethod.POST)
	public String getMenuInfo(@ApiParam(value = "菜单ID", required = true) @RequestParam(required = true) Integer menuId, HttpServletRequest request, HttpServletResponse response) {
		return success(systemConfigService.getMenuInfo(menuId));
	}

	/**
	 * 保存菜单信息
	 * @param menuId
	 * @param menuConfigEntity
	 * @param request
	 * @param response
	 * @return
	 */
	@ResponseBody
	@ApiOperation(value = "保存：菜单信息", notes = "保存菜单信息", response = Result.class)
	@RequestMapping(value = "/saveMenuInfo", method = RequestMethod.POST)
	public String saveMenuInfo(@ApiParam(value = "菜单ID", required = true) @RequestParam(required = true) String menuId, @ApiParam(value = "菜单基本信息", required = true) @RequestBody MenuConfigEntity menuConfigEntity, HttpServletRequest request, HttpServletResponse response) {
		// The same override rule applies as in saveSystemInfo: a non-empty menuId replaces the
		// body's id, an empty one keeps it, and non-numeric text throws NumberFormatException.
		if (StringUtil.isNotEmpty(menuId)) {
			menuConfigEntity.setId(Integer.parseInt(menuId));
		}
		// The service result is not used here, so the reply carries no payload.
		systemConfigService.saveMenuInfo(menuConfigEntity);
		return success();
	}

	/**
	 * 菜单上移下移
	 * @param menuId1
	 * @param menuId2
	 * @param request
	 * @param response
	 * @return
	 */
	@ResponseBody
	@ApiOperation(value = "操作：菜单上移下移", notes = "菜单上移下移", response = Result.class)
	@RequestMapping(value = "/updateMenuSort", method = RequestMethod.POST)
	public String changeMenuSort(@ApiParam(value = "菜单ID1", required = true) @RequestParam(required = true) Integer menuId1, @ApiParam(value = "菜单ID2", required = true) @RequestParam(required = true) Integer menuId2, HttpServletRequest request, HttpServletResponse response) {
		// This handler is mapped at /updateMenuSort despite its Java name, and both menu IDs go to
		// the service in the order given.
		systemConfigService.updateMenuSort(menuId1, menuId2);
		return success();
	}

	/**
	 * 上传系统图标
	 * @param file
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 */
	@ApiOperation(value = "操作：上传系统图标", notes = "上传系统图标", response = Result.class)
	@RequestMapping(value = "/uploadSystemIcon", method = RequestMethod.POST)
	public String uploadSystemIcon(@ApiParam(value = "上传文件", required = true) @RequestParam("files") MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The multipart part must be named files; an IOException from the service propagates out
		// of the handler rather than being caught as in getMenuTree.
		return success(systemConfigService.uploadSystemIcon(file));
	}

	/**
	 * 下载系统图标
	 * @param guid
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 */
	@ApiOperation(value = "操作：下载系统图标", notes = "下载系统图标", response = Result.class)
	@RequestMapping(value = "/downloadSystemIcon", method = RequestMethod.GET)
	public String downloadSystemIcon(@ApiParam(value = "图标全路径", required = true) @RequestParam("guid") String guid, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// This is the only GET endpoint here. The guid and the whole request are handed to the
		// service, and its result is wrapped by success().
		return success(systemConfigService.downloadSystemIcon(guid, request));
	}

	/**
	 * 删除菜单
	 * @param menuId
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 */
	@ApiOperation(value = "操作：删除菜单", notes = "删除菜单", response = Result.class)
	@RequestMapping(value = "/deleteMenu", method = RequestMethod.POST)
	public String deleteMenu(@ApiParam(value = "菜单ID", required = true) @RequestParam("menuId") Integer menuId, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// menuId is required because @RequestParam does not set required=false, so a request
		// without it is rejected by Spring before this call.
		systemConfigService.deleteMenu(menuId);
		return success();
	}
}
