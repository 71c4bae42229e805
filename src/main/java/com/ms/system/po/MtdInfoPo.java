/*
 * One stored data record, carrying a batch string, creation and last-update timestamps, and child
 * collections. The children are raw XML entries plus attribute values split by value kind into
 * Base64, date, number and text lists. Each child type holds a back-reference to its MtdInfoPo, so
 * adding a child means both setting that reference and adding it to the matching list. Unlike the
 * other records here, it implements IDefaultPo directly instead of extending DefaultPoImpl.
 */
package com.ms.system.po;

import com.ms.common.frame.po.IDefaultPo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class MtdInfoPo implements IDefaultPo {

	private static final long serialVersionUID = -1862437107179252869L;
	private String code; 			// 数据编码
	private String mdbars; 			// 批次
	private Timestamp createTime; 	// 创建时间
	private Timestamp lastupdTime; 	// 最后更新时间
	/**
	 * Each list starts empty with capacity 0, so a getter returns a non-null list unless a setter
	 * has been given null.
	 */
	private List<XMLDBInfoPo> xmldbInfoPos = new ArrayList<XMLDBInfoPo>(0);
	private List<AccPntBase64TypePo> accPntBase64TypePos = new ArrayList<AccPntBase64TypePo>(0);
	private List<AccPntDateTypePo> accPntDateTypePos = new ArrayList<AccPntDateTypePo>(0);
	private List<AccPntNumberTypePo> accPntNumberTypePos =	new ArrayList<AccPntNumberTypePo>(0);
	private List<AccPntTextTypePo> accPntTextTypePos = new ArrayList<AccPntTextTypePo>(0);
	
	@Override
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public List<XMLDBInfoPo> getXmldbInfoPos() {
		// Getters hand out the live list, so callers who add to it change this record.
		return xmldbInfoPos;
	}
	public void setXmldbInfoPos(List<XMLDBInfoPo> xmldbInfoPos) {
		// Setters keep the passed list itself rather than a copy.
		this.xmldbInfoPos = xmldbInfoPos;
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
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}
	public Timestamp getLastupdTime() {
		return lastupdTime;
	}
	public void setLastupdTime(Timestamp lastupdTime) {
		this.lastupdTime = lastupdTime;
	}
	public List<AccPntBase64TypePo> getAccPntBase64TypePos() {
		return accPntBase64TypePos;
	}
	public void setAccPntBase64TypePos(List<AccPntBase64TypePo> accPntBase64TypePos) {
		this.accPntBase64TypePos = accPntBase64TypePos;
	}
	public List<AccPntDateTypePo> getAccPntDateTypePos() {
		return accPntDateTypePos;
	}
	public void setAccPntDateTypePos(List<AccPntDateTypePo> accPntDateTypePos) {
		this.accPntDateTypePos = accPntDateTypePos;
	}
	public List<AccPntNumberTypePo> getAccPntNumberTypePos() {
		return accPntNumberTypePos;
	}
	public void setAccPntNumberTypePos(List<AccPntNumberTypePo> accPntNumberTypePos) {
		this.accPntNumberTypePos = accPntNumberTypePos;
	}
	public List<AccPntTextTypePo> getAccPntTextTypePos() {
		return accPntTextTypePos;
	}
	public void setAccPntTextTypePos(List<AccPntTextTypePo> accPntTextTypePos) {
		this.accPntTextTypePos = accPntTextTypePos;
	}
	
}
