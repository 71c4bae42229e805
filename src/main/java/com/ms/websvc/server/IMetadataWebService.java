package com.ms.websvc.server;

import com.ms.websvc.server.request.GetCapabilitiesRequest;
import com.ms.websvc.server.request.GetCatalogTreeRequest;
import com.ms.websvc.server.request.ManageRequest;
import com.ms.websvc.server.request.QueryRequest;
import com.ms.websvc.server.response.GetCapabilitiesResponse;
import com.ms.websvc.server.response.GetCatalogTreeResponse;
import com.ms.websvc.server.response.ManageResponse;
import com.ms.websvc.server.response.QueryResponse;

/**
 * 元数据注册／查询／删除
 * 
 * 接口
 */
public interface IMetadataWebService {
	/**
	 * 获取能力信息
	 */
	public GetCapabilitiesResponse getCapabilities(GetCapabilitiesRequest request);

	/**
	 * 元数据查询
	 */
	public QueryResponse query(QueryRequest request);

	/**
	 * 元数据管理（添加、删除、更新、清空元数据库）
	 */
	public ManageResponse manage(ManageRequest request);

	/**
	 * 获取目录树（分类树）
	 */
	public GetCatalogTreeResponse getCatalogTree(GetCatalogTreeRequest request);

}
