/*
 * Collects everything one metadata management call needs as seven independent strings with plain
 * getters and setters. No setter validates or relates its field, so nothing here ensures that data
 * is present for Insert or Update, or that databaseId and mdId are set. Each field is null until
 * it is set.
 */
package com.ms.websvc.server.request;

/**
 * 元数据管理请求对象
 */
public class ManageRequest {
	/**
	 * The metadata document (XML text) for Insert and Update; unused by Delete and Clear.
	 */
	private String data;
	/**
	 * Stored as raw text; it is not parsed or checked here.
	 */
	private String databaseId;
	/**
	 * Kept as given, including null; no format is enforced by this class.
	 */
	private String mdId;
	/**
	 * Insert, Update, Delete or Clear (case ignored), parsed by ManageOperationConstants; any
	 * other text is answered with FAILURE.
	 */
	private String operationType;
	/**
	 * Held alongside username with no check that both or neither are present.
	 */
	private String password;
	private String protocolVersion;
	private String username;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDatabaseId() {
		return databaseId;
	}

	public void setDatabaseId(String databaseId) {
		this.databaseId = databaseId;
	}

	public String getMdId() {
		return mdId;
	}

	public void setMdId(String mdId) {
		this.mdId = mdId;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
