/*
 * Carries the credentials and protocol version of a capabilities query as plain mutable strings;
 * each getter returns exactly what its setter stored, or null before any set.
 */
package com.ms.websvc.server.request;

/**
 * 服务能力查询请求对象
 */
public class GetCapabilitiesRequest {
	/**
	 * Stored as set by the caller, unchecked; a blank username means the guest user.
	 */
	private String password;
	/**
	 * No default and no format check; any text, including null, is kept as given.
	 */
	private String protocolVersion;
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
