package com.ms.common.frame.dao.db;

/**
 * 查询信息
 */
public class QueryInfo {

	/** 接入点类型 */
	private String  accPntType;
	
	/** 接入点属性值 */
	private String  attrValue;

	/**
	 * @return the accPntType
	 */
	public String getAccPntType() {
		return accPntType;
	}

	/**
	 * @param accPntType the accPntType to set
	 */
	public void setAccPntType(String accPntType) {
		// No checks are made, so either field may stay null until it is set.
		this.accPntType = accPntType;
	}

	/**
	 * @return the attrValue
	 */
	public String getAttrValue() {
		return attrValue;
	}

	/**
	 * @param attrValue the attrValue to set
	 */
	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}	
}
