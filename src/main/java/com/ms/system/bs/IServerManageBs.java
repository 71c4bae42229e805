package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.webapp.vo.ServerInfoVo;

/**
 * 服务管理MBean接口信息
 */
public interface IServerManageBs extends IDefaultBs {
	
	/**
	 * 获取服务信息Vo
	 */
	public ServerInfoVo getServerInfo();
	
	/**
	 * 启动服务
	 */
	public void startup();
	
	/**
	 * 停止服务
	 */
	public void shutdown();

}
