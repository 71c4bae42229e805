/*
 * Holds one query condition: the PO property name to filter on, the value to compare with and the
 * ComparisonOperatorEnum saying how; all three start null and are set independently.
 */
package com.ms.common.util;

import com.ms.websvc.server.tools.ComparisonOperatorEnum;

/**
 * 查询条件内容：属性名、查询值及比较操作符
 */
public class QueryContent {

	/** 查询参数(PO属性名) */
	private String param;

	/** 查询值 */
	private Object value;

	/** 比较操作符 */
	private ComparisonOperatorEnum operatorType;

	/**
	 * @return the param
	 */
	public String getParam() {
		return param;
	}

	/**
	 * @param param the param to set
	 */
	public void setParam(String param) {
		this.param = param;
	}

	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(Object value) {
		// Typed as Object, so any value is accepted; nothing here converts it to the property's
		// type.
		this.value = value;
	}

	/**
	 * @return the operatorType
	 */
	public ComparisonOperatorEnum getOperatorType() {
		return operatorType;
	}

	/**
	 * @param operatorType the operatorType to set
	 */
	public void setOperatorType(ComparisonOperatorEnum operatorType) {
		this.operatorType = operatorType;
	}
}
