/*
 * End-to-end checks of the script controller through MockMvc, plus direct use of
 * SystemScriptService and SystemDTOConverter. Scripts are saved with form parameters, and an empty
 * id means a new script. The tests cover create, update, lookup by id or name, per-type listing,
 * name search, deletion, and the cases save refuses. Failed saves surface as exceptions out of
 * perform, and the service's RuntimeException is their cause.
 */
package com.melnelor.dcc.sysconfig.controller;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.melnelor.dcc.sysconfig.dto.SystemDTOConverter;
import com.melnelor.dcc.system.dto.SystemScriptDTO;
import com.melnelor.dcc.system.service.SystemScriptService;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class SystemScriptControllerTest {
	@Autowired
	private MockMvc mvc;

	@Autowired
	private SystemScriptService systemScriptService;

	/**
	 * Every field goes as a request parameter rather than a JSON body. An empty id asks for a new
	 * script.
	 */
	private ResultActions save(String id, String name, String type, String content) throws Exception {
		return mvc.perform(post("/systemScript/saveSystemScipt").param("id", id).param("name", name).param("type", type)
				.param("content", content));
	}

	/**
	 * The greedy pattern keeps the digits after the last "id": in the body. For example, a body
	 * holding "id":42 yields "42".
	 */
	private String saveNew(String name, String type) throws Exception {
		return save("", name, type, name + " text").andReturn().getResponse().getContentAsString()
				.replaceAll(".*\"id\":(\\d+).*", "$1");
	}

	@Test
	void scriptIsCreatedModifiedAndReadByIdOrName() throws Exception {
		String id = saveNew("start", "sql");
		// Saving with an existing id updates that script and returns the same id.
		save(id, "restart", "sql", "select 2").andExpect(jsonPath("$.data.id").value(Integer.parseInt(id)));
		// Unlike the system calls, this endpoint returns the script itself, not wrapped in "data".
		mvc.perform(post("/systemScript/getSystemScipt").param("id", id))
				.andExpect(jsonPath("$.name").value("restart")).andExpect(jsonPath("$.content").value("select 2"))
				.andExpect(jsonPath("$.modifyDate").isNumber());
		// Lookup by name finds the renamed script.
		mvc.perform(post("/systemScript/getSystemScipt").param("name", "restart")).andExpect(jsonPath("$.id").value(Integer.parseInt(id)));
	}

	@Test
	void scriptsAreListedByTypeSearchedByNameAndConverted() throws Exception {
		saveNew("zeta-job", "shell");
		saveNew("alpha-job", "shell");
		saveNew("beta-job", "python");
		// Listing by type returns only shell scripts, sorted by name, so alpha-job precedes
		// zeta-job even though it was saved later.
		mvc.perform(post("/systemScript/listSystemScipt").param("type", "shell"))
				.andExpect(jsonPath("$[*].name", contains("alpha-job", "zeta-job")));
		// Search matches the substring "eta" anywhere in the name, which hits zeta-job and
		// beta-job but not alpha-job.
		mvc.perform(post("/systemScript/searchSystemScipt").param("name", "eta"))
				.andExpect(jsonPath("$[*].name", hasItems("zeta-job", "beta-job")))
				.andExpect(jsonPath("$[*].name", not(hasItems("alpha-job"))));
		// With no name param, every script is returned.
		mvc.perform(post("/systemScript/searchSystemScipt")).andExpect(jsonPath("$[*].name", hasItems("alpha-job", "beta-job", "zeta-job")));

		// The converter keeps list order and copies content, which is checked here on the
		// service's own result.
		List<SystemScriptDTO> dtos = SystemDTOConverter.toDTO(systemScriptService.listSystemScriptByType("shell"));
		assertEquals("alpha-job text", dtos.get(0).getContent());
		assertEquals("zeta-job", dtos.get(1).getName());
	}

	@Test
	void scriptIsDeleted() throws Exception {
		String id = saveNew("doomed", "sql");
		mvc.perform(post("/systemScript/deleteSystemScipt").param("id", id)).andExpect(jsonPath("$.success").value(true));
		// A deleted id gives an empty body, so there is no JSON root.
		mvc.perform(post("/systemScript/getSystemScipt").param("id", id)).andExpect(jsonPath("$").doesNotExist());
	}

	@Test
	void saveRefusesEmptyFieldsDuplicateNamesAndUnknownIds() throws Exception {
		String id = saveNew("taken", "sql");
		saveNew("other", "sql");
		// Each row holds an id, a name, a type and the expected message fragment. Refused cases
		// are an empty name, an empty type, a name already taken by a new script, another script
		// renamed to "other", and an unknown id.
		String[][] refused = { { "", "", "sql", "name is empty" }, { "", "x", "", "type is empty" },
				{ "", "taken", "sql", "already exists" }, { id, "other", "sql", "already exists" },
				{ "999999", "x", "sql", "not found" } };
		for (String[] form : refused) {
			Exception e = assertThrows(Exception.class, () -> save(form[0], form[1], form[2], ""));
			// MockMvc wraps the failure, so the service's plain RuntimeException is checked as the
			// cause.
			assertEquals(RuntimeException.class, e.getCause().getClass());
			assertThat(e.getCause().getMessage(), containsString(form[3]));
		}
	}
}
