/*
 * AccPntTypePo that keeps its attribute value as a String. It also holds its own code, the mdbCode
 * and accPntCode it belongs to, and a back-reference to the owning MtdInfoPo, whose
 * accPntTextTypePos list holds such entries.
 */
package com.ms.system.po;

public class AccPntTextTypePo extends AccPntTypePo {

	// Fields    

	private static final long serialVersionUID = -1062704471186004828L;
	private String code;
	private String attrValue;
	private String mdbCode;
	private String accPntCode;
	private MtdInfoPo mtdInfoPo;


	// Constructors

	/** default constructor */
	public AccPntTextTypePo() {
	}

	/** full constructor */
	public AccPntTextTypePo(String code, String attrValue, String mdbCode, String accPntCode, MtdInfoPo mtdInfoPo) {
		// Each argument is stored as given, including the MtdInfoPo reference; this does not add
		// the entry to that MtdInfoPo's list.
		this.code = code;
		this.attrValue = attrValue;
		this.mdbCode = mdbCode;
		this.accPntCode = accPntCode;
		this.mtdInfoPo = mtdInfoPo;
	}

	// Property accessors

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
		// The cast throws ClassCastException for any non-String value and keeps null as null.
		this.attrValue = (String) attrValue;
	}
	
	public MtdInfoPo getMtdInfoPo() {
		return mtdInfoPo;
	}
	
	public void setMtdInfoPo(MtdInfoPo mtdInfoPo) {
		this.mtdInfoPo = mtdInfoPo;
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
}
