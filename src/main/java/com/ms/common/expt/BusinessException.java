/*
 * Checked business exception that carries an error code. All four constructors forward unchanged
 * to BaseSystemException, which stores the code.
 */
package com.ms.common.expt;

/**
 * 业务异常
 */
public class BusinessException extends BaseSystemException {

	private static final long serialVersionUID = -7362851051971624142L;

	public BusinessException(int errCode) {
		super(errCode);
	}

	public BusinessException(int errCode, String message) {
		super(errCode, message);
	}

	public BusinessException(int errCode, Throwable cause) {
		super(errCode, cause);
	}

	public BusinessException(int errCode, String message, Throwable cause) {
		super(errCode, message, cause);
	}

}
