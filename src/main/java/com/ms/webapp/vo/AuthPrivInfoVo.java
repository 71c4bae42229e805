/*
 * View-side copy of a web-service user that holds the privileges as a list of PrivInfoVo, one per
 * database, instead of AuthPrivInfoPo's single string. privInfoVos starts as an empty ArrayList,
 * so a freshly built instance never returns null from getPrivInfoVos.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明   WebService用户及权限信息 VO
 */
public class AuthPrivInfoVo implements IDefaultVo{

	private static final long serialVersionUID = -1117945895574503811L;
	
	/**
	 * code
	 */
	private String code;
	
	/**
	 * 用户名
	 */
	private String authName;
	
	/**
	 * 用户密码
	 */
	private String authPswd;
	
	/**
	 * 各元数据库的权限(AuthPrivInfoPo.authPriv 经 PrivConverter 转换而来)
	 */
	private List<PrivInfoVo> privInfoVos = new ArrayList<PrivInfoVo>();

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
		this.authPswd = authPswd;
	}

	/**
	 * Returns the live list, not a copy. PrivConverter gives null for an empty privilege string,
	 * so a mapped user without privileges may hold null here.
	 */
	public List<PrivInfoVo> getPrivInfoVos() {
		return privInfoVos;
	}

	public void setPrivInfoVos(List<PrivInfoVo> privInfoVos) {
		// Stores the caller's list itself, not a copy, so later changes through either reference
		// are shared; null is accepted.
		this.privInfoVos = privInfoVos;
	}
	
}
