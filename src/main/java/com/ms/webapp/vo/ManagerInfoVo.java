/*
 * Carries one administrator's account name and password as plain strings, with no checks or
 * conversion in either getter or setter.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

/**
 * @说明   系统管理员账号 VO (WEB-INF/config/manager.properties)
 */
public class ManagerInfoVo implements IDefaultVo{

	private static final long serialVersionUID = 7854051240381668418L;
	
	/**
	 * 管理员账号
	 */
	private String account;
	
	/**
	 * 管理员密码
	 */
	private String password;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
}
