/*
 * Data access for the AuthPrivInfoPo entity by default, keyed and ordered by its code field;
 * setTableName can swap in another entity name.
 */
package com.ms.system.dao.impl;

import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.system.dao.IAuthManageDao;

public class AuthManageDaoImpl extends DefaultDaoImpl implements IAuthManageDao {

	@Override
	public String getIdFieldName() {
		return "code";
	}

	@Override
	public String getOrderFieldName() {
		return "code";
	}
	
	@Override
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	@Override
	public String getTableName() {
		return tableName == null ? "AuthPrivInfoPo" : tableName;
	}
	
	
}
