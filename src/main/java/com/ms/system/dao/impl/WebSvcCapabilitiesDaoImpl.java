/*
 * Minimal DAO for web-service capabilities that names code as both key and sort field, stores a
 * table name when one is set, and reports null from getTableName.
 */
package com.ms.system.dao.impl;

import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.system.dao.IWebSvcCapabilitiesDao;

public class WebSvcCapabilitiesDaoImpl extends DefaultDaoImpl implements IWebSvcCapabilitiesDao
{
	/**
	 * 得到主键字段名
	 */
	@Override
	public String getIdFieldName()
	{
		return "code";
	}

	/**
	 * 得到排序字段名
	 */
	@Override
	public String getOrderFieldName()
	{
		return "code";
	}

	/**
	 * 设置表名
	 */
	@Override
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}
	
	/**
	 * 得到表名
	 */
	@Override
	public String getTableName()
	{
	    return null;
	}
}
