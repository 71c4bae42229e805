/*
 * Action for system authorization that holds an injected IAuthManageBs and hands it to the
 * inherited DefaultAction operations as their business service.
 */
package com.ms.webapp.action;

import com.ms.common.frame.action.DefaultAction;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.system.bs.IAuthManageBs;

public class AuthManageAction extends DefaultAction {

	private static final long serialVersionUID = 3479583467552192402L;

	/**
	 * 模块名称：系统授权管理模块

	 * 
	 * 类描述：系统授权Action层
	 
	 */

	private IAuthManageBs authManageBs;

	public IAuthManageBs getAuthManageBs() {
		return authManageBs;
	}

	public void setAuthManageBs(IAuthManageBs authManageBs) {
		this.authManageBs = authManageBs;
	}

	/**
	 * Returns the injected service, which stays null until setAuthManageBs runs.
	 */
	public IDefaultBs getDefaultBs() {
		return getAuthManageBs();
	}

}
