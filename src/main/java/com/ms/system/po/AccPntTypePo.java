package com.ms.system.po;

import com.ms.common.frame.po.DefaultPoImpl;

/**
 * Common base for the typed attribute value rows. Each subclass narrows the getAttrValue return
 * type and does its own conversion in setAttrValue.
 */
public abstract class AccPntTypePo extends DefaultPoImpl {

	private static final long serialVersionUID = 7525634428185784363L;

	/**
	 * @return the attrValue
	 */
	public abstract Object getAttrValue();

	/**
	 * @param attrValue the attrValue to set
	 */
	public abstract void setAttrValue(Object attrValue) throws Exception;

	/**
	 * @param mdbCode the mdbCode to set
	 */
	public abstract void setMdbCode(String mdbCode);

	/**
	 * @param accPntCode the accPntCode to set
	 */
	public abstract void setAccPntCode(String accPntCode);

}
