/*
 * Plain checked exception with no error code, holding a message and an optional cause for a failed
 * authentication.
 */
package com.ms.common.expt;

/**
 * 用户身份验证失败异常
 */
public class AuthenticationFailureException extends Exception {
	private static final long serialVersionUID = -1502558064485321695L;

	public AuthenticationFailureException(String msg) {
		super(msg);
	}

	public AuthenticationFailureException(String msg, Throwable e) {
		super(msg, e);
	}
}
