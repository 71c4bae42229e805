/*
 * Signals that a client's request can't be served as asked; the message says why, and the
 * two-argument form also keeps the exception that caused it.
 */
package com.ms.common.expt;

/**
 * 客户端请求内容不正确时抛出(如未知的访问点、查询条件为空)
 */
public class BadRequestException extends Exception {

	private static final long serialVersionUID = 3712904775721093438L;

	/**
	 * Checked; every constructor needs a message, and there is no code.
	 */
	public BadRequestException(String msg) {
		super(msg);
	}

	public BadRequestException(String msg, Throwable e) {
		super(msg, e);
	}
}
