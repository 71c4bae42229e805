package com.ms.common.frame.po;

import java.io.Serializable;

/**
 * 默认的持久化父类
 * 
 * 
 */
public interface IDefaultPo extends Serializable {

	/**
	 * 获取code;
	 * 
	 * @return
	 */
	public String getCode();
}
