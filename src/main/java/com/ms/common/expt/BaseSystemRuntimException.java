/*
 * Unchecked counterpart of BaseSystemException: the same integer error code on top of the message
 * and cause. Callers need not declare or catch it.
 */
package com.ms.common.expt;

/**
 * RuntimeException基类
 */
public abstract class BaseSystemRuntimException extends RuntimeException implements IBaseException{

	private static final long serialVersionUID = 2856868881908272748L;
	
	/**
	 * Set once by the constructor that ran and never reassigned. It is exposed through the
	 * IBaseException getter.
	 */
	private int errCode;

	public int getErrCode(){
		return errCode;
	}
	
	/**
	 * No message is passed, so getMessage returns null unless a subclass overrides it.
	 */
	public BaseSystemRuntimException(int errCode) {
		this.errCode = errCode;
	}

	public BaseSystemRuntimException(int errCode, String message) {
		super(message);
		this.errCode = errCode;
	}

	public BaseSystemRuntimException(int errCode, Throwable cause) {
		super(cause);
		this.errCode = errCode;
	}

	public BaseSystemRuntimException(int errCode, String message, Throwable cause) {
		super(message, cause);
		this.errCode = errCode;
	}
	
}
