/*
 * Describes one module belonging to a standard, with an identifier, name and description as
 * strings and a reference to the owning StdInfoPo, whose mdbInfoPos list holds such modules.
 */
package com.ms.system.po;

import com.ms.common.frame.po.DefaultPoImpl;

public class MdbInfoPo extends DefaultPoImpl {

	
	private static final long serialVersionUID = -7219260633481417795L;
	private String code; 			// 模块编码
	private String mdbId; 			// 模块标识
	private String mdbName; 		// 模块名称
	private String mdbDesc; 		// 模块描述
	private StdInfoPo stdInfoPo; 
	
	
	/**default constructor**/
	public MdbInfoPo() {
		
	}
	
	
	/**full constructor**/
	public MdbInfoPo(String code, String mdbId, String mdbName, String mdbDesc, StdInfoPo stdInfoPo) {
		// Arguments are stored as given; passing a StdInfoPo does not add this module to its
		// mdbInfoPos list.
		this.code = code;
		this.mdbId = mdbId;
		this.mdbName = mdbName;
		this.mdbDesc = mdbDesc;
		this.stdInfoPo = stdInfoPo;
	}
	
	
	@Override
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
	public StdInfoPo getStdInfoPo() {
		return stdInfoPo;
	}
	public void setStdInfoPo(StdInfoPo stdInfoPo) {
		// Replacing the owner leaves the mdbInfoPos lists of both the old and the new StdInfoPo
		// unchanged.
		this.stdInfoPo = stdInfoPo;
	}
	
}
