/*
 * Plain checked exception with a message and an optional cause, for null or empty method
 * arguments.
 */
package com.ms.common.expt;

/**
 * 此异常表示"方法参数"传进来时为null 或 empty
 */
public class NullParameterException extends Exception {

	private static final long serialVersionUID = -6824607759241112911L;

	public NullParameterException(String msg, Throwable e) {
		super(msg, e);
	}

	public NullParameterException(String msg) {
		super(msg);
	}
}
