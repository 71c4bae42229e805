/*
 * Unchecked exception for persistence failures that carries an error code. All four constructors
 * forward unchanged to BaseSystemRuntimException.
 */
package com.ms.common.expt;

public class PersistenceException extends BaseSystemRuntimException {

	private static final long serialVersionUID = 7281960622815872805L;

	public PersistenceException(int errCode) {
		super(errCode);
	}

	public PersistenceException(int errCode, String message) {
		super(errCode, message);
	}

	public PersistenceException(int errCode, Throwable cause) {
		super(errCode, cause);
	}

	public PersistenceException(int errCode, String message, Throwable cause) {
		super(errCode, message, cause);
	}

}
