/*
 * Serves fetch, save, delete, list and search requests for system scripts, each delegating to
 * SystemScriptService. As a plain @Controller with void handlers, it never returns a view or
 * value; every reply is written straight to the servlet response by the inherited writeJson or
 * writeOk, and IOExceptions from writing propagate to Spring.
 */
package com.melnelor.dcc.sysconfig.controller;

import com.melnelor.bdf.base.controller.LoggedinController;
import com.melnelor.dcc.system.dto.SystemScriptDTO;
import com.melnelor.dcc.system.entity.SystemScript;
import com.melnelor.dcc.system.service.SystemScriptService;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping(value={"systemScript"})
public class SystemScriptController extends LoggedinController {
	@Autowired
	private SystemScriptService systemScriptService;

	@RequestMapping(value = { "/getSystemScipt" })
	public void getSystemScript(@RequestParam(value = "id", required = false) Integer id,
			@RequestParam(value = "name", required = false) String name, HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		// The variable stays null when neither lookup applies, and that null is what gets written.
		SystemScript systemScript = null;
		// An id takes precedence over a name, which is used only when id is absent and the name is
		// non-empty, e.g. id=5&name=x looks up by 5 only.
		if(id != null) {
			systemScript = systemScriptService.getSystemScriptById(id);
		} else if(name != null && name.length() > 0) {
			systemScript = systemScriptService.getSystemScriptByName(name);
		}
		writeJson(response, systemScript);
	}

	@RequestMapping(value = { "/saveSystemScipt" })
	public void saveSystemScript(@ModelAttribute("systemScript") SystemScriptDTO systemScriptDTO, HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		// @ModelAttribute binds the DTO from request parameters or form fields, not from a JSON
		// body, and the saved script is echoed back with a null message.
		SystemScript systemScript = systemScriptService.saveSystemScript(systemScriptDTO);
		writeOk(response, null, systemScript);
	}

	@RequestMapping(value = { "/deleteSystemScipt" })
	public void deleteSystemScript(@RequestParam(value="id",required=false) Integer id, HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		systemScriptService.deleteSystemScript(id);
		writeOk(response, "删除成功");
	}

	@RequestMapping(value={"/listSystemScipt"})
	public void listSystemScript(@RequestParam("type") String type, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// type is required, so a request without it is rejected by Spring with a missing-parameter
		// error.
		List<SystemScript> list = systemScriptService.listSystemScriptByType(type);
		writeJson(response, list);
	}

	@RequestMapping(value={"/searchSystemScipt"})
	public void searchSystemScript(@RequestParam(value = "name", required = false) String name, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// name is optional and is passed on as-is, possibly null.
		List<SystemScript> list = systemScriptService.searchSystemScriptByName(name);
		writeJson(response, list);
	}
}
