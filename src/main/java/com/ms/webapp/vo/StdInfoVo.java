/*
 * Describes one standard: its identifiers, name, description, schema source, root element and
 * content, plus the MDBs, access points and check items listed under it. The three lists are not
 * pre-created, so each getter returns null until its setter runs. The setters keep the caller's
 * list object rather than a copy.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

import java.util.List;

/**
 * 标准信息VO
 */
public class StdInfoVo implements  IDefaultVo {
	
	private static final long serialVersionUID = -3236922981066705908L;
	
	/** 
	 * 建模工具唯一标识
	 */
	private String code;
	
	 /**  
	 * 标准ID
	 */
	private String stdId;
	
	/**
	 * 标准名称
	 */
	private String stdName;
	
	/**
	 * 标准描述
	 */
	private String stdDesc;
	
	/**
	 * 标准xsd
	 */
	private String stdOnLineSource;
	
	/**
	 * 标准root element
	 */
	private String stdRootElement;
	
	/**
	 *标准内容 
	 */
	private String stdContent;
	
	/**
	 * MDB列表
	 */
	private List<MdbInfoVo> mdbInfoVos;
	
	/**
	 * AccPnt访问点列表
	 */
	private List<AccPntInfoVo> accPntInfoVos;
	
	/**
	 * CheckAccPnt检查项列表
	 */
	private	List<CheckAccPntInfoVo> checkAccPntInfoVos;
	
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

	/**
	 * The schema source, root element and content are separate strings; nothing here checks that
	 * the root element names an element of that schema.
	 */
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

	public List<MdbInfoVo> getMdbInfoVos() {
		return mdbInfoVos;
	}

	public void setMdbInfoVos(List<MdbInfoVo> mdbInfoVos) {
		this.mdbInfoVos = mdbInfoVos;
	}

	public List<AccPntInfoVo> getAccPntInfoVos() {
		return accPntInfoVos;
	}

	/**
	 * Entries in these lists may point back here through their own stdInfoVo field, but the setter
	 * does not set that field, so the back-links exist only if callers set them.
	 */
	public void setAccPntInfoVos(List<AccPntInfoVo> accPntInfoVos) {
		this.accPntInfoVos = accPntInfoVos;
	}

	public List<CheckAccPntInfoVo> getCheckAccPntInfoVos() {
		return checkAccPntInfoVos;
	}

	public void setCheckAccPntInfoVos(List<CheckAccPntInfoVo> checkAccPntInfoVos) {
		this.checkAccPntInfoVos = checkAccPntInfoVos;
	}


	
}
