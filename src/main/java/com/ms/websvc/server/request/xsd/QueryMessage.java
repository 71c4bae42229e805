/*
 * Mutable bean carrying one query: credentials, protocol version, target Databases, ElementSet, a
 * root ComplexCondition, a sort order and a record window. It matches QueryRequest field for
 * field, except that it has mdCode where QueryRequest has mdId and it has no TimeScope. Setters
 * store their arguments unchecked, so nulls pass through.
 */
package com.ms.websvc.server.request.xsd;

public class QueryMessage {
	private Databases databases;
	private ElementSet elementSet;
	private String mdCode;
	private String password;
	private String protocolVersion;
	private ComplexCondition query;
	/**
	 * The window ints stay 0 until set, and any pair is kept, even one with the start after the
	 * end.
	 */
	private int recordSetEndPoint;
	private int recordSetStartPoint;
	/**
	 * Stays null unless set; nothing here supplies a default order.
	 */
	private RecordSetSortBy sortBy;
	private String username;

	public Databases getDatabases() {
		return databases;
	}

	public void setDatabases(Databases databases) {
		this.databases = databases;
	}

	public ElementSet getElementSet() {
		return elementSet;
	}

	public void setElementSet(ElementSet elementSet) {
		this.elementSet = elementSet;
	}

	public String getMdCode() {
		return mdCode;
	}

	public void setMdCode(String mdCode) {
		this.mdCode = mdCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public ComplexCondition getQuery() {
		return query;
	}

	public void setQuery(ComplexCondition query) {
		this.query = query;
	}

	public int getRecordSetEndPoint() {
		return recordSetEndPoint;
	}

	public void setRecordSetEndPoint(int recordSetEndPoint) {
		this.recordSetEndPoint = recordSetEndPoint;
	}

	public int getRecordSetStartPoint() {
		return recordSetStartPoint;
	}

	public void setRecordSetStartPoint(int recordSetStartPoint) {
		this.recordSetStartPoint = recordSetStartPoint;
	}

	public RecordSetSortBy getSortBy() {
		return sortBy;
	}

	public void setSortBy(RecordSetSortBy sortBy) {
		this.sortBy = sortBy;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
