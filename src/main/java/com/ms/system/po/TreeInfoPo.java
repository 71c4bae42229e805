/*
 * Persistent record of one catalogue-tree node: its own and parent ids, the tree it belongs to, a
 * display name, the database and access-point value whose records it counts, a remark and the
 * stored count. Accessors only read and write fields; nothing here links a node to its parent or
 * recomputes quantity.
 */
package com.ms.system.po;

import com.ms.common.frame.po.DefaultPoImpl;

/**
 * One node of a catalogue tree. Root nodes have pid -1; a node counts the records of database
 * mdbid whose access point point matches cvalue.
 */
public class TreeInfoPo extends DefaultPoImpl {

	private static final long serialVersionUID = 5798919477037074582L;
	/**
	 * Integer, so a node built with the default constructor has a null id until one is set.
	 */
	private Integer cid; 			// 节点编号
	/**
	 * Integer, so an unset parent is null, which is not the same as the root marker -1.
	 */
	private Integer pid; 			// 父节点编号
	private String sign; 			// 目录树标识
	private String cname; 			// 节点名称
	private String mdbid; 			// 元数据库标识
	private String point; 			// 访问点
	private String cvalue; 			// 访问点取值
	private String remark; 			// 备注
	/**
	 * Primitive int, so a node that was never counted reads 0.
	 */
	private int quantity; 			// 元数据数量
	
	
	/**default constructor**/
	public TreeInfoPo() {
		
	}
	
	
	/**full constructor**/
	public TreeInfoPo(Integer cid, Integer pid, String sign, String cname, String mdbid, String point, String cvalue, String remark, int quantity) {
		// Every argument is stored as given, with no checks.
		this.cid = cid;
		this.pid = pid;
		this.sign = sign;
		this.cname = cname;
		this.mdbid = mdbid;
		this.point = point;
		this.cvalue = cvalue;
		this.remark = remark;
		this.quantity = quantity;
	}
	
	
	public Integer getCid() {
		return cid;
	}
	public void setCid(Integer cid) {
		this.cid = cid;
	}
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
	/**
	 * Returns the count as last set; nothing here refreshes it when records change.
	 */
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
}
