/*
 * Plain checked exception with a message and an optional cause, for parameters that fail type or
 * range checks.
 */
package com.ms.common.expt;

/**
 * 当"参数"类型检验或边界检验不正确,请作为此异常抛出
 */
public class IncorrectParameterException extends Exception {

	private static final long serialVersionUID = -6824607759241112911L;

	public IncorrectParameterException(String msg, Throwable e) {
		super(msg, e);
	}

	public IncorrectParameterException(String msg) {
		super(msg);
	}
}
