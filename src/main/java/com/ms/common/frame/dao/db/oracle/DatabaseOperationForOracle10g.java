/*
 * Keeps every Oracle 11g operation but swaps the XML index statement for a constant query on dual.
 */
package com.ms.common.frame.dao.db.oracle;

/**
 * 数据库操作类
 */
public class DatabaseOperationForOracle10g extends
		DatabaseOperationForOracle11g {

	@Override
	public String getCreateMdbXmlIndexSql(String mdbId) {
		return "select 1 from dual";
	}
}
