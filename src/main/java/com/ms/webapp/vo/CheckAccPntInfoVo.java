/*
 * Carries a check item's code with references to one access point and one standard, stored and
 * returned as given, so setAccPntInfoVo leaves the access point's checkAccPntInfoVo untouched.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

/**
 *检查项详情 VO
 */
public class CheckAccPntInfoVo implements IDefaultVo {

	private static final long serialVersionUID = -4468517921021184049L;
	
	/**
	 * 检查项
	 */
	private String code;
	
	/**
	 * 访问点
	 */
	private AccPntInfoVo accPntInfoVo;
	
	/**
	 *标准 
	 */
	private StdInfoVo stdInfoVo;
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public AccPntInfoVo getAccPntInfoVo() {
		return accPntInfoVo;
	}

	public void setAccPntInfoVo(AccPntInfoVo accPntInfoVo) {
		this.accPntInfoVo = accPntInfoVo;
	}

	public StdInfoVo getStdInfoVo() {
		return stdInfoVo;
	}

	public void setStdInfoVo(StdInfoVo stdInfoVo) {
		this.stdInfoVo = stdInfoVo;
	}

}
