/*
 * Response bean holding a DatabaseList, a ServiceInfo and an ExceptionInfo side by side, each
 * starting null. Nothing stops exception from being set together with the other two, so a reader
 * has to check each field.
 */
package com.ms.websvc.server.response;

import com.ms.common.frame.vo.IDefaultVo;
import com.ms.websvc.server.response.xsd.DatabaseList;
import com.ms.websvc.server.response.xsd.ExceptionInfo;
import com.ms.websvc.server.response.xsd.ServiceInfo;

/**
 * 本对象封装服务能力响应信息
 */
public class GetCapabilitiesResponse implements IDefaultVo {

	/**
	 * Java serialization compares this id with the one in a stored form; changing it stops earlier
	 * stored forms from reading back.
	 */
	private static final long serialVersionUID = 3629501202639978786L;
	
	/**数据库列表信息**/
	private DatabaseList databaseList;
	/**异常信息**/
	private ExceptionInfo exception;
	/**服务信息**/
	private ServiceInfo serviceInfo;
	
	public DatabaseList getDatabaseList() {
		return databaseList;
	}
	public void setDatabaseList(DatabaseList databaseList) {
		this.databaseList = databaseList;
	}
	public ExceptionInfo getException() {
		return exception;
	}
	public void setException(ExceptionInfo exception) {
		this.exception = exception;
	}
	public ServiceInfo getServiceInfo() {
		return serviceInfo;
	}
	public void setServiceInfo(ServiceInfo serviceInfo) {
		this.serviceInfo = serviceInfo;
	}
	
	
}
