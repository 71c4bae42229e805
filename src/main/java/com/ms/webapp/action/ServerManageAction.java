/*
 * Action for server management that forwards startup, shutdown and status requests unchanged to
 * the injected IServerManageBs, which is also the default service for the inherited DefaultAction
 * operations.
 */
package com.ms.webapp.action;

import com.ms.common.frame.action.DefaultAction;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.system.bs.IServerManageBs;
import com.ms.webapp.vo.ServerInfoVo;

/**
 * 模块名称：服务器管理模块

 * 
 * 类描述：服务器管理Action层
 
 */
public class ServerManageAction extends DefaultAction {

	private static final long serialVersionUID = 3248217959455081400L;

	private IServerManageBs serverManageBs;

	public IDefaultBs getDefaultBs() {
		return getServerManageBs();
	}

	public IServerManageBs getServerManageBs() {
		return serverManageBs;
	}

	public void setServerManageBs(IServerManageBs serverManageBs) {
		this.serverManageBs = serverManageBs;
	}

	/**
	 * 服务器管理-开服
	 * 
	 */
	public void startup() throws Exception {
		getServerManageBs().startup();
	}

	/**
	 * 服务器管理-关服
	 * 
	 */
	public void shutdown() throws Exception {
		getServerManageBs().shutdown();
	}

	/**
	 * 服务器管理-获取服务器信息
	 * 
	 */
	public ServerInfoVo getServerInfo() {
		// Declares no checked exception, so the service method it calls cannot declare one either.
		return getServerManageBs().getServerInfo();
	}

}
