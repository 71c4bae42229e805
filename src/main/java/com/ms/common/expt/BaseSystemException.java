/*
 * Abstract checked base that adds an integer error code to the standard message and cause. Every
 * constructor stores the code, and subclasses only forward to these constructors.
 */
package com.ms.common.expt;

/**
 * Exception基类
 */
public abstract class BaseSystemException extends Exception implements
		IBaseException {

	private static final long serialVersionUID = 3262049324033293577L;

	/**
	 * Set once by the constructor that ran and never changed after that. It is read through
	 * getErrCode.
	 */
	private int errCode;

	public int getErrCode() {
		return errCode;
	}

	public BaseSystemException(int errCode) {
		this.errCode = errCode;
	}

	public BaseSystemException(int errCode, String message) {
		super(message);
		this.errCode = errCode;
	}

	/**
	 * With only a cause, Exception takes cause.toString() as the message when the cause is
	 * non-null.
	 */
	public BaseSystemException(int errCode, Throwable cause) {
		super(cause);
		this.errCode = errCode;
	}

	public BaseSystemException(int errCode, String message, Throwable cause) {
		super(message, cause);
		this.errCode = errCode;
	}

}
