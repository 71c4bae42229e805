/*
 * Plain checked exception with no error code. It accepts a message, a cause or both, and hands
 * each straight to Exception.
 */
package com.ms.common.expt;

public class AutoTaskServiceException extends Exception {
	private static final long serialVersionUID = -1502558064485321695L;

	public AutoTaskServiceException(String msg) {
		super(msg);
	}

	public AutoTaskServiceException(Throwable e) {
		super(e);
	}

	public AutoTaskServiceException(String msg, Throwable e) {
		super(msg, e);
	}
}
