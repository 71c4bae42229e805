/*
 * Unchecked business exception that carries an error code. All four constructors forward unchanged
 * to BaseSystemRuntimException, so it can be thrown without a throws clause.
 */
package com.ms.common.expt;

/**
 * 业务异常
 * 
 */
public class BusinessRuntimeException extends BaseSystemRuntimException {

	private static final long serialVersionUID = -7362851051971624142L;
	
	public BusinessRuntimeException(int errCode) {
		super(errCode);
	}

	public BusinessRuntimeException(int errCode, String message) {
		super(errCode, message);
	}

	public BusinessRuntimeException(int errCode, Throwable cause) {
		super(errCode, cause);
	}

	public BusinessRuntimeException(int errCode, String message, Throwable cause) {
		super(errCode, message, cause);
	}

}
