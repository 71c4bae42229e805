/*
 * Builds the Oracle-specific SQL, PL/SQL and HQL text for a metadata store: user privilege and
 * role checks, XML schema registration and removal, the per-database XML table, sequence and index
 * DDL, metadata inserts, text-index sync, and record and count queries. Query builders start from
 * the `<mdbId>_PO` entity aliased t_t_t. A full-text value adds a contains() join; otherwise
 * createPartHql opens a subquery with one left join per distinct access point, and
 * tranCompCondtion turns the nested condition tree into its where clause. Join and condition
 * placeholders get QueryInfo entries in text order. The sort join's code is kept on QueryContent,
 * and time bounds are added as text only.
 */
package com.ms.common.frame.dao.db.oracle;

import com.ms.common.expt.BadRequestException;
import com.ms.common.expt.IncorrectParameterException;
import com.ms.common.expt.InformationNotExistException;
import com.ms.common.expt.NullParameterException;
import com.ms.common.expt.SystemInternalErrorException;
import com.ms.common.frame.dao.db.DatabaseOperation;
import com.ms.common.frame.dao.db.QueryContent;
import com.ms.common.frame.dao.db.QueryInfo;
import com.ms.common.frame.dao.db.TempAccPntInfo;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.StdInfoVo;
import com.ms.websvc.server.request.xsd.ComplexCondition;
import com.ms.websvc.server.request.xsd.RecordSetSortBy;
import com.ms.websvc.server.request.xsd.SimpleCondition;
import com.ms.websvc.server.request.xsd.TimeScope;
import com.ms.websvc.server.tools.ComparisonOperatorConstants;
import com.ms.websvc.server.tools.ComparisonOperatorEnum;
import com.ms.websvc.server.tools.LocalFieldTypeConstants;
import com.ms.websvc.server.tools.LocalFieldTypeEnum;
import com.ms.websvc.server.tools.LogicOperatorConstants;
import com.ms.websvc.server.tools.LogicOperatorEnum;
import com.ms.websvc.server.tools.RecordSetSortConstants;
import com.ms.websvc.server.tools.RecordSetSortTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.mail.AuthenticationFailedException;

import org.apache.log4j.Level;

public class DatabaseOperationForOracle11g extends DatabaseOperation {

	/**
	 * Alias of the main `_PO` entity in every query and count.
	 */
	private final String tAlias = "t_t_t";
	/**
	 * Alias of the subquery's entity and the full-text join; with an index appended (t_t_0, t_t_1,
	 * ...) it also names each access-point join.
	 */
	private final String atAlias = "t_t_";
	/**
	 * Alias of the access-point join that carries the sort value, used by both sort helpers.
	 */
	private final String stAlias = "t_r";

	/**
	 * checkDatabaseUserPrivs requires every one of these system privileges to be present.
	 */
	private static final String privsArray[] = { "CREATE TYPE",
			"CREATE VIEW", "CREATE TABLE", "CREATE TRIGGER", "CREATE SEQUENCE",
			"CREATE PROCEDURE", "UNLIMITED TABLESPACE",
			"CREATE MATERIALIZED VIEW" };

	/**
	 * checkDatabaseUserRoles requires every one of these roles to be granted.
	 */
	private static final String rolesArray[] = { "CONNECT", "CTXAPP",
			"RESOURCE", "XDBADMIN" };

	@Override
	public void checkDatabaseUserPrivs(List<?> privs)
			throws AuthenticationFailedException {
		// Matching uses List.contains, so names must equal these strings exactly, case included;
		// the first missing privilege throws, and an empty list fails on the first entry.
		for (String priv : privsArray) {
			if (!privs.contains(priv)) {
				throw new AuthenticationFailedException("数据库用户权限不足,请设置权限!");
			}
		}
	}

	@Override
	public void checkDatabaseUserRoles(List<?> roles)
			throws AuthenticationFailedException {
		// Same rule as for privileges: the first role not found in the list raises
		// AuthenticationFailedException.
		for (String role : rolesArray) {
			if (!roles.contains(role)) {
				throw new AuthenticationFailedException("数据库用户权限不足,请设置权限!");
			}
		}
	}

	@Override
	public String getDatabaseUserPrivsSql() {
		return "SELECT PRIVILEGE FROM USER_SYS_PRIVS";
	}

	@Override
	public String getDatabaseUserRolesSql() {
		return "SELECT GRANTED_ROLE FROM USER_ROLE_PRIVS";
	}

	@Override
	public String getRegSchemaSql() {
		// The two positional parameters are the schema URL, then the schema document; types are
		// generated but no beans or default tables.
		StringBuffer hql = new StringBuffer();
		hql.append("BEGIN ");
		hql.append("DBMS_XMLSCHEMA.registerSchema(\n");
		hql.append("SCHEMAURL  \t\t\t=> ?, \n");
		hql.append("SCHEMADOC  \t\t\t=> ?, \n");
		hql.append("LOCAL      \t\t\t=> TRUE, \n");
		hql.append("GENTYPES   \t\t\t=> TRUE, \n");
		hql.append("GENBEAN    \t\t\t=> FALSE, \n");
		hql.append("GENTABLES  \t\t\t=> FALSE, \n");
		hql.append("FORCE      \t\t\t=> FALSE \n");
		hql.append("); \n");
		hql.append("END;");
		return hql.toString();
	}

	@Override
	public String getDelSchemaSql(String stdId) {
		StringBuffer sql = new StringBuffer();
		sql.append("BEGIN ");
		sql.append("DBMS_XMLSCHEMA.deleteSchema(");
		// The id is trimmed and single quotes are doubled, so a'b becomes 'a''b' inside the
		// literal.
		sql.append("'" + stdId.trim().replace("'", "''") + "', ");
		sql.append("DBMS_XMLSCHEMA.DELETE_CASCADE_FORCE)");
		sql.append("; END;");
		return sql.toString();
	}

	@Override
	public String getCreateMetaDatabaseSql(String mdbId, StdInfoVo stdInfoVo) {
		StringBuffer sql = new StringBuffer();
		// The XML column is bound to the registered schema and its root element, so the schema
		// from getRegSchemaSql must already exist; the quoted identifiers make both names
		// case-sensitive.
		sql.append("CREATE TABLE " + mdbId + "_XML_MD (\n");
		sql.append("CODE VARCHAR2(32) NOT NULL, \n");
		sql.append("MDRCODE VARCHAR2(32) NOT NULL, \n");
		sql.append("MDXML XMLTYPE NOT NULL, \n");
		sql.append("primary key (CODE)) \n");
		sql.append("XMLTYPE COLUMN MDXML STORE AS CLOB ");
		sql.append("XMLSCHEMA \"" + stdInfoVo.getStdId().trim() + "\" ");
		sql.append("ELEMENT \"" + stdInfoVo.getStdRootElement().trim() + "\"");
		return sql.toString();
	}

	@Override
	public String getFieldType(String xmlAttrType) {
		// Matching ignores case, and any unrecognised type falls back to VARCHAR2(4000); a null
		// type throws before the first comparison.
		String type = "VARCHAR2(4000)";
		if (xmlAttrType.equalsIgnoreCase("TEXT")) {
			type = "VARCHAR2(4000)";
		} else if (xmlAttrType.equalsIgnoreCase("BOOLEAN")) {
			type = "VARCHAR2(50)";
		} else if (xmlAttrType.equalsIgnoreCase("BASE64")) {
			type = "CLOB";
		} else if (xmlAttrType.equalsIgnoreCase("DATE")) {
			type = "DATE";
		} else if (xmlAttrType.equalsIgnoreCase("NUMBER")) {
			type = "NUMBER";
		}
		return type;

	}

	@Override
	public String getCreateMdbSequenceSql(String mdbId) {
		StringBuffer sql = new StringBuffer();
		// getSaveMetadataSql draws each row's CODE from this sequence's nextval, so it must be
		// created before any metadata is saved.
		sql.append("CREATE SEQUENCE " + mdbId.trim() + "_XML_MD_SQ ");
		sql.append("MINVALUE 1 MAXVALUE 999999999999999999999999999 ");
		sql.append("INCREMENT BY 1 START WITH 1 NOCACHE ");
		sql.append("NOORDER NOCYCLE");
		return sql.toString();
	}

	@Override
	public String getCreateMdbCtxxpathSql(String mdbId) {
		StringBuffer sql = new StringBuffer();
		// A CTXXPATH index on the XML column, named `<mdbId>_XML_MD_GID`.
		sql.append("CREATE INDEX " + mdbId.trim() + "_XML_MD_GID ");
		sql.append("ON " + mdbId.trim() + "_XML_MD (MDXML) INDEXTYPE ");
		sql.append("IS CTXSYS.CTXXPATH");
		return sql.toString();
	}

	@Override
	public String getCreateMdbContextSql(String mdbId) {
		StringBuffer sql = new StringBuffer();
		// This CONTEXT index is the one the query builders' contains() searches use and the one
		// getUpdateIndexSql synchronises; its `_XML_MD_TID` suffix must match there.
		sql.append("CREATE INDEX " + mdbId.trim() + "_XML_MD_TID ");
		sql.append("ON " + mdbId.trim() + "_XML_MD (MDXML) INDEXTYPE ");
		sql.append("IS CTXSYS.CONTEXT");
		return sql.toString();
	}

	@Override
	public String getCreateMdbXmlIndexSql(String mdbId) {
		StringBuffer sql = new StringBuffer();
		// An XMLIndex on the same column, named `<mdbId>_XML_MD_IDX`.
		sql.append("CREATE INDEX " + mdbId.trim() + "_XML_MD_IDX ");
		sql.append("ON " + mdbId.trim() + "_XML_MD (MDXML) INDEXTYPE ");
		sql.append("IS XDB.XMLIndex");
		return sql.toString();
	}

	@Override
	public String getDropMdbSequenceSql(String mdbId) {
		StringBuffer sql = new StringBuffer();
		// Drops the sequence created by getCreateMdbSequenceSql; the names match only when the
		// same mdbId is passed.
		sql.append("DROP SEQUENCE " + mdbId.trim() + "_XML_MD_SQ");
		return sql.toString();
	}

	@Override
	public String getSaveMetadataSql(String mdbId, String xmlStr) {
		StringBuffer sql = new StringBuffer();
		// Both the `_XML_MD` table and the `_XML_MD_SQ` sequence must exist before this insert
		// runs.
		sql.append("INSERT INTO " + mdbId.trim() + "_XML_MD ");
		sql.append("(CODE, MDRCODE, MDXML) ");
		// the owning record's code (MDRCODE) is the one parameter; quotes in the XML are doubled so
		// it stays inside the SQL string literal
		sql.append("VALUES(" + mdbId.trim() + "_XML_MD_SQ.nextval, ?, "
				+ "sys.xmlType.createXML('" + xmlStr.trim().replace("'", "''") + "'))");
		return sql.toString();
	}

	@Override
	public String getUpdateIndexSql(String mdbId) {
		StringBuffer sql = new StringBuffer();
		sql.append("BEGIN ");
		// A CONTEXT index is not refreshed on insert by default, so newly saved rows are reachable
		// by contains() only after this sync; quotes in the id are doubled to stay inside the
		// literal.
		sql.append("CTX_DDL.SYNC_INDEX('" + mdbId.replace("'", "''") + "_XML_MD_TID'); ");
		sql.append("END;");
		return sql.toString();
	}

	@Override
	public QueryContent getQueryMetaDataSql(ComplexCondition condition,
			MdbInfoVo mdbInfoVo, TimeScope timeScope, RecordSetSortBy sortBy)
			throws InformationNotExistException, NullParameterException,
			SystemInternalErrorException, IncorrectParameterException,
			BadRequestException {
		StringBuffer hql = new StringBuffer();

		QueryContent queryContent = new QueryContent();
		List<QueryInfo> queryInfos = new ArrayList<QueryInfo>();

		// HQL, not SQL: the `_PO` names are mapped entities, and joins go through their collection
		// properties.
		hql.append("from ");

		hql.append(mdbInfoVo.getMdbId() + "_PO " + tAlias + " ");

		// Three query shapes: full-text join, access-point subquery, or no condition at all.
		if (condition != null) {
			// A blank or whitespace-only full-text value falls through to the access-point branch;
			// in the full-text branch the result carries no order by clause.
			if (condition.getFullTextQueryValue() != null
					&& !"".equals(condition.getFullTextQueryValue().trim())) {
				hql.append("inner join " + tAlias + ".xmldbInfoPos " + atAlias
						+ " ");
				hql.append("with contains(" + atAlias + ".mdxml, ?) > 0 ");
				QueryInfo queryInfo = new QueryInfo();
				queryInfo.setAttrValue(condition.getFullTextQueryValue());
				queryInfo.setAccPntType(LocalFieldTypeConstants
						.constantText(LocalFieldTypeEnum.FT_TEXT));
				queryInfos.add(queryInfo);
				createTimeScopeHql(timeScope, queryInfos, hql);
			} else {
				List<TempAccPntInfo> tempAccPntInfos = new ArrayList<TempAccPntInfo>();
				// The sort join must sit before the where clause, and its code goes to
				// queryContent rather than queryInfos even though its ? comes first in the text.
				String sortByBeginPartHql = getSortByBeginPartHql(sortBy,
						queryContent, mdbInfoVo);
				hql.append(sortByBeginPartHql == null ? "" : sortByBeginPartHql);
				String partHql = createPartHql(mdbInfoVo, condition,
						queryInfos, tempAccPntInfos);
				StringBuffer whereClause = new StringBuffer();
				getQueryQueryInfo(condition, tempAccPntInfos, whereClause,
						queryInfos);
				// Example: one like condition on text point title with value x gives "where
				// t_t_t.code in (select distinct(t_t_.code) from M_PO t_t_ left join
				// t_t_.accPntTextTypePos t_t_0 with t_t_0.accPntCode = ? where ( t_t_0.attrValue
				// like ? ) )", with queryInfos [title's code, %x%].
				hql.append(" where " + tAlias + ".code in (");
				hql.append(partHql);
				hql.append(" where ");
				hql.append(whereClause);
				hql.append(") ");
				// A where already exists here, so the time bounds are appended as further and
				// terms.
				createTimeScopeHql(timeScope, queryInfos, hql);
				// Always called in this branch, so a null sortBy still yields "order by t_t_t.code
				// desc".
				String orderByStr = getSortByEndPartHql(sortBy, queryInfos,
						mdbInfoVo);
				hql.append(orderByStr);
			}
		} else {
			// Without a condition the sort join and order by are added only when sortBy is given;
			// otherwise the rows come unordered.
			if (sortBy != null) {
				String sortByBeginPartHql = getSortByBeginPartHql(sortBy,
						queryContent, mdbInfoVo);
				hql.append(sortByBeginPartHql == null ? "" : sortByBeginPartHql);
			}
			createTimeScopeHql(timeScope, queryInfos, hql);
			if (sortBy != null) {
				String orderByStr = getSortByEndPartHql(sortBy, queryInfos,
						mdbInfoVo);
				hql.append(orderByStr);
			}
		}
		queryContent.setQueryHql(hql.toString());
		queryContent.setQueryInfos(queryInfos);
		return queryContent;
	}

	@Override
	public QueryContent getQueryMetaDataCountSql(ComplexCondition condition,
			MdbInfoVo mdbInfoVo, TimeScope timeScope)
			throws InformationNotExistException, NullParameterException,
			SystemInternalErrorException, IncorrectParameterException,
			BadRequestException {
		StringBuffer hql = new StringBuffer();
		QueryContent queryContent = new QueryContent();
		List<QueryInfo> queryInfos = new ArrayList<QueryInfo>();

		// Mirrors getQueryMetaDataSql without sort join or order by, so the placeholders and
		// queryInfos come out in the same order for the same condition and time scope.
		hql.append("select count(" + tAlias + ".code) from ");

		hql.append(mdbInfoVo.getMdbId() + "_PO " + tAlias + " ");

		if (condition != null) {
			if (condition.getFullTextQueryValue() != null
					&& !"".equals(condition.getFullTextQueryValue().trim())) {
				hql.append("inner join " + tAlias + ".xmldbInfoPos " + atAlias
						+ " ");
				hql.append("with contains(" + atAlias + ".mdxml, ?) > 0 ");
				QueryInfo queryInfo = new QueryInfo();
				queryInfo.setAttrValue(condition.getFullTextQueryValue());
				queryInfo.setAccPntType(LocalFieldTypeConstants
						.constantText(LocalFieldTypeEnum.FT_TEXT));
				queryInfos.add(queryInfo);
				createTimeScopeHql(timeScope, queryInfos, hql);
			} else {
				List<TempAccPntInfo> tempAccPntInfos = new ArrayList<TempAccPntInfo>();
				String partHql = createPartHql(mdbInfoVo, condition,
						queryInfos, tempAccPntInfos);
				StringBuffer whereClause = new StringBuffer();
				getQueryQueryInfo(condition, tempAccPntInfos, whereClause,
						queryInfos);
				hql.append(" where " + tAlias + ".code in (");
				hql.append(partHql);
				hql.append(" where ");
				hql.append(whereClause);
				hql.append(") ");
				createTimeScopeHql(timeScope, queryInfos, hql);
			}
		} else {
			createTimeScopeHql(timeScope, queryInfos, hql);
		}
		queryContent.setQueryHql(hql.toString());
		queryContent.setQueryInfos(queryInfos);
		return queryContent;
	}

	private String createPartHql(MdbInfoVo mdbInfoVo,
			ComplexCondition condition, List<QueryInfo> queryInfos,
			List<TempAccPntInfo> tempAccPntInfos) throws BadRequestException, SystemInternalErrorException {
		// Access points come deduplicated from the whole condition tree, so a point used in
		// several conditions gets only one join.
		List<AccPntInfoVo> accPntInfoVos = getAccpntContent(
				mdbInfoVo.getStdInfoVo(), condition);
		StringBuffer partHql = new StringBuffer();
		partHql.append("select distinct(" + atAlias + ".code) from ");
		partHql.append(mdbInfoVo.getMdbId() + "_PO " + atAlias);
		// Join numbering follows the HashMap's iteration order, which is unspecified; conditions
		// therefore find their alias by name through tempAccPntInfos, never by position.
		for (int tIdx = 0; tIdx < accPntInfoVos.size(); tIdx++) {
			String subATAlias = atAlias + String.valueOf(tIdx);

			QueryInfo queryInfo = new QueryInfo();
			TempAccPntInfo tempAccPntInfo = new TempAccPntInfo();
			AccPntInfoVo accPntInfoVo = accPntInfoVos.get(tIdx);

			partHql.append(" left join ");
			String tablePo = this.getSubTablePartHql(accPntInfoVo, atAlias,
					subATAlias);
			partHql.append(tablePo);
			// Each join's ? is bound to the access point's code, queued here as a text QueryInfo
			// in the same order as the joins.
			partHql.append(" with " + subATAlias + ".accPntCode = ? ");

			tempAccPntInfo.setTableName(subATAlias);
			tempAccPntInfo.setAccPntInfoVo(accPntInfoVo);
			queryInfo.setAttrValue(accPntInfoVo.getCode());
			queryInfo.setAccPntType(LocalFieldTypeConstants
					.constantText(LocalFieldTypeEnum.FT_TEXT));
			queryInfos.add(queryInfo);
			tempAccPntInfos.add(tempAccPntInfo);
		}
		return partHql.toString();
	}

	public void getQueryQueryInfo(ComplexCondition condition,
			List<TempAccPntInfo> tempAccPntInfos, StringBuffer whereClause,
			List<QueryInfo> queryInfos) throws InformationNotExistException,
			NullParameterException, SystemInternalErrorException,
			IncorrectParameterException, BadRequestException {
		// A null condition leaves whereClause and queryInfos untouched.
		if (condition != null) {
			tranCompCondtion(condition, tempAccPntInfos, whereClause,
					queryInfos);
		}

	}

	private void tranCompCondtion(ComplexCondition complexCondition,
			List<TempAccPntInfo> tempAccPntInfos, StringBuffer whereClause,
			List<QueryInfo> queryInfos) throws SystemInternalErrorException,
			InformationNotExistException, NullParameterException,
			IncorrectParameterException, BadRequestException {
		// One logic operator joins both this level's simple conditions and its child groups.
		// Example: AND with simple a, b and a child OR with c, d renders " ( a and b ) and ( ( c
		// or d ) ) ".
		ComplexCondition[] complexConditions = complexCondition
				.getComplexCondition();
		SimpleCondition[] simpleConditions = complexCondition
				.getSimpleCondition();

		LogicOperatorEnum logicOperatorEnum = LogicOperatorConstants
				.constantText(complexCondition.getLogicOperator());
		String compleOperator = transCompOperator(logicOperatorEnum);

		if (simpleConditions != null) {
			int simpCount = simpleConditions.length;

			whereClause.append(" (");

			// Each simple condition adds exactly one ? and one QueryInfo, so the list stays
			// aligned with the text.
			for (int i = 0; i < simpCount; i++) {
				QueryInfo queryInfo = new QueryInfo();
				if (i != 0) {
					whereClause.append(compleOperator);
				}
				tranSimpCondtion(simpleConditions[i], tempAccPntInfos,
						whereClause, queryInfo);
				queryInfos.add(queryInfo);
			}
			whereClause.append(") ");
		}

		// Child groups recurse into the same buffer and list, which keeps placeholder order
		// depth-first as written.
		if (complexConditions != null) {
			for (ComplexCondition compCond : complexConditions) {

				// An operator is prepended unless this is the first item of its group: the buffer is
				// empty or ends with the group's opening parenthesis.
				whereClause.append(whereClause.toString().trim().equals("")
						|| whereClause.toString().trim().endsWith("(") ? "" : compleOperator);
				whereClause.append(" (");
				tranCompCondtion(compCond, tempAccPntInfos, whereClause,
						queryInfos);
				whereClause.append(") ");
			}
		}

	}

	private void tranSimpCondtion(SimpleCondition simpleCondition,
			List<TempAccPntInfo> tempAccPntInfos, StringBuffer whereClause,
			QueryInfo queryInfo) throws InformationNotExistException,
			NullParameterException, SystemInternalErrorException,
			IncorrectParameterException, BadRequestException {
		String accpnt = simpleCondition.getAccessPoint();
		String value = simpleCondition.getValue();

		// The value is checked before the access point, and neither is trimmed before use.
		if (value == null || value.trim().equals("")) {
			throw new BadRequestException("简单查询条件的查询内容不能为空");
		}

		if (accpnt == null || "".equals(accpnt.trim())) {
			throw new BadRequestException("简单查询条件的访问点不能为空");
		}

		// The point must be one createPartHql joined; the request's name is compared as given
		// against the trimmed stored name, and a miss raises BadRequestException.
		TempAccPntInfo tempAccPntInfo = getTempAccPntInfo(accpnt,
				tempAccPntInfos);
		String tableName = tempAccPntInfo.getTableName();

		ComparisonOperatorEnum simpleEnum = ComparisonOperatorConstants
				.constantEnum(simpleCondition.getComparisonOperator());

		String simpleOperator = transSimpOperator(simpleEnum);

		LocalFieldTypeEnum accPntTypeEnum = LocalFieldTypeConstants
				.constantEnum(tempAccPntInfo.getAccPntInfoVo().getAccPntType());
		// Every type renders the same comparison text; only the QueryInfo type recorded for
		// binding differs, and an unknown type is bound as text.
		if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_TEXT)) {
			whereClause.append(" " + tableName + ".attrValue " + simpleOperator
					+ " ? ");
			queryInfo.setAccPntType(LocalFieldTypeConstants
					.constantText(LocalFieldTypeEnum.FT_TEXT));
		} else if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_NUMBER)) {
			whereClause.append(" " + tableName + ".attrValue " + simpleOperator
					+ " ? ");
			queryInfo.setAccPntType(LocalFieldTypeConstants
					.constantText(LocalFieldTypeEnum.FT_NUMBER));
		} else if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_DATE)) {
			whereClause.append(" " + tableName + ".attrValue " + simpleOperator
					+ " ? ");
			queryInfo.setAccPntType(LocalFieldTypeConstants
					.constantText(LocalFieldTypeEnum.FT_DATE));
		} else if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_BASE64)) {
			whereClause.append(" " + tableName + ".attrValue " + simpleOperator
					+ " ? ");
			queryInfo.setAccPntType(LocalFieldTypeConstants
					.constantText(LocalFieldTypeEnum.FT_BASE64));
		} else {
			whereClause.append(" " + tableName + ".attrValue " + simpleOperator
					+ " ? ");
			queryInfo.setAccPntType(LocalFieldTypeConstants
					.constantText(LocalFieldTypeEnum.FT_TEXT));
		}

		// Only LIKE wraps the value, e.g. abc becomes %abc%; LIKE_EQUAL passes it unchanged, so it
		// matches wildcards only if the caller supplies them.
		queryInfo
				.setAttrValue(simpleEnum == ComparisonOperatorEnum.LIKE ? "%"
						+ value + "%" : value);

	}

	private void createTimeScopeHql(TimeScope timeScope,
			List<QueryInfo> queryInfos, StringBuffer hql) {
		// The range is half-open: the begin bound is inclusive, the end bound exclusive, and a
		// null or blank bound is simply omitted.
		if (timeScope != null) {
			// after a condition's "where ... in (...)" the time bounds are further "and"s
			hql.append(hql.indexOf(" where ") < 0 ? "where 1 = 1 " : "");
			// Neither bound is added to queryInfos; only the HQL text changes here.
			if (timeScope.getBeginUpdateTime() != null
					&& !timeScope.getBeginUpdateTime().trim().equals("")) {
				hql.append("and " + tAlias + ".lastupdTime >= ? ");
			}
			if (timeScope.getEndUpdateTime() != null
					&& !timeScope.getEndUpdateTime().trim().equals("")) {
				hql.append("and " + tAlias + ".lastupdTime < ? ");
			}
		}
	}

	private String getSortByBeginPartHql(RecordSetSortBy sortBy,
			QueryContent queryContent, MdbInfoVo mdbInfoVo)
			throws BadRequestException, SystemInternalErrorException {
		// Returning null lets callers append nothing, with no join and no stored sort code.
		if (sortBy == null) {
			return null;
		}
		String sortByPoint = sortBy.getAccessPoint();
		if (sortByPoint == null) {
			return null;
		}

		List<AccPntInfoVo> accPntInfoVos = mdbInfoVo.getStdInfoVo()
				.getAccPntInfoVos();

		// getAccpntContent throws for an unknown point, so the error path here is reached through
		// that call.
		AccPntInfoVo accPntInfoVo = getAccpntContent(sortByPoint,
				accPntInfoVos);
		if (accPntInfoVo == null) {
			throw new BadRequestException("未知的排序访问点 [" + sortByPoint + "]");
		} else {

			StringBuffer sortBySb = new StringBuffer();

			// The sort join hangs off the main alias, not the subquery alias, so its value is
			// available to the outer order by.
			String tabPoName = getSubTablePartHql(accPntInfoVo, tAlias, stAlias);

			sortBySb.append(" left join ");
			sortBySb.append(tabPoName);
			sortBySb.append(" with " + stAlias + ".accPntCode = ? ");

			queryContent.setSortByAccPntCode(accPntInfoVo.getCode());
			return sortBySb.toString();
		}
	}

	public String getSortByEndPartHql(RecordSetSortBy sortBy,
			List<QueryInfo> queryInfos, MdbInfoVo mdbInfoVo)
			throws InformationNotExistException,
			SystemInternalErrorException, BadRequestException {
		StringBuffer orderStr = new StringBuffer();
		RecordSetSortTypeEnum typeEnum = null;
		// No sortBy means ordering by code, descending by default.
		if (sortBy == null) {
			orderStr.append("order by " + tAlias + ".code ");
			orderStr.append(this.tranStorType(typeEnum));
			return orderStr.toString();
		}
		String sortByPoint = sortBy.getAccessPoint();
		// tranStorType maps a null sort type to descending.
		typeEnum = RecordSetSortConstants
				.constantEnum(sortBy.getSortType());
		String sortByType = this.tranStorType(typeEnum);
		if (sortByPoint == null) {
			orderStr.append("order by " + tAlias + ".code ");
			orderStr.append(sortByType);
			return orderStr.toString();
		} else {
			List<AccPntInfoVo> accPntInfoVos = mdbInfoVo.getStdInfoVo()
					.getAccPntInfoVos();
			AccPntInfoVo accPntInfoVo = getAccpntContent(sortByPoint,
					accPntInfoVos);
			if (accPntInfoVo == null) {
				throw new BadRequestException("未知的排序访问点 [" + sortByPoint + "]");
			}

			// Ordering by t_r requires the join from getSortByBeginPartHql with the same sortBy;
			// code descending breaks ties between equal values.
			orderStr.append("order by " + stAlias + ".attrValue ");
			orderStr.append(sortByType + " ," + stAlias + ".code desc");
			return orderStr.toString();
		}

	}

	public TempAccPntInfo getTempAccPntInfo(String accpnt,
			List<TempAccPntInfo> tempAccPntInfos) throws BadRequestException {
		// Linear search in which the first match wins; a null access point never matches and
		// always throws.
		for (TempAccPntInfo tempAccPntInfo : tempAccPntInfos) {
			AccPntInfoVo accPntInfoVo = tempAccPntInfo.getAccPntInfoVo();
			if (accpnt != null
					&& accPntInfoVo.getAccPnt().trim().equals(accpnt)) {
				return tempAccPntInfo;
			}
		}
		throw new BadRequestException("未知的访问点 [" + accpnt + "]");
	}

	public AccPntInfoVo getAccpntContent(String accpnt,
			List<AccPntInfoVo> accPntInfoVos) throws BadRequestException {
		// Same lookup over the standard's access-point list, with the same null and not-found
		// behaviour.
		for (AccPntInfoVo accPntInfoVo : accPntInfoVos) {
			if (accpnt != null
					&& accPntInfoVo.getAccPnt().trim().equals(accpnt)) {
				return accPntInfoVo;
			}
		}
		throw new BadRequestException("未知的访问点 [" + accpnt + "]");
	}

	public List<AccPntInfoVo> getAccpntContent(StdInfoVo stdInfoVo,
			ComplexCondition complexCond) throws BadRequestException {

		// Keyed by the request's access-point string, so a name repeated anywhere in the tree
		// collapses to one entry.
		List<AccPntInfoVo> accPntInfoVos = new ArrayList<AccPntInfoVo>();
		HashMap<String, AccPntInfoVo> accPntMap = new HashMap<String, AccPntInfoVo>();

		getAccpntOfQueryCondition(complexCond, stdInfoVo.getAccPntInfoVos(),
				accPntMap);

		Set<String> keySet = accPntMap.keySet();

		for (String key : keySet) {
			accPntInfoVos.add(accPntMap.get(key));
		}

		return accPntInfoVos;
	}

	private void getAccpntOfQueryCondition(ComplexCondition condition,
			List<AccPntInfoVo> accPntInfoVos,
			HashMap<String, AccPntInfoVo> accPntMap) throws BadRequestException {
		// Walks the whole tree depth-first, so any unknown point fails here before any query text
		// is built.
		ComplexCondition[] complexConds = condition.getComplexCondition();
		SimpleCondition[] simpleConds = condition.getSimpleCondition();

		if (simpleConds != null) {
			for (SimpleCondition simpleCond : simpleConds) {
				String accpnt = simpleCond.getAccessPoint();
				AccPntInfoVo accPntInfoVo = getAccpntContent(accpnt,
						accPntInfoVos);
				accPntMap.put(accpnt, accPntInfoVo);
			}
		}

		if (complexConds != null) {
			for (ComplexCondition _condition : complexConds) {
				getAccpntOfQueryCondition(_condition, accPntInfoVos, accPntMap);
			}
		}
	}

	private String getSubTablePartHql(AccPntInfoVo accPntInfoVo,
			String tatAlias, String subATAlias)
			throws SystemInternalErrorException {
		// The type is resolved before the aliases are checked; FT_NUMBER, FT_DATE and FT_BASE64
		// each pick their own collection property, and anything else uses the text one.
		LocalFieldTypeEnum accPntTypeEnum = LocalFieldTypeConstants
				.constantEnum(accPntInfoVo.getAccPntType());
		// A missing alias is logged in detail but reported to the caller only as a generic
		// internal error.
		if (tatAlias == null || subATAlias == null || "".equals(tatAlias)
				|| "".equals(subATAlias)) {
			logger.log(Level.ERROR,
					new SystemInternalErrorException("设置一对多表关系中的 主表和子表的关系语句错误!"));
			throw new SystemInternalErrorException("系统内部错误错误!");
		}
		if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_TEXT)) {
			return tatAlias + ".accPntTextTypePos " + subATAlias;
		} else if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_NUMBER)) {
			return tatAlias + ".accPntNumberTypePos " + subATAlias;
		} else if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_DATE)) {
			return tatAlias + ".accPntDateTypePos " + subATAlias;
		} else if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_BASE64)) {
			return tatAlias + ".accPntBase64TypePos " + subATAlias;
		} else {
			return tatAlias + ".accPntTextTypePos " + subATAlias;
		}
	}

	private String getTablePo(MdbInfoVo mdbInfoVo, AccPntInfoVo accPntInfoVo,
			String _tAlias) {
		// A null access point selects the base `_PO` entity; otherwise the name suffix follows the
		// type, with text as the fallback.
		if (accPntInfoVo == null) {
			return mdbInfoVo.getMdbId() + "_PO " + _tAlias + " ";
		}
		LocalFieldTypeEnum accPntTypeEnum = LocalFieldTypeConstants
				.constantEnum(accPntInfoVo.getAccPntType());
		if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_TEXT)) {
			return mdbInfoVo.getMdbId() + "_TEXT_PO " + _tAlias + " ";
		} else if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_NUMBER)) {
			return mdbInfoVo.getMdbId() + "_NUMBER_PO " + _tAlias + " ";
		} else if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_DATE)) {
			return mdbInfoVo.getMdbId() + "_DATE_PO " + _tAlias + " ";
		} else if (accPntTypeEnum.equals(LocalFieldTypeEnum.FT_BASE64)) {
			return mdbInfoVo.getMdbId() + "_BASE64_PO " + _tAlias + " ";
		} else {
			return mdbInfoVo.getMdbId() + "_TEXT_PO " + _tAlias + " ";
		}
	}

	private String transSimpOperator(ComparisonOperatorEnum comp)
			throws SystemInternalErrorException {
		// LIKE and LIKE_EQUAL both map to like; they differ only in how tranSimpCondtion wraps the
		// value. A null or other operator throws.
		if (comp == ComparisonOperatorEnum.EQUAL) {
			return "=";
		} else if (comp == ComparisonOperatorEnum.LESS_AND_EQUAL_THAN) {
			return "<=";
		} else if (comp == ComparisonOperatorEnum.LESS_THAN) {
			return "<";
		} else if (comp == ComparisonOperatorEnum.LIKE) {
			return "like";
		} else if (comp == ComparisonOperatorEnum.LIKE_EQUAL) {
			return "like";
		} else if (comp == ComparisonOperatorEnum.MORE_AND_EQUAL_THAN) {
			return ">=";
		} else if (comp == ComparisonOperatorEnum.MORE_THAN) {
			return ">";
		}
		throw new SystemInternalErrorException("无法识别的简单查询比较符类型");
	}

	private String transCompOperator(LogicOperatorEnum logp)
			throws SystemInternalErrorException {
		// Returned without spaces; the surrounding condition text supplies them. Only AND and OR
		// are accepted.
		if (logp == LogicOperatorEnum.AND) {
			return "and";
		} else if (logp == LogicOperatorEnum.OR) {
			return "or";
		}
		throw new SystemInternalErrorException("无法识别的复杂查询比较符类型 ");

	}

	private String tranStorType(RecordSetSortTypeEnum typeEnum)
			throws SystemInternalErrorException {
		// A null sort type defaults to descending, matching the order by used when no sortBy is
		// given.
		if (typeEnum == null)
			return "desc";
		if (typeEnum == RecordSetSortTypeEnum.ASCENDING) {
			return "asc";
		} else if (typeEnum == RecordSetSortTypeEnum.DESCENDING) {
			return "desc";
		}
		throw new SystemInternalErrorException("无法识别的排序类型");

	}

}
