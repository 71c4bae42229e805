package com.ms.common.frame.dao.db;

import com.ms.webapp.vo.AccPntInfoVo;

/**
 * 临时接入点信息
 */
public class TempAccPntInfo {

	/** 附属表名 */
	private String       tableName;
	
	/** 接入点信息 */
	private AccPntInfoVo accPntInfoVo;

	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		// The table name is stored as given, without trimming or checking.
		this.tableName = tableName;
	}

	/**
	 * @return the accPntInfoVo
	 */
	public AccPntInfoVo getAccPntInfoVo() {
		return accPntInfoVo;
	}

	/**
	 * @param accPntInfoVo the accPntInfoVo to set
	 */
	public void setAccPntInfoVo(AccPntInfoVo accPntInfoVo) {
		// Stores the reference, so later changes to the vo show through here.
		this.accPntInfoVo = accPntInfoVo;
	}	
}
