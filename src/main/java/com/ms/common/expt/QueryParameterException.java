/*
 * Plain checked exception with a message and an optional cause, for invalid query parameters such
 * as null entries in a list.
 */
package com.ms.common.expt;

/**
 * 在HIBERNATE查询时对参数判断时,若有空值所在列表的索引1,2,3,...,则抛出
 * 
 */
public class QueryParameterException extends Exception {

	private static final long serialVersionUID = 9143540126124120857L;

	public QueryParameterException(String msg) {
		super(msg);
	}

	public QueryParameterException(String msg, Throwable e) {
		super(msg, e);
	}
}
