/*
 * Plain checked exception with a message and an optional cause, for when two serial numbers differ
 * before an update.
 */
package com.ms.common.expt;

/**
 * 如果在根据序号更新数据之前，两个序号不相同，则抛出此异常。 
 *
 */
public class SerialNumberNotMatchException extends Exception {
	private static final long serialVersionUID = -6824607759241112911L;

	public SerialNumberNotMatchException(String msg, Throwable e) {
		super(msg, e);
	}

	public SerialNumberNotMatchException(String msg) {
		super(msg);
	}
}
