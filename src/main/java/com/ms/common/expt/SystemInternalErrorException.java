/*
 * Plain checked exception with a message and an optional cause, for internal system errors.
 */
package com.ms.common.expt;

/**
 * 系统内部错误异常
 */
public class SystemInternalErrorException extends Exception {

	private static final long serialVersionUID = 8745847186496612342L;

	public SystemInternalErrorException(String msg, Throwable e) {
		super(msg, e);
	}

	public SystemInternalErrorException(String msg) {
		super(msg);
	}
}
