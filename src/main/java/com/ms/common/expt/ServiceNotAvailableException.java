/*
 * Checked exception for an unavailable service. It accepts only a message.
 */
package com.ms.common.expt;

/**
 * 服务不可用异常
 */
public class ServiceNotAvailableException extends Exception {
	private static final long serialVersionUID = -9017211970442805875L;

	public ServiceNotAvailableException(String msg) {
		super(msg);
	}
}
