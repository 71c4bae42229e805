/*
 * Unchecked persistence exception with an error code. It is built the same way as
 * PersistenceException, and each constructor forwards to BaseSystemRuntimException.
 */
package com.ms.common.expt;

public class PersistenceRuntimeException extends BaseSystemRuntimException {

	private static final long serialVersionUID = 7281960622815872805L;

	public PersistenceRuntimeException(int errCode) {
		super(errCode);
	}

	public PersistenceRuntimeException(int errCode, String message) {
		super(errCode, message);
	}

	public PersistenceRuntimeException(int errCode, Throwable cause) {
		super(errCode, cause);
	}

	public PersistenceRuntimeException(int errCode, String message, Throwable cause) {
		super(errCode, message, cause);
	}

}
