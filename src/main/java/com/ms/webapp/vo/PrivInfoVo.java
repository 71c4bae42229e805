/*
 * Pairs an MDB's id and name with its list of privilege strings.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

import java.util.ArrayList;
import java.util.List;

/**
 *PrivInfoVo
 *
 */
public class PrivInfoVo implements IDefaultVo{

	private static final long serialVersionUID = -379325583890396226L;
	
	/**
	 * mdbId
	 */
	private String mdbId;
	
	/**
	 * mdbName
	 */
	private String mdbName;
	
	/**
	 * 权限
	 */
	private List<String> privs= new ArrayList<String>();

	public String getMdbId() {
		return mdbId;
	}

	public void setMdbId(String mdbId) {
		this.mdbId = mdbId;
	}

	public String getMdbName() {
		return mdbName;
	}

	public void setMdbName(String mdbName) {
		this.mdbName = mdbName;
	}

	/**
	 * The list starts empty rather than null and is returned directly, so callers can add
	 * privileges through it; only setPrivs(null) makes it null.
	 */
	public List<String> getPrivs() {
		return privs;
	}

	public void setPrivs(List<String> privs) {
		this.privs = privs;
	}

	
	
}
