/*
 * Serializable default persistent object whose getCode returns null unless a subclass overrides
 * it.
 */
package com.ms.common.frame.po;

/**
 * 默认的持久化父类
 * 
 * 
 */
public class DefaultPoImpl implements IDefaultPo {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -7786537118922234642L;

	/**
	 * 获取code;
	 */
	@Override
	public String getCode() {
		return null;
	}

}
