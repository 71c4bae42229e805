/*
 * Plain checked exception with a message and an optional cause, for data that exists when it
 * should not.
 */
package com.ms.common.expt;

/**
 * 当数据应该不存在时抛出
 */
public class InformationExistException extends Exception {

	private static final long serialVersionUID = -6824607759241112911L;

	public InformationExistException(String msg, Throwable e) {
		super(msg, e);
	}

	public InformationExistException(String msg) {
		super(msg);
	}
}
