/*
 * Pairs a database type key with its display name; both are plain strings set and read with no
 * checks.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

/**
 * @说明   数据库类型及名称 VO
 */
public class DBNameVo implements IDefaultVo{

	private static final long serialVersionUID = -6806573280971332580L;
	
	/**
	 * 数据库类型(名称模板文件中的键)
	 */
	private String dbKey;
	
	/**
	 * 数据库名称
	 */
	private String dbName;

	public String getDbKey() {
		return dbKey;
	}

	public void setDbKey(String dbKey) {
		this.dbKey = dbKey;
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}
	
}
