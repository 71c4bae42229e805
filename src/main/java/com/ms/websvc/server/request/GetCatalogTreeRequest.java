/*
 * Holds the inputs of a catalog tree query as five independent strings with plain getters and
 * setters. Nothing is validated or defaulted here, so an unknown return type, a missing tree sign
 * or empty credentials are all stored unchanged and every field is null until set.
 */
package com.ms.websvc.server.request;

/**
 * 目录树查询请求对象
 */
public class GetCatalogTreeRequest {
	/**
	 * Stored as given, like username; the two are not checked against each other here.
	 */
	private String password;
	/**
	 * No default; left null unless the caller sets it.
	 */
	private String protocolVersion;
	/**
	 * Text of a ReturnTypeEnum constant ("xml" or "object"), compared case-sensitively by the
	 * business object.
	 */
	private String returnType;
	/**
	 * The sign of the tree whose root (pid -1) is wanted.
	 */
	private String treeSign;
	private String username;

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

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public String getTreeSign() {
		return treeSign;
	}

	public void setTreeSign(String treeSign) {
		this.treeSign = treeSign;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
