package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.websvc.server.request.ManageRequest;
import com.ms.websvc.server.response.ManageResponse;

/**
 * 元数据管理MBean接口信息
 */
public interface IWebSvcManageBs extends IDefaultBs {
	
	/**
	 * 创建元数据
 	 * @param manageRequest
	 */	
	public ManageResponse saveMetadata(ManageRequest manageRequest);
	
	/**
	 * 删除元数据
 	 * @param manageRequest
	 */	
	public void deleteMetadata(ManageRequest manageRequest);
	
	/**
	 * 清空元数据库
 	 * @param manageRequest
	 */	
	public void clearMetadata(ManageRequest manageRequest);
	
	/**
	 * 更新元数据
 	 * @param manageRequest
	 */	
	public void updateMetadata(ManageRequest manageRequest);

}
