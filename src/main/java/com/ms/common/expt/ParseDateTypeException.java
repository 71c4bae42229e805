/*
 * Checked exception for date handling failures against a SimpleDateFormat pattern. It holds a
 * message and an optional cause.
 */
package com.ms.common.expt;

/**
 * 处理日期出现异常时，抛出异常，在这里由于type表示SimpleDateFormat类型格式如yyyy-MM-dd
 */
public class ParseDateTypeException extends Exception {
	private static final long serialVersionUID = 6343024500668018898L;

	public ParseDateTypeException(String msg) {
		super(msg);
	}

	public ParseDateTypeException(String msg, Throwable e) {
		super(msg, e);
	}
}
