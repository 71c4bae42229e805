/*
 * Pairs an accessPoint name with a sortType string for ordering a record set; both are free text
 * with no set of allowed values.
 */
package com.ms.websvc.server.request.xsd;

public class RecordSetSortBy {
	private String accessPoint;
	private String sortType;

	public String getAccessPoint() {
		return accessPoint;
	}

	public void setAccessPoint(String accessPoint) {
		this.accessPoint = accessPoint;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

}
