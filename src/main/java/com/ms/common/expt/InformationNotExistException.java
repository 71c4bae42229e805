/*
 * Plain checked exception with a message and an optional cause, for lookups that return no
 * required information.
 */
package com.ms.common.expt;

/**
 * 当获取数据没有所需的信息时抛出时
 *
 */
public class InformationNotExistException extends Exception {
	private static final long serialVersionUID = -2066406770358553552L;

	public InformationNotExistException(String msg, Throwable e) {
		super(msg, e);
	}

	public InformationNotExistException(String msg) {
		super(msg);
	}
}
