/*
 * Plain checked exception with a message and an optional cause, for unsupported data operation
 * types.
 */
package com.ms.common.expt;

/**
 * 对数据操作时类型不支持时抛出异常
 *
 */
public class UnknownOperationTypeException extends Exception {

	private static final long serialVersionUID = 9143540126124120857L;

	public UnknownOperationTypeException(String msg) {
		super(msg);
	}

	public UnknownOperationTypeException(String msg, Throwable e) {
		super(msg, e);
	}

}
