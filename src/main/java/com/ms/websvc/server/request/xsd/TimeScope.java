/*
 * Stores the two update time bounds as plain strings with no parsing and no ordering check, so a
 * begin later than the end is not caught by this class.
 */
package com.ms.websvc.server.request.xsd;

public class TimeScope {
	/**
	 * Both bounds are texts (yyyy-MM-dd, or a date and time when longer) parsed by the query DAO;
	 * null leaves that side open.
	 */
	private String beginUpdateTime;
	private String endUpdateTime;

	public String getBeginUpdateTime() {
		return beginUpdateTime;
	}

	public void setBeginUpdateTime(String beginUpdateTime) {
		this.beginUpdateTime = beginUpdateTime;
	}

	public String getEndUpdateTime() {
		return endUpdateTime;
	}

	public void setEndUpdateTime(String endUpdateTime) {
		this.endUpdateTime = endUpdateTime;
	}

}
