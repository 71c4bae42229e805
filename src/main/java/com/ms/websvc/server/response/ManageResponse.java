/*
 * Holds the result of one management operation: the mdId it acted on, a free-text operationState
 * and an ExceptionInfo, each set separately.
 */
package com.ms.websvc.server.response;

import com.ms.common.frame.vo.IDefaultVo;
import com.ms.websvc.server.response.xsd.ExceptionInfo;

/**
 * 元数据管理的响应信息对象，本对象封装操作的 元数据Id 和 成功状态
 */
public class ManageResponse implements IDefaultVo {

	/**
	 * Fixed serialization id; changing it stops earlier stored forms from reading back.
	 */
	private static final long serialVersionUID = 670345479602847611L;
	
	/**元数据Id**/
	private String mdId;	
	/**异常信息**/
	private ExceptionInfo exception ;
	/**运行状态**/
	private String operationState ;
	
	public ExceptionInfo getException() {
		return exception;
	}
	public String getMdId() {
		return mdId;
	}
	public void setMdId(String mdId) {
		this.mdId = mdId;
	}
	public void setException(ExceptionInfo exception) {
		this.exception = exception;
	}
	/**
	 * operationState is a plain String, so no fixed set of states is enforced here.
	 */
	public String getOperationState() {
		return operationState;
	}
	public void setOperationState(String operationState) {
		this.operationState = operationState;
	}

	
}
