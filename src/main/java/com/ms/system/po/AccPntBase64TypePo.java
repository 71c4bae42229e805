/*
 * Concrete AccPntTypePo that keeps its attribute value as a String. It also holds its own code,
 * the mdbCode and accPntCode it belongs to, and a back-reference to the owning MtdInfoPo, whose
 * accPntBase64TypePos list holds such entries.
 */
package com.ms.system.po;

public class AccPntBase64TypePo extends AccPntTypePo {
	
	private static final long serialVersionUID = 3520838227434099032L;
	private String code;
	private String attrValue;
	private String mdbCode;
	private String accPntCode;
	private MtdInfoPo mtdInfoPo;

	
	@Override
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	/* (non-Javadoc)
	 * @see com.ms.system.po.AccPntTypePo#getAttrValue()
	 */
	@Override
	public String getAttrValue() {
		return attrValue;
	}
	
	/* (non-Javadoc)
	 * @see com.ms.system.po.AccPntTypePo#setAttrValue(java.lang.Object)
	 */
	@Override
	public void setAttrValue(Object attrValue) {
		// The base type accepts any Object, but this cast keeps null as null and throws
		// ClassCastException for any non-String, such as a Number.
		this.attrValue = (String) attrValue;
	}
	
	public String getMdbCode() {
		return mdbCode;
	}
	
	/* (non-Javadoc)
	 * @see com.ms.system.po.AccPntTypePo#setMdbCode(java.lang.String)
	 */
	@Override
	public void setMdbCode(String mdbCode) {
		this.mdbCode = mdbCode;
	}
	
	public String getAccPntCode() {
		return accPntCode;
	}
	
	/* (non-Javadoc)
	 * @see com.ms.system.po.AccPntTypePo#setAccPntCode(java.lang.String)
	 */
	@Override
	public void setAccPntCode(String accPntCode) {
		this.accPntCode = accPntCode;
	}
	
	public MtdInfoPo getMtdInfoPo() {
		return mtdInfoPo;
	}
	
	public void setMtdInfoPo(MtdInfoPo mtdInfoPo) {
		this.mtdInfoPo = mtdInfoPo;
	}

}
