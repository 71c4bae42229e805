/*
 * AccPntTypePo holding a java.util.Date, whose setter turns strings, SQL dates and plain dates
 * into one Date.
 */
package com.ms.system.po;

import com.ms.common.expt.ParseDateTypeException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccPntDateTypePo extends AccPntTypePo {

	
	private static final long serialVersionUID = -4446880708617675085L;
	private String code;
	private Date attrValue;
	private String mdbCode;
	private String accPntCode;
	private MtdInfoPo mtdInfoPo;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public Date getAttrValue() {
		return attrValue;
	}
	@Override
	public void setAttrValue(Object attrValue) throws ParseException, ParseDateTypeException {
		try {			
			if (attrValue == null || attrValue.equals("")) {
				this.attrValue = null;
			} else if (attrValue instanceof String) {
				String date = "yyyy-MM-dd";
				String dateTime = "yyyy-MM-dd HH:mm:ss";
				// Strings longer than 10 characters use the date-time pattern and shorter ones the
				// date-only pattern; each call builds its own SimpleDateFormat.
				this.attrValue = ((String) attrValue).length() > 10 ? new SimpleDateFormat(dateTime).parse((String) attrValue) : new SimpleDateFormat(date).parse((String) attrValue);
			} else if (attrValue instanceof java.sql.Date) {
				this.attrValue = new Date(((java.sql.Date) attrValue).getTime());
			} else if (attrValue instanceof Date) {
				this.attrValue = (Date) attrValue;
			} else {
				throw new ParseDateTypeException("时间类型数据解析错误！");
			}
			
		} catch (Exception e) {
			// Parse errors and the unsupported-type throw above all end here and are replaced by
			// one new exception carrying the same message and no cause.
			throw new ParseDateTypeException("时间类型数据解析错误！");
		}
	}
	public String getMdbCode() {
		return mdbCode;
	}
	public void setMdbCode(String mdbCode) {
		this.mdbCode = mdbCode;
	}
	public String getAccPntCode() {
		return accPntCode;
	}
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
