/*
 * Holds the versioned base paths that REST controllers map their endpoints under.
 */
package com.melnelor.dcc.sysconfig.controller;

public class SystemConfigRestURL {

	/** 版本1 **/
	public static final String V1 = "/dcc/systemConifg/v1";

	/** 版本2 **/
	public static final String V2 = "/dcc/systemConifg/v2";


}
