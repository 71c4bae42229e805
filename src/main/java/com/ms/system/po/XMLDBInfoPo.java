/*
 * Holds one XML content string for a data record, with a back-reference to the MtdInfoPo whose
 * xmldbInfoPos list contains it.
 */
package com.ms.system.po;

import com.ms.common.frame.po.DefaultPoImpl;

public class XMLDBInfoPo extends DefaultPoImpl {


	private static final long serialVersionUID = 5943952125587226811L;
	private String code; 			// 模块编码
	private MtdInfoPo mtdInfoPo;
	private String mdxml; 			// 数据内容
	@Override
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public MtdInfoPo getMtdInfoPo() {
		return mtdInfoPo;
	}
	public void setMtdInfoPo(MtdInfoPo mtdInfoPo) {
		// Setting the owner does not add this entry to that MtdInfoPo's list.
		this.mtdInfoPo = mtdInfoPo;
	}
	public String getMdxml() {
		return mdxml;
	}
	public void setMdxml(String mdxml) {
		this.mdxml = mdxml;
	}
}
