/*
 * Checked exception for insufficient permissions. It accepts only a detail message.
 */
package com.ms.common.expt;

/**
 * 此异常表示"权限不足"
 */
public class InsufficentAuthorityException extends Exception {
	private static final long serialVersionUID = 4779353833625907907L;

	public InsufficentAuthorityException(String detailMsg) {
		super(detailMsg);
	}
}
