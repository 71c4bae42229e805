/*
 * Root of a standard definition, holding descriptive strings, the standard's content and root
 * element, and three child lists of modules, attribute definitions and check entries. MdbInfoPo,
 * AccPntInfoPo and CheckAccPntInfoPo each point back to their StdInfoPo, and nothing here keeps
 * those back-references in step with the lists.
 */
package com.ms.system.po;

import com.ms.common.frame.po.DefaultPoImpl;

import java.util.ArrayList;
import java.util.List;

public class StdInfoPo extends DefaultPoImpl {
	private static final long serialVersionUID = 5956586882328249310L;
	private String code; 				// 标准库编码
	private String stdId; 				// 标准ID
	private String stdName; 			// 标准名称
	private String stdDesc; 			// 标准描述
	private String stdOnLineSource; 	// 标准在线源
	private String stdRootElement; 		// 根节点
	private String stdContent; 			// 标准内容
	/**
	 * With the default constructor, all three lists start empty and non-null.
	 */
	private List<MdbInfoPo> mdbInfoPos = new ArrayList<MdbInfoPo>(0);
	private List<AccPntInfoPo> accPntInfoPos = new ArrayList<AccPntInfoPo>(0);
	private List<CheckAccPntInfoPo> checkAccPntInfoPos = new ArrayList<CheckAccPntInfoPo>(0);

	
	/**default constructor**/
	public StdInfoPo() {
		
	}
	
	/**full constructor**/
	public StdInfoPo(String code, String stdId, String stdName, String stdDesc, String stdOnLineSource, String stdRootElement, String stdContent, List<MdbInfoPo> mdbInfoPos, List<AccPntInfoPo> accPntInfoPos, List<CheckAccPntInfoPo> checkAccPntInfoPos) {
		// The full constructor stores the given lists themselves, so a null argument leaves that
		// list null, and later changes the caller makes to a list show up here.
		this.code = code;
		this.stdId = stdId;
		this.stdName = stdName;
		this.stdDesc = stdDesc;
		this.stdOnLineSource = stdOnLineSource;
		this.stdRootElement = stdRootElement;
		this.stdContent = stdContent;
		this.mdbInfoPos = mdbInfoPos;
		this.accPntInfoPos = accPntInfoPos;
		this.checkAccPntInfoPos = checkAccPntInfoPos;
	}

	
	
	@Override
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getStdId() {
		return stdId;
	}
	public void setStdId(String stdId) {
		this.stdId = stdId;
	}
	public String getStdName() {
		return stdName;
	}
	public void setStdName(String stdName) {
		this.stdName = stdName;
	}
	public String getStdDesc() {
		return stdDesc;
	}
	public void setStdDesc(String stdDesc) {
		this.stdDesc = stdDesc;
	}
	public String getStdOnLineSource() {
		return stdOnLineSource;
	}
	public void setStdOnLineSource(String stdOnLineSource) {
		this.stdOnLineSource = stdOnLineSource;
	}
	public String getStdRootElement() {
		return stdRootElement;
	}
	public void setStdRootElement(String stdRootElement) {
		this.stdRootElement = stdRootElement;
	}
	public String getStdContent() {
		return stdContent;
	}
	public void setStdContent(String stdContent) {
		this.stdContent = stdContent;
	}
	
	public List<MdbInfoPo> getMdbInfoPos() {
		// Getters return the live list; adding an MdbInfoPo here does not set its stdInfoPo field.
		return mdbInfoPos;
	}
	public void setMdbInfoPos(List<MdbInfoPo> mdbInfoPos) {
		this.mdbInfoPos = mdbInfoPos;
	}
	public List<AccPntInfoPo> getAccPntInfoPos() {
		return accPntInfoPos;
	}
	public void setAccPntInfoPos(List<AccPntInfoPo> accPntInfoPos) {
		// The new list replaces the old one by reference, with no copy.
		this.accPntInfoPos = accPntInfoPos;
	}
	public List<CheckAccPntInfoPo> getCheckAccPntInfoPos() {
		return checkAccPntInfoPos;
	}
	public void setCheckAccPntInfoPos(List<CheckAccPntInfoPo> checkAccPntInfoPos) {
		this.checkAccPntInfoPos = checkAccPntInfoPos;
	}

	
}
