/*
 * Describes one MDB record with its identifiers, description, MTD count and owning standard;
 * accessors read and replace fields without checks.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

/**
 * @说明   MDB信息 VO
 */
public class MdbInfoVo implements IDefaultVo{
	
	private static final long serialVersionUID = -2282304672281574132L;
	
	/**
	 * code
	 */
	private String code;
	
	/**
	 * mdbId
	 */
	private String mdbId;
	
	/**
	 * mdbName
	 */
	private String mdbName;
	
	/**
	 * mdbDesc
	 */
	private String mdbDesc;
	
	/**
	 * MTD数量
	 */
	private int mtdQuantity;
	
	/**
	 *  stdInfoVo
	 */
	private StdInfoVo stdInfoVo;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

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

	public String getMdbDesc() {
		return mdbDesc;
	}

	public void setMdbDesc(String mdbDesc) {
		this.mdbDesc = mdbDesc;
	}

	/**
	 * The count is a primitive int that starts at 0, so an object whose count was never set cannot
	 * be told apart from one with a real count of zero.
	 */
	public int getMtdQuantity() {
		return mtdQuantity;
	}

	public void setMtdQuantity(int mtdQuantity) {
		this.mtdQuantity = mtdQuantity;
	}

	public StdInfoVo getStdInfoVo() {
		return stdInfoVo;
	}

	/**
	 * Setting the standard here does not add this record to that standard's mdbInfoVos list.
	 */
	public void setStdInfoVo(StdInfoVo stdInfoVo) {
		this.stdInfoVo = stdInfoVo;
	}

	
	
}
