/*
 * Collects the settings of a metadata migration service: storage database connection details,
 * registration data, a list of database names, and limits for tree depth, export and query size.
 * Every field starts null, including the list, and each accessor pair only reads or replaces one
 * field, so callers must check for null. Values that look numeric or boolean are all held as
 * strings, and no method here converts or validates them.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

import java.util.List;

/**
 * @说明   元数据迁移服务信息VO
 */
public class MTSInfoVo implements IDefaultVo{
	
	private static final long serialVersionUID = 8392704702684800380L;
	
	/**
	 * 存储数据库名称（即数据库的SID）
	 */
	private String dbName=null;
	
	/**
	 * 存储数据库用户名
	 */
	private String dbUsr=null;
	
	/**
	 * 存储数据库登陆密码
	 */
	private String dbPwd=null;
	
	/**
	 * 存储数据库类型
	 */
	private String dbType=null;
	
	/**
	 * 存储数据库端口
	 */
	private String dbPort=null;
	
	/**
	 * 存储数据库ip地址
	 */
	private String dbIpAcces=null;
	
	/**
	 * JDBC连接地址
	 */
	private String dbJdbcUrl=null;
	
	/**
	 * 注册信息：用户名
	 */
	private String serviceUsrInfo=null;
	
	/**
	 * 注册信息：服务类型
	 */
	private String serviceTypeInfo=null;
	
	/**
	 * 注册信息：注册号
	 */
	private String serviceSign=null;
	
	/**
	 * 服务应用描述
	 */
	private String serviceDesc=null;
	
	/**
	 * 数据库名列表
	 */
	private List<DBNameVo> dbNameList=null;
	
	/**
	 * 应用层Tree遍历深度
	 */
	private String xsdDepth=null;
	
	/**
	 * xsd采用本地文件校验
	 */
	private String isLoaclSchemaValidate=null;
	
	/**
	 * 导出最大数量
	 */
	private String exptMaxCount=null;
	
	/**
	 * 查询最大结果集
	 */
	private String queryMaxRetrieve=null;
	
	/**
	 * 传统型 预制树生效时间
	 */
	private String treeEctTime=null;
	
	/**
	 * 传统型 预制树灰化策略
	 */
	private String treeEctGrary=null;
	
	/**
	 * 服务器系列号
	 */
	private String serialNumber=null;
	

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getDbUsr() {
		return dbUsr;
	}

	public void setDbUsr(String dbUsr) {
		this.dbUsr = dbUsr;
	}

	public String getDbPwd() {
		return dbPwd;
	}

	public void setDbPwd(String dbPwd) {
		this.dbPwd = dbPwd;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getDbPort() {
		return dbPort;
	}

	public void setDbPort(String dbPort) {
		this.dbPort = dbPort;
	}

	public String getDbIpAcces() {
		return dbIpAcces;
	}

	public void setDbIpAcces(String dbIpAcces) {
		this.dbIpAcces = dbIpAcces;
	}

	/**
	 * The JDBC URL is stored apart from the address, port and database name. Nothing here builds
	 * it from them or keeps them in step, so updating one leaves the other unchanged.
	 */
	public String getDbJdbcUrl() {
		return dbJdbcUrl;
	}

	public void setDbJdbcUrl(String dbJdbcUrl) {
		this.dbJdbcUrl = dbJdbcUrl;
	}

	public String getServiceUsrInfo() {
		return serviceUsrInfo;
	}

	public void setServiceUsrInfo(String serviceUsrInfo) {
		this.serviceUsrInfo = serviceUsrInfo;
	}

	public String getServiceTypeInfo() {
		return serviceTypeInfo;
	}

	public void setServiceTypeInfo(String serviceTypeInfo) {
		this.serviceTypeInfo = serviceTypeInfo;
	}

	public String getServiceSign() {
		return serviceSign;
	}

	public void setServiceSign(String serviceSign) {
		this.serviceSign = serviceSign;
	}

	public String getServiceDesc() {
		return serviceDesc;
	}

	public void setServiceDesc(String serviceDesc) {
		this.serviceDesc = serviceDesc;
	}

	/**
	 * Unlike the lists in ServerInfoVo and PrivInfoVo, this list is not pre-created, so the getter
	 * returns null until the setter runs. The stored list is handed out directly, not copied.
	 */
	public List<DBNameVo> getDbNameList() {
		return dbNameList;
	}

	public void setDbNameList(List<DBNameVo> dbNameList) {
		this.dbNameList = dbNameList;
	}

	public String getXsdDepth() {
		return xsdDepth;
	}

	public void setXsdDepth(String xsdDepth) {
		this.xsdDepth = xsdDepth;
	}

	public String getExptMaxCount() {
		return exptMaxCount;
	}

	/**
	 * The export limit arrives as a string; a caller comparing counts against it must parse it and
	 * handle text that is not a number.
	 */
	public void setExptMaxCount(String exptMaxCount) {
		this.exptMaxCount = exptMaxCount;
	}

	public String getQueryMaxRetrieve() {
		return queryMaxRetrieve;
	}

	public void setQueryMaxRetrieve(String queryMaxRetrieve) {
		this.queryMaxRetrieve = queryMaxRetrieve;
	}

	public String getTreeEctTime() {
		return treeEctTime;
	}

	public void setTreeEctTime(String treeEctTime) {
		this.treeEctTime = treeEctTime;
	}

	/**
	 * The tree effect time and greying settings sit here alongside the other service settings;
	 * TacticsVo holds a pair with matching descriptions, but no code here copies values between
	 * them.
	 */
	public String getTreeEctGrary() {
		return treeEctGrary;
	}

	public void setTreeEctGrary(String treeEctGrary) {
		this.treeEctGrary = treeEctGrary;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * Because the getter name starts with getIs, bean introspection reports the property as
	 * isLoaclSchemaValidate, so property bindings must use that spelling.
	 */
	public String getIsLoaclSchemaValidate() {
		return isLoaclSchemaValidate;
	}

	public void setIsLoaclSchemaValidate(String isLoaclSchemaValidate) {
		this.isLoaclSchemaValidate = isLoaclSchemaValidate;
	}
	
}
