/*
 * View-side copy of a catalogue-tree node with the same fields as TreeInfoPo and plain getters and
 * setters. cid and pid are Integer and may be null, while quantity is a primitive int that reads 0
 * until set.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

/**
 * @说明   目录树节点 VO
 */
public class TreeInfoVo implements IDefaultVo{

	private static final long serialVersionUID = -8697258637003122285L;
	
	/**
	 * 节点编号
	 */
	private Integer cid;
	
	/**
	 * 父节点编号，根节点为-1
	 */
	private Integer pid;
	
	/**
	 * 目录树标识
	 */
	private String sign;
	
	/**
	 * 节点名称
	 */
	private String cname;
	
	/**
	 * 元数据库标识
	 */
	private String mdbid;
	
	/**
	 * 访问点
	 */
	private String point;
	
	/**
	 * 访问点取值
	 */
	private String cvalue;
	
	/**
	 * 备注
	 */
	private String remark;
	
	/**
	 * 元数据数量
	 */
	private int quantity;

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	/**
	 * Null here differs from the root marker -1, so a root check on pid needs its own answer for
	 * null.
	 */
	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getMdbid() {
		return mdbid;
	}

	public void setMdbid(String mdbid) {
		this.mdbid = mdbid;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getCvalue() {
		return cvalue;
	}

	public void setCvalue(String cvalue) {
		this.cvalue = cvalue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * No check keeps it non-negative; the value is stored as given.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
}
