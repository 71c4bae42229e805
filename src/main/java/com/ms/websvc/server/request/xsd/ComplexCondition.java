/*
 * One node of a recursive query condition tree, held as a QueryCondition subclass: child
 * ComplexCondition and SimpleCondition arrays joined by a logicOperator string, plus a full-text
 * query value. Nothing here evaluates the tree.
 */
package com.ms.websvc.server.request.xsd;

public class ComplexCondition extends QueryCondition {
	private String fullTextQueryValue;
	private ComplexCondition[] complexCondition;
	private String logicOperator;
	private SimpleCondition[] simpleCondition;

	public String getFullTextQueryValue() {
		return fullTextQueryValue;
	}

	public void setFullTextQueryValue(String fullTextQueryValue) {
		this.fullTextQueryValue = fullTextQueryValue;
	}

	/**
	 * Returns the stored array itself, so changes to its elements show in this node.
	 */
	public ComplexCondition[] getComplexCondition() {
		return complexCondition;
	}

	public void setComplexCondition(ComplexCondition[] complexCondition) {
		this.complexCondition = complexCondition;
	}

	public String getLogicOperator() {
		return logicOperator;
	}

	public void setLogicOperator(String logicOperator) {
		this.logicOperator = logicOperator;
	}

	public SimpleCondition[] getSimpleCondition() {
		return simpleCondition;
	}

	public void setSimpleCondition(SimpleCondition[] simpleCondition) {
		this.simpleCondition = simpleCondition;
	}

}
