/*
 * Carries every parameter of one query call as a mutable bean: user name and password, protocol
 * version, mdId, the target Databases, the ElementSet to return, a root ComplexCondition, a
 * TimeScope, a sort order and the start and end points of the record window. Each setter stores
 * its argument as given, so nulls pass through and reference fields are shared with the caller
 * rather than copied.
 */
package com.ms.websvc.server.request;

import com.ms.websvc.server.request.xsd.ComplexCondition;
import com.ms.websvc.server.request.xsd.Databases;
import com.ms.websvc.server.request.xsd.ElementSet;
import com.ms.websvc.server.request.xsd.RecordSetSortBy;
import com.ms.websvc.server.request.xsd.TimeScope;

/**
 * 查询请求对象
 */
public class QueryRequest {
	private Databases databases;
	private ElementSet elementSet;
	private String mdId;
	private String password;
	private String protocolVersion;
	/**
	 * Root of the condition tree; its ComplexCondition and SimpleCondition arrays carry the
	 * children, so this one field can hold a nested query.
	 */
	private ComplexCondition query;
	private TimeScope timeScope;
	/**
	 * Both window ints read 0 until set, and nothing here checks that the start is not after the
	 * end.
	 */
	private int recordSetEndPoint;
	private int recordSetStartPoint;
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

	public String getMdId() {
		return mdId;
	}

	public void setMdId(String mdId) {
		this.mdId = mdId;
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

	public TimeScope getTimeScope() {
		return timeScope;
	}

	public void setTimeScope(TimeScope timeScope) {
		this.timeScope = timeScope;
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
