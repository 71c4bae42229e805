/*
 * Holds the effect time and greying strategy for traditional preset trees as two strings, read and
 * replaced through plain accessors with no parsing or checks.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

/**
 * @说明  传统型预制树及宏映射策略
 */
public class TacticsVo implements IDefaultVo{
	
	private static final long serialVersionUID = 6340991655008527755L;
	
	/**
	 * 预制树生效时间
	 */
	private String ectTime;
	
	/**
	 * 预制树灰化策略
	 */
	private String ectGrary;

	public String getEctTime() {
		return ectTime;
	}

	public void setEctTime(String ectTime) {
		this.ectTime = ectTime;
	}

	public String getEctGrary() {
		return ectGrary;
	}

	public void setEctGrary(String ectGrary) {
		this.ectGrary = ectGrary;
	}
	
}
