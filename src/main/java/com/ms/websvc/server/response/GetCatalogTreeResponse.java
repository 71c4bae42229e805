/*
 * Response bean holding one CatalogTree and an ExceptionInfo, set independently through their
 * setters; both start null.
 */
package com.ms.websvc.server.response;

import com.ms.common.frame.vo.IDefaultVo;
import com.ms.websvc.server.response.xsd.CatalogTree;
import com.ms.websvc.server.response.xsd.ExceptionInfo;

/**
 * 元数据目录树响应信息对象，本对象封装一个元数据目录树信息
 */
public class GetCatalogTreeResponse implements IDefaultVo {

	/**
	 * Fixed serialization id; keep it unchanged so that forms stored earlier still read back.
	 */
	private static final long serialVersionUID = 5516851426975139979L;
	/**目录树**/
	private CatalogTree catalogTree;
	/**异常信息**/
	private ExceptionInfo exception;
	public CatalogTree getCatalogTree() {
		return catalogTree;
	}
	public void setCatalogTree(CatalogTree catalogTree) {
		this.catalogTree = catalogTree;
	}
	public ExceptionInfo getException() {
		return exception;
	}
	public void setException(ExceptionInfo exception) {
		this.exception = exception;
	}
	
	
}
