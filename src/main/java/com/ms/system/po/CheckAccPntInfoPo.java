/*
 * Links one AccPntInfoPo to a StdInfoPo under its own code. StdInfoPo keeps these in
 * checkAccPntInfoPos, and AccPntInfoPo points back through its checkAccPntInfoPo field.
 */
package com.ms.system.po;

import com.ms.common.frame.po.DefaultPoImpl;

public class CheckAccPntInfoPo extends	DefaultPoImpl {

	private static final long serialVersionUID = 2211063142884790071L;
	private String code;
	private AccPntInfoPo accPntInfoPo;
	private StdInfoPo stdInfoPo;
	

	/**default constructor**/
	public CheckAccPntInfoPo() {
		
	}
	
	/**full constructors**/
	public CheckAccPntInfoPo(String code, AccPntInfoPo accPntInfoPo, StdInfoPo stdInfoPo) {
		this.code = code;
		this.accPntInfoPo = accPntInfoPo;
		this.stdInfoPo = stdInfoPo;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public AccPntInfoPo getAccPntInfoPo() {
		return accPntInfoPo;
	}
	public void setAccPntInfoPo(AccPntInfoPo accPntInfoPo) {
		// Only this side of the link changes; the AccPntInfoPo's back-reference must be set
		// separately.
		this.accPntInfoPo = accPntInfoPo;
	}
	public StdInfoPo getStdInfoPo() {
		return stdInfoPo;
	}
	public void setStdInfoPo(StdInfoPo stdInfoPo) {
		this.stdInfoPo = stdInfoPo;
	}
	
}
