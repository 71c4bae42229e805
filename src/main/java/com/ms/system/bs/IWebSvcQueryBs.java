package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.websvc.server.request.QueryRequest;
import com.ms.websvc.server.response.QueryResponse;

/**
 * 目录查询MBean接口信息
 */
public interface IWebSvcQueryBs extends IDefaultBs {
	
	/**
	 * 根据Reqeust对象得到返回结果
 	 * @param queryRequest
	 */	
	public QueryResponse query(QueryRequest queryRequest);

}
