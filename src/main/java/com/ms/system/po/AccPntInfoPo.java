/*
 * Describes one attribute definition as plain strings, with links to the CheckAccPntInfoPo that
 * refers back to it and to the StdInfoPo whose accPntInfoPos list holds such definitions. Both
 * links are stored by reference, and nothing here keeps the reverse side in step, so a caller that
 * changes one side must also update the other.
 */
package com.ms.system.po;

import com.ms.common.frame.po.DefaultPoImpl;

public class AccPntInfoPo extends DefaultPoImpl {

	
	
	private static final long serialVersionUID = 6027371651884660057L;

	private String code; 				// 属性编码
	private String accPnt; 				// 属性ID
	private String accPntTitle; 		// 属性名称
	private String accPntAlias; 		// 属性别名
	private String accPntPath; 			// 属性路径
	/**
	 * A free-form String; nothing in this class checks it against the AccPntTypePo subclasses.
	 */
	private String accPntType; 			// 属性类型
	/**
	 * Kept as a String, so any numeric use must parse it first.
	 */
	private String accPntMaxOccur; 		// 属性的重复出现个数
	private String fieldName; 			// 表字段名
	private CheckAccPntInfoPo checkAccPntInfoPo;
	private StdInfoPo stdInfoPo;
	
	
	/**default constructor**/
	public AccPntInfoPo() {
		
	}
	
	/**full constructor**/
	public AccPntInfoPo(String code, String accPnt, String accPntTitle, String accPntAlias, String accPntPath, String accPntType, String accPntMaxOccur, String fieldName, CheckAccPntInfoPo checkAccPntInfoPo, StdInfoPo stdInfoPo) {
		// Every argument is stored as given, with no null checks or copies, so the related objects
		// are shared with the caller.
		this.code = code;
		this.accPnt = accPnt;
		this.accPntTitle = accPntTitle;
		this.accPntAlias = accPntAlias;
		this.accPntPath = accPntPath;
		this.accPntType = accPntType;
		this.accPntMaxOccur = accPntMaxOccur;
		this.fieldName = fieldName;
		this.checkAccPntInfoPo = checkAccPntInfoPo;
		this.stdInfoPo = stdInfoPo;
	}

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
	public String getAccPntAlias() {
		return accPntAlias;
	}
	public void setAccPntAlias(String accPntAlias) {
		this.accPntAlias = accPntAlias;
	}
	public String getAccPntPath() {
		return accPntPath;
	}
	public void setAccPntPath(String accPntPath) {
		this.accPntPath = accPntPath;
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
	public void setAccPntMaxOccur(String accPntMaxOccur) {
		this.accPntMaxOccur = accPntMaxOccur;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public CheckAccPntInfoPo getCheckAccPntInfoPo() {
		return checkAccPntInfoPo;
	}
	public void setCheckAccPntInfoPo(CheckAccPntInfoPo checkAccPntInfoPo) {
		// Only this side changes; the CheckAccPntInfoPo's own accPntInfoPo field is left as it
		// was.
		this.checkAccPntInfoPo = checkAccPntInfoPo;
	}
	public StdInfoPo getStdInfoPo() {
		return stdInfoPo;
	}
	public void setStdInfoPo(StdInfoPo stdInfoPo) {
		// This does not add the attribute to the StdInfoPo's accPntInfoPos list.
		this.stdInfoPo = stdInfoPo;
	}
}
