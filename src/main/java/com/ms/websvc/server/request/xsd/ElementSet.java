/*
 * Wraps the element names requested by a query in one array field; the setter keeps the caller's
 * array reference, so later changes to that array show through here.
 */
package com.ms.websvc.server.request.xsd;

public class ElementSet {
	/**
	 * Access point names to return for each record; stored as passed, null or empty is accepted
	 * here and refused by the query business object.
	 */
	private String[] element;

	public String[] getElement() {
		return element;
	}

	public void setElement(String[] element) {
		this.element = element;
	}

}
