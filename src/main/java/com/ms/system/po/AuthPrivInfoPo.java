/*
 * Persistent record of one web-service user held as four Strings: code, name, password and
 * privilege text, each returned exactly as last set.
 */
package com.ms.system.po;

import com.ms.common.frame.po.DefaultPoImpl;

/**
 * One web-service user. The privileges are kept as one String in the form
 * MDB_ID1:OPRT1,OPRT2;MDB_ID2:OPRT1,...; PrivConverter turns it into AuthPrivInfoVo.privInfoVos
 * and back.
 */
public class AuthPrivInfoPo extends DefaultPoImpl {

	private static final long serialVersionUID = -5172420524132231367L;
	private String code; 			// 用户编码
	private String authName; 		// 用户名
	private String authPswd; 		// 用户密码
	private String authPriv; 		// 用户权限
	
	
	/**default constructor**/
	public AuthPrivInfoPo() {
		
	}
	
	
	/**full constructor**/
	public AuthPrivInfoPo(String code, String authName, String authPswd, String authPriv) {
		// Every argument is stored as given, with no checks.
		this.code = code;
		this.authName = authName;
		this.authPswd = authPswd;
		this.authPriv = authPriv;
	}
	
	
	/**
	 * Returns this row's own code field, overriding the supertype's getCode.
	 */
	@Override
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getAuthName() {
		return authName;
	}
	public void setAuthName(String authName) {
		this.authName = authName;
	}
	public String getAuthPswd() {
		return authPswd;
	}
	public void setAuthPswd(String authPswd) {
		// The password is held exactly as given; nothing here transforms or compares it.
		this.authPswd = authPswd;
	}
	public String getAuthPriv() {
		return authPriv;
	}
	public void setAuthPriv(String authPriv) {
		// All of a user's privileges live in this one string, so changing a single database's
		// rights means building and setting the whole string again.
		this.authPriv = authPriv;
	}
	
}
