/*
 * Checked exception that carries an integer error code. Each constructor passes its arguments
 * unchanged to BaseSystemException, which stores the code for getErrCode.
 */
package com.ms.common.expt;

public class ApplicationException extends BaseSystemException {

	private static final long serialVersionUID = -6784278637542449032L;

	public ApplicationException(int errCode) {
		super(errCode);
	}

	public ApplicationException(int errCode, String message) {
		super(errCode, message);
	}

	public ApplicationException(int errCode, Throwable cause) {
		super(errCode, cause);
	}

	public ApplicationException(int errCode, String message, Throwable cause) {
		super(errCode, message, cause);
	}

}
