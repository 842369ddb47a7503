// Stand-in for the maker's framework com.melnelor.bdf (not served by any registry): the base of the
// controllers, writing answers as JSON with Jackson. The framework's sign-in check is not rebuilt.
package com.melnelor.bdf.base.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnelor.bdf.base.result.Result;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.servlet.http.HttpServletResponse;

public class LoggedinController {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	protected String success() {
		return success(null);
	}

	protected String success(Object data) {
		try {
			return MAPPER.writeValueAsString(new Result(true, null, data));
		} catch (JsonProcessingException e) {
			throw new UncheckedIOException(e);
		}
	}

	protected void writeJson(HttpServletResponse response, Object object) throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		MAPPER.writeValue(response.getOutputStream(), object);
	}

	protected void writeOk(HttpServletResponse response, String message) throws IOException {
		writeOk(response, message, null);
	}

	protected void writeOk(HttpServletResponse response, String message, Object data) throws IOException {
		writeJson(response, new Result(true, message, data));
	}
}
