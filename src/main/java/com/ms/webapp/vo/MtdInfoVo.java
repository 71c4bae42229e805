/*
 * Mirrors one row of the EXP/Q intermediate table, with fields matching the column names in the
 * field comments and two timestamps for creation and last update.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

import java.sql.Timestamp;

/**
 * @说明  EXP、Q中间表VO
 */
public class MtdInfoVo implements IDefaultVo{

	
	private static final long serialVersionUID = 6745095565013512410L;
	
	/**
	 * MDRID  
	 */
	private String mdrid;
	
	/**
	 * MDBARS  
	 */
	private String mdbars;

	/**
	 * MDXML  
	 */
	private String mdxml;

	/**
	 * FILENAME 
	 */
	private String fileName;
	
	/**
	 * CREATETIME 
	 */
	private Timestamp createTime;
	
	/**
	 * LASTUPDTIME 
	 */
	private Timestamp lastupdTime;

	public String getMdrid() {
		return mdrid;
	}

	public void setMdrid(String mdrid) {
		this.mdrid = mdrid;
	}

	public String getMdxml() {
		return mdxml;
	}

	public void setMdxml(String mdxml) {
		this.mdxml = mdxml;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getMdbars() {
		return mdbars;
	}

	public void setMdbars(String mdbars) {
		this.mdbars = mdbars;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	/**
	 * java.sql.Timestamp is mutable and the setter keeps the given object, so later changes to it,
	 * by the caller or through the getter, show up in this record.
	 */
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public Timestamp getLastupdTime() {
		return lastupdTime;
	}

	public void setLastupdTime(Timestamp lastupdTime) {
		this.lastupdTime = lastupdTime;
	}
	
	
}
