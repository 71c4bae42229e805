/*
 * Checked exception for failed database operations, with message and cause constructors and no
 * error code.
 */
package com.ms.common.expt;

import org.apache.log4j.Logger;

/**
 * 数据库操作异常
 */
public class DatabaseOperationException extends Exception {
	
	private static final long serialVersionUID = -2907830751617432051L;

	/**
	 * Created per instance and named after the runtime class, so a subclass gets a logger under
	 * its own name.
	 */
	protected Logger logger = Logger.getLogger( getClass().getName() );

	public DatabaseOperationException(String detailMsg, Throwable e) {
		super(detailMsg, e);
	}

	public DatabaseOperationException(Throwable e) {
		super(e);
	}

	public DatabaseOperationException(String detailMsg) {
		super(detailMsg);
	}
}
