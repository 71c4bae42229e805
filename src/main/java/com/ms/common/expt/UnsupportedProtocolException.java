/*
 * Plain checked exception with a message and an optional cause, for input that does not match the
 * expected protocol format.
 */
package com.ms.common.expt;

/**
 * 使用系统规定的protocol格式时，格式不对异常
 */
public class UnsupportedProtocolException extends Exception {
	private static final long serialVersionUID = -1502558064485321695L;

	public UnsupportedProtocolException(String msg) {
		super(msg);
	}

	public UnsupportedProtocolException(String msg, Throwable e) {
		super(msg, e);
	}
}
