package com.ms.common.expt;

/**
 * 业务异常或系统异常
 *
 */
public interface IBaseException {

	/**
	 * 异常错误码
	 * 
	 * @return 错误码
	 */
	int getErrCode();
	
}
