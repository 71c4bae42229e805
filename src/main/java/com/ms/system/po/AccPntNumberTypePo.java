/*
 * AccPntTypePo holding a BigDecimal value. Its setter accepts strings and the common boxed number
 * types, converts them to BigDecimal, and reports anything else as a ParseNumberTypeException.
 */
package com.ms.system.po;

import com.ms.common.expt.ParseNumberTypeException;

import java.math.BigDecimal;

public class AccPntNumberTypePo extends AccPntTypePo {


	private static final long serialVersionUID = -7368369969422363701L;
	private String code;
	private BigDecimal attrValue;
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
	public BigDecimal getAttrValue() {
		return attrValue;
	}
	
	/* (non-Javadoc)
	 * @see com.ms.system.po.AccPntTypePo#setAttrValue(java.lang.Object)
	 */
	@Override
	public void setAttrValue(Object attrValue) throws ParseNumberTypeException {
		try {
			if (attrValue == null || attrValue.equals("")) {
				this.attrValue = null;
			} else if (attrValue instanceof String) {
				// A blank string such as three spaces becomes null. A non-blank string reaches
				// BigDecimal untrimmed, so it must be a plain decimal with no surrounding spaces
				// or parsing fails.
				this.attrValue = attrValue == null || ((String) attrValue).trim().equals("") ? null : new BigDecimal((String) attrValue);
			} else if (attrValue instanceof Long) {
				this.attrValue = new BigDecimal(((Long) attrValue).longValue());
			} else if (attrValue instanceof Float) {
				// Float and Double go through BigDecimal(double), which keeps the exact binary
				// value: Double 0.1 becomes
				// 0.1000000000000000055511151231257827021181583404541015625.
				this.attrValue = new BigDecimal(((Float) attrValue).floatValue());
			} else if (attrValue instanceof Double) {
				this.attrValue = new BigDecimal(((Double) attrValue).doubleValue());
			} else if (attrValue instanceof Integer) {
				this.attrValue = new BigDecimal(((Integer) attrValue).intValue());
			} else if (attrValue instanceof BigDecimal) {
				// The passed BigDecimal instance itself is stored; other Number types such as
				// Short or BigInteger fall through to the else branch.
				this.attrValue = (BigDecimal) attrValue;
			} else {
				throw new ParseNumberTypeException("数字类型数据解析错误！");
			}
		} catch (Exception e) {
			// Every failure, including the unsupported-type throw above, becomes one new exception
			// with the same message and no cause.
			throw new ParseNumberTypeException("数字类型数据解析错误！");
		}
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
