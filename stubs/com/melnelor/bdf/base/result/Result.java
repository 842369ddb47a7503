// Stand-in for the maker's framework com.melnelor.bdf (not served by any registry): the answer of a call.
package com.melnelor.bdf.base.result;

public class Result {
	private final boolean success;
	private final String message;
	private final Object data;

	public Result(boolean success, String message, Object data) {
		this.success = success;
		this.message = message;
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}
}
