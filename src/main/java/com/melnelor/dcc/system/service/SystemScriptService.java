package com.melnelor.dcc.system.service;

import com.melnelor.dcc.system.dto.SystemScriptDTO;
import com.melnelor.dcc.system.entity.SystemScript;

import java.util.List;

/**
 * Contract for named scripts. It looks them up by id or name, lists them per type, searches them
 * by name, and deletes them. Saving takes a DTO and returns the stored script.
 */
public interface SystemScriptService {
	SystemScript getSystemScriptById(Integer id);

	SystemScript getSystemScriptByName(String name);

	List<SystemScript> listSystemScriptByType(String type);

	List<SystemScript> searchSystemScriptByName(String name);

	void deleteSystemScript(Integer id);

	SystemScript saveSystemScript(SystemScriptDTO systemScriptDTO);
}
