package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.websvc.server.request.GetCapabilitiesRequest;
import com.ms.websvc.server.response.GetCapabilitiesResponse;

/**
 * 获取元数据库能力描述MBean接口信息
 */
public interface IWebSvcCapabilitiesBs extends IDefaultBs {
	
	/**
	 * 根据Reqeust对象得到返回结果
 	 * @param getCapabilitiesRequest
	 */	
	public GetCapabilitiesResponse getGetCapabilitiesInfo(GetCapabilitiesRequest getCapabilitiesRequest);

}
