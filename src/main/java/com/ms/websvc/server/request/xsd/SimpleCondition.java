/*
 * Adds no behaviour beyond storage: all three fields are kept as raw strings.
 */
package com.ms.websvc.server.request.xsd;

/**
 * A leaf condition: one access point compared with one value. The operator is the text that
 * ComparisonOperatorConstants.constantEnum parses (Equal, Like, LikeEqual, LessThan, ...).
 */
public class SimpleCondition extends QueryCondition {
	private String accessPoint;
	/**
	 * Not parsed here; a value the parser rejects still stays stored.
	 */
	private String comparisonOperator;
	/**
	 * Never converted here; it stays text whatever the access point's type.
	 */
	private String value;

	public String getAccessPoint() {
		return accessPoint;
	}

	public void setAccessPoint(String accessPoint) {
		this.accessPoint = accessPoint;
	}

	public String getComparisonOperator() {
		return comparisonOperator;
	}

	public void setComparisonOperator(String comparisonOperator) {
		this.comparisonOperator = comparisonOperator;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
