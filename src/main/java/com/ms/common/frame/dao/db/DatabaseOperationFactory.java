/*
 * Chooses the DatabaseOperation subclass for the configured database type and returns a new
 * instance on each call, so callers share no state through it.
 */
package com.ms.common.frame.dao.db;

import com.ms.common.expt.SystemInternalErrorException;
import com.ms.common.frame.dao.db.mssql.DatabaseOperationForSQL2005;
import com.ms.common.frame.dao.db.oracle.DatabaseOperationForOracle10g;
import com.ms.common.frame.dao.db.oracle.DatabaseOperationForOracle11g;
import com.ms.common.util.BasicParams;

import java.io.IOException;

/**
 * 数据库操作类型区分
 */
public class DatabaseOperationFactory {
	
	/**
	 * 区分数据库操作
	 * 
	 * @return DatabaseOperation 
	 * @throws IOException 
	 * @throws SystemInternalErrorException
	 */
	public static DatabaseOperation getOperater() throws IOException,
	                                                     SystemInternalErrorException {
		String operater = BasicParams.getDBType();
		// Matching is exact and case-sensitive: only oracle_10g, oracle_11g and sqlserver_2005 are
		// recognised, and any other value, such as ORACLE_10G, reaches the error branch.
		if (operater.equals("oracle_10g")) {
			return new DatabaseOperationForOracle10g();
		} else if (operater.equals("oracle_11g")) {
			return new DatabaseOperationForOracle11g();
		} else if (operater.equals("sqlserver_2005")){
			return new DatabaseOperationForSQL2005();
		}else {
			throw new SystemInternalErrorException("未知的数据库类型");
		}
	}
}
