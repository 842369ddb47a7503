// Stand-in for the maker's framework com.melnelor.bdf (not served by any registry): string helpers.
package com.melnelor.bdf.util.string;

public class StringUtil {
	public static boolean isNotEmpty(String value) {
		return value != null && value.length() > 0;
	}
}
