/*
 * Plain checked exception with a message and an optional cause, for logic errors.
 */
package com.ms.common.expt;

/**
 * 逻辑异常
 */
public class IllegalStandardException extends Exception {

	private static final long serialVersionUID = -8145023924785566169L;

	public IllegalStandardException(String msg, Throwable e) {
		super(msg, e);
	}

	public IllegalStandardException(String msg) {
		super(msg);
	}
}
