/*
 * Checked exception for number handling failures against a DecimalFormat pattern. It holds a
 * message and an optional cause.
 */
package com.ms.common.expt;

/**
 * 处理数字出现异常时，抛出异常，在这里由于type表示DecimalFormat类型格式如###.###
 */
public class ParseNumberTypeException extends Exception {
	private static final long serialVersionUID = 6343024500668018898L;

	public ParseNumberTypeException(String msg) {
		super(msg);
	}

	public ParseNumberTypeException(String msg, Throwable e) {
		super(msg, e);
	}
}
