/*
 * Hibernate naming strategy that rewrites only the table name MTD_MD. With mdbid " m1 " it becomes
 * M1_MD, passed through the inherited tableName. setMdbId must be called first, and every other
 * name passes through unchanged.
 */
package com.ms.system.dao.impl;

import org.hibernate.cfg.DefaultNamingStrategy;

public class CustomNamingStrategy extends DefaultNamingStrategy {
	private static final long serialVersionUID = -218261117179231674L;
	public static final CustomNamingStrategy INSTANCE = new CustomNamingStrategy();
	
	private String mdbid;
	
	public void setMdbId(String mdbId){
		mdbid = mdbId;
	}
	
	@Override
	public String tableName(String tableName) {
		if(tableName.equals("MTD_MD")){
			return super
					.tableName(new StringBuilder(mdbid.trim().toUpperCase()).append("_MD").toString());
		}
		return tableName;
	}
	
}
