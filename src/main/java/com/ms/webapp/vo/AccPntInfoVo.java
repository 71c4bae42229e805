/*
 * Holds one access point's details as strings, plus links to its check item and its standard. Each
 * setter stores its argument unchanged, with no checks, so null and empty values pass through.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

/**
 * 访问点详情 VO
 */
public class AccPntInfoVo implements IDefaultVo {

	/**
	 * When these objects go through Java serialization, this value is compared between writer and
	 * reader, so changing it stops earlier serialized instances from loading.
	 */
	private static final long serialVersionUID = -445391652538037533L;
	
	/**
	 * 访问点
	 */
	private String code;
	
	/**
	 * 访问点标识
	 */
	private String accPnt;
	
	/**
	 * 访问点名称
	 */
	private String accPntTitle;
	
	/**
	 * 访问点路径
	 */
	private String accPntPath;
	
	/**
	 * 访问点别名
	 */
	private String accPntAlias;
	
	/**
	 * 访问点类型
	 */
	private String accPntType;
	
	/**
	 * 访问点最大出现次数
	 */
	private String accPntMaxOccur;
	
	/**
	 * 访问点所属字段
	 */
	private String fieldName;
	
	/**
	 *检查项
	 */
	private CheckAccPntInfoVo checkAccPntInfoVo;
	
	/**
	 * 标准
	 */
	private StdInfoVo stdInfoVo;

	public String getCode() {
		return code;
	}



	public void setCode(String code) {
		this.code = code;
	}



	public String getAccPnt() {
		return accPnt;
	}



	public void setAccPnt(String accPnt) {
		this.accPnt = accPnt;
	}



	public String getAccPntTitle() {
		return accPntTitle;
	}



	public void setAccPntTitle(String accPntTitle) {
		this.accPntTitle = accPntTitle;
	}



	public String getAccPntPath() {
		return accPntPath;
	}



	public void setAccPntPath(String accPntPath) {
		this.accPntPath = accPntPath;
	}



	public String getAccPntAlias() {
		return accPntAlias;
	}



	public void setAccPntAlias(String accPntAlias) {
		this.accPntAlias = accPntAlias;
	}



	public String getAccPntType() {
		return accPntType;
	}



	public void setAccPntType(String accPntType) {
		this.accPntType = accPntType;
	}



	public String getAccPntMaxOccur() {
		return accPntMaxOccur;
	}



	/**
	 * The maximum occurrence count is kept as text; nothing here parses or range-checks it, so a
	 * caller needing a number must convert it itself.
	 */
	public void setAccPntMaxOccur(String accPntMaxOccur) {
		this.accPntMaxOccur = accPntMaxOccur;
	}



	public String getFieldName() {
		return fieldName;
	}



	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}



	public CheckAccPntInfoVo getCheckAccPntInfoVo() {
		return checkAccPntInfoVo;
	}



	/**
	 * Only this side of the link is set: the check item's own accPntInfoVo is left as it was. When
	 * both sides are set, the two objects refer to each other.
	 */
	public void setCheckAccPntInfoVo(CheckAccPntInfoVo checkAccPntInfoVo) {
		this.checkAccPntInfoVo = checkAccPntInfoVo;
	}

	public StdInfoVo getStdInfoVo() {
		return stdInfoVo;
	}

	public void setStdInfoVo(StdInfoVo stdInfoVo) {
		this.stdInfoVo = stdInfoVo;
	}
	
}
