package com.ms.common.frame.dao.db;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询SQL语句
 */
public class QueryContent {
	
	/** 查询SQL语句 */
	private String           queryHql;
	
	/** 查询信息 */
	private List<QueryInfo>  queryInfos = new ArrayList<QueryInfo>(0);
	
	private String sortByAccPntCode;

	/**
	 * @return the queryHql
	 */
	public String getQueryHql() {
		return queryHql;
	}

	/**
	 * @param queryHql the queryHql to set
	 */
	public void setQueryHql(String queryHql) {
		this.queryHql = queryHql;
	}

	/**
	 * @return the queryInfos
	 */
	public List<QueryInfo> getQueryInfos() {
		// Starts as an empty list, so this is never null unless setQueryInfos is given null.
		return queryInfos;
	}

	/**
	 * @param queryInfos the queryInfos to set
	 */
	public void setQueryInfos(List<QueryInfo> queryInfos) {
		// Stores the given list itself, so later changes to that list show here.
		this.queryInfos = queryInfos;
	}

	/**
	 * @return the sortByAccPntCode
	 */
	public String getSortByAccPntCode() {
		return sortByAccPntCode;
	}

	/**
	 * @param sortByAccPntCode the sortByAccPntCode to set
	 */
	public void setSortByAccPntCode(String sortByAccPntCode) {
		this.sortByAccPntCode = sortByAccPntCode;
	}	
}
