package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.websvc.server.request.GetCatalogTreeRequest;
import com.ms.websvc.server.response.GetCatalogTreeResponse;

/**
 * 获取目录树MBean接口信息
 */
public interface IWebSvcCatalogTreeBs extends IDefaultBs {
	
	/**
	 * 根据Reqeust对象得到返回结果
 	 * @param getCatalogTreeRequest
	 */	
	public GetCatalogTreeResponse getCatalogTree(GetCatalogTreeRequest getCatalogTreeRequest);

}
