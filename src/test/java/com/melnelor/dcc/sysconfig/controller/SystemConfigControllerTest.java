/*
 * End-to-end checks of the system configuration controller through MockMvc against the running
 * Spring context and its database. Each call's JSON body is parsed into a tree, and most
 * assertions read the payload under "data". Nothing is rolled back between tests, so each test
 * makes its own rows and compares relative positions rather than whole lists. The tests cover
 * creating and updating systems, swapping order, the menu tree, cascade deletion, icon round
 * trips, and the API docs listing.
 */
package com.melnelor.dcc.sysconfig.controller;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class SystemConfigControllerTest {
	private static final String V1 = SystemConfigRestURL.V1;
	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Autowired
	private MockMvc mvc;

	/**
	 * Parses the whole response body, so callers can pick values from any depth with at, get or
	 * findValuesAsText.
	 */
	private JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
		return MAPPER.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
	}

	/**
	 * An empty systemId param means a new system. The id comes back under /data/id and is read as
	 * an int.
	 */
	private int saveSystem(String systemId, String name) throws Exception {
		return call(post(V1 + "/saveSystemInfo").param("systemId", systemId).contentType(MediaType.APPLICATION_JSON)
				.content("{\"systemName\":\"" + name + "\",\"systemUrl\":\"/" + name + "\",\"openType\":1}"))
				.at("/data/id").asInt();
	}

	/**
	 * An empty menuId param means a new menu; no sortId is sent, so the service defaults it to the
	 * new id.
	 */
	private void saveMenu(int systemId, String name) throws Exception {
		call(post(V1 + "/saveMenuInfo").param("menuId", "").contentType(MediaType.APPLICATION_JSON)
				.content("{\"systemId\":" + systemId + ",\"menuName\":\"" + name + "\",\"menuUrl\":\"/" + name + "\"}"));
	}

	/**
	 * Collects the "id" of each element of a JSON array, keeping array order.
	 */
	private List<Integer> ids(JsonNode array) {
		List<Integer> ids = new ArrayList<>();
		array.forEach(node -> ids.add(node.get("id").asInt()));
		return ids;
	}

	@Test
	void systemIsCreatedReadAndUpdated() throws Exception {
		int id = saveSystem("", "crm");
		mvc.perform(post(V1 + "/getSystemInfoBySystemId").param("systemId", "" + id))
				.andExpect(jsonPath("$.data.systemName").value("crm")).andExpect(jsonPath("$.data.sortId").value(id));
		// Saving again with the same systemId updates in place and returns the same id.
		assertEquals(id, saveSystem("" + id, "erp"));
		mvc.perform(post(V1 + "/getSystemInfoBySystemId").param("systemId", "" + id))
				.andExpect(jsonPath("$.data.systemName").value("erp"));
	}

	@Test
	void systemsAreListedInSortOrderAndSwapped() throws Exception {
		int first = saveSystem("", "first"), second = saveSystem("", "second");
		// Positions are compared with indexOf because systems from other tests share the list.
		List<Integer> all = ids(call(post(V1 + "/getAllSystemInfo")).get("data"));
		assertTrue(all.indexOf(first) < all.indexOf(second));
		// After the swap, their sortIds are exchanged, so the listing order reverses.
		mvc.perform(post(V1 + "/updateSystemSort").param("sysId1", "" + first).param("sysId2", "" + second));
		all = ids(call(post(V1 + "/getAllSystemInfo")).get("data"));
		assertTrue(all.indexOf(second) < all.indexOf(first));
	}

	@Test
	void menuTreeFollowsMenuSortAndDeletes() throws Exception {
		int system = saveSystem("", "tree");
		saveMenu(system, "a");
		saveMenu(system, "b");
		JsonNode tree = call(post(V1 + "/getMenuTree").param("systemId", "" + system));
		// findValuesAsText gathers every "name" in document order: the system row first, then
		// menus a and b in creation order, since each sortId defaults to its id.
		assertEquals("[tree, a, b]", tree.findValuesAsText("name").toString());
		// The system row has parentId 0, and each menu row has its system's id.
		assertEquals("[0, " + system + ", " + system + "]", tree.findValuesAsText("parentId").toString());
		int a = tree.get(1).get("id").asInt(), b = tree.get(2).get("id").asInt();
		mvc.perform(post(V1 + "/getMenuInfo").param("menuId", "" + a)).andExpect(jsonPath("$.data.menuName").value("a"));

		mvc.perform(post(V1 + "/updateMenuSort").param("menuId1", "" + a).param("menuId2", "" + b));
		// After swapping a and b, the tree lists b before a, with the system row still first.
		assertEquals(List.of(system, b, a), ids(call(post(V1 + "/getMenuTree").param("systemId", "" + system))));

		mvc.perform(post(V1 + "/deleteMenu").param("menuId", "" + b));
		// Only menu b is gone; the system row and menu a remain.
		assertEquals(List.of(system, a), ids(call(post(V1 + "/getMenuTree").param("systemId", "" + system))));
	}

	@Test
	void deletingSystemDeletesItsMenus() throws Exception {
		int system = saveSystem("", "gone");
		saveMenu(system, "m");
		// Element 1 of the tree is the first menu, since element 0 is always the system row.
		int menu = call(post(V1 + "/getMenuTree").param("systemId", "" + system)).get(1).get("id").asInt();
		mvc.perform(post(V1 + "/deleteSystemInfo").param("systemId", "" + system));
		mvc.perform(post(V1 + "/getSystemInfoBySystemId").param("systemId", "" + system))
				.andExpect(jsonPath("$.data").doesNotExist());
		// The menu was removed along with its system.
		mvc.perform(post(V1 + "/getMenuInfo").param("menuId", "" + menu)).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void iconIsUploadedAndDownloadedAsBase64() throws Exception {
		// The 0xff byte checks that a negative Java byte survives upload and Base64.
		byte[] icon = { 1, 2, 3, (byte) 0xff };
		// The multipart part is named "files", and the returned guid names the stored file.
		String guid = call(multipart(V1 + "/uploadSystemIcon").file(new MockMultipartFile("files", "i.png", "image/png", icon)))
				.get("data").asText();
		mvc.perform(get(V1 + "/downloadSystemIcon").param("guid", guid))
				.andExpect(jsonPath("$.data").value(Base64.getEncoder().encodeToString(icon)));
		// A guid that climbs out of the icon folder makes the service throw, and the exception
		// escapes perform.
		assertThrows(Exception.class, () -> mvc.perform(get(V1 + "/downloadSystemIcon").param("guid", "../../pom.xml")));
	}

	@Test
	void apiDocsListBothControllers() throws Exception {
		// The generated API description must list paths from both the system and script
		// controllers.
		mvc.perform(get("/v2/api-docs")).andExpect(content().string(containsString(V1 + "/getMenuTree")))
				.andExpect(content().string(containsString("/systemScript/saveSystemScipt")));
	}
}
