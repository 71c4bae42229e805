/*
 * Supplies the SQL Server 2005 form of the DatabaseOperation calls, but every override has an
 * empty body or returns null. The user privilege and role checks inspect nothing and so never
 * reject. Every SQL string builder and both QueryContent builders hand back null whatever
 * arguments they get. Callers using this class must handle a null result before executing it.
 */
package com.ms.common.frame.dao.db.mssql;

import com.ms.common.expt.BadRequestException;
import com.ms.common.expt.IncorrectParameterException;
import com.ms.common.expt.InformationNotExistException;
import com.ms.common.expt.NullParameterException;
import com.ms.common.expt.SystemInternalErrorException;
import com.ms.common.frame.dao.db.DatabaseOperation;
import com.ms.common.frame.dao.db.QueryContent;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.StdInfoVo;
import com.ms.websvc.server.request.xsd.ComplexCondition;
import com.ms.websvc.server.request.xsd.RecordSetSortBy;
import com.ms.websvc.server.request.xsd.TimeScope;

import java.util.List;

import javax.mail.AuthenticationFailedException;

/**
 * 数据库操作类
 */
public class DatabaseOperationForSQL2005 extends DatabaseOperation {

	/**
	 * No entry of the list is read, and AuthenticationFailedException is never raised, even for a
	 * null or empty list.
	 */
	@Override
	public void checkDatabaseUserPrivs(List<?> list)
			throws AuthenticationFailedException {
	}

	/**
	 * Like the privilege check, any role list passes unchecked.
	 */
	@Override
	public void checkDatabaseUserRoles(List<?> list)
			throws AuthenticationFailedException {
	}

	@Override
	public String getDatabaseUserPrivsSql() {
		return null;
	}

	@Override
	public String getDatabaseUserRolesSql() {
		return null;
	}

	@Override
	public String getRegSchemaSql() {
		return null;
	}

	@Override
	public String getDelSchemaSql(String stdId) {
		return null;
	}

	/**
	 * The metadata database id and standard info are not used, so no create statement comes back.
	 */
	@Override
	public String getCreateMetaDatabaseSql(String mdbId, StdInfoVo stdInfoVo) {
		return null;
	}

	@Override
	public String getFieldType(String xmlAttrType) {
		return null;
	}

	@Override
	public String getCreateMdbSequenceSql(String mdbId) {
		return null;
	}

	@Override
	public String getCreateMdbCtxxpathSql(String mdbId) {
		return null;
	}

	@Override
	public String getCreateMdbContextSql(String mdbId) {
		return null;
	}

	@Override
	public String getCreateMdbXmlIndexSql(String mdbId) {
		return null;
	}

	@Override
	public String getDropMdbSequenceSql(String mdbId) {
		return null;
	}

	@Override
	public String getSaveMetadataSql(String mdbId, String xml) {
		return null;
	}

	@Override
	public String getUpdateIndexSql(String mdbId) {
		return null;
	}

	/**
	 * The arguments are not read and the declared exceptions never occur here. This count query
	 * and the record query below both yield null instead of a QueryContent.
	 */
	@Override
	public QueryContent getQueryMetaDataCountSql(ComplexCondition condition,
			MdbInfoVo mdbInfoVo, TimeScope timeScope)
			throws InformationNotExistException, NullParameterException,
			SystemInternalErrorException, IncorrectParameterException,
			BadRequestException {
		return null;
	}

	@Override
	public QueryContent getQueryMetaDataSql(ComplexCondition condition,
			MdbInfoVo mdbInfoVo, TimeScope timeScope,
			RecordSetSortBy recordSetSortBy)
			throws InformationNotExistException, NullParameterException,
			SystemInternalErrorException, IncorrectParameterException,
			BadRequestException {
		return null;
	}
}
