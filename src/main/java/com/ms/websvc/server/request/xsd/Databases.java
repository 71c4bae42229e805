/*
 * Holds the database ids a query names, as a String array shared with the caller.
 */
package com.ms.websvc.server.request.xsd;

public class Databases {
	private String[] databaseId;

	public String[] getDatabaseId() {
		return databaseId;
	}

	public void setDatabaseId(String[] databaseId) {
		this.databaseId = databaseId;
	}

}
