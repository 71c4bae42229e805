/*
 * Manages the storage behind each metadatabase, identified by an mdbId, and gives plain DAO access
 * to the MdbInfoPo records that list them. createHbmFile fills a mapping template with entity and
 * table names prefixed by the mdbId. createNewSessionFactory compiles those mappings and hands
 * them to the shared session factory, after which SchemaExport creates or drops the mapped tables.
 * Other DDL comes as native SQL, either from DatabaseOperationFactory's operator or, in
 * createIndex, built inline. The mdbId entities must be registered before clearMetadata or
 * queryMtdTotalQuantity can name them in HQL.
 */
package com.ms.system.dao.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.expt.PersistenceRuntimeException;
import com.ms.common.frame.dao.db.DatabaseOperationFactory;
import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.util.HelperTools;
import com.ms.system.dao.IMdbManageDao;
import com.ms.system.po.MdbInfoPo;
import com.ms.webapp.vo.MdbInfoVo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.cfg.Configuration;
import org.hibernate.impl.SessionFactoryImpl;
import org.hibernate.tool.hbm2ddl.SchemaExport;

@SuppressWarnings("unchecked")
public class MdbManageDaoImpl extends DefaultDaoImpl implements IMdbManageDao {

	/**
	 * Logger is created per instance and named after the runtime class, so a subclass logs under
	 * its own name.
	 */
	protected Logger logger = Logger.getLogger(this.getClass());

	@Override
	public String getIdFieldName() {
		return "code";
	}

	@Override
	public String getOrderFieldName() {
		return "code";
	}

	@Override
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	@Override
	public String getTableName() {
		return tableName == null ? "MdbInfoPo" : tableName;
	}

	/**
	 * The mapping is registered first because SchemaExport generates DDL only for the tables in
	 * the Configuration it receives. execute(true, true, false, true) echoes the script, runs it
	 * and limits it to create statements, so nothing is dropped first. An IOException from reading
	 * the template becomes a BusinessRuntimeException with code 0.
	 */
	@Override
	public void initSingleMetadatabase(String mdbId)
			throws BusinessRuntimeException {
		this.logger.info("Create MetaDataBase SessionFactory Start...");
		try {
			List<String> hbmXMLList = new ArrayList<String>();
			String hbmXML = this.createHbmFile(mdbId);
			hbmXMLList.add(hbmXML);
			Configuration cfg = this.createNewSessionFactory(hbmXMLList);
			SchemaExport export = new SchemaExport(cfg,
					((SessionFactoryImpl) getSessionFactory()).getSettings());
			export.execute(true, true, false, true);
		} catch (IOException e) {
			throw new BusinessRuntimeException(0, e);
		}
		this.logger.info("Create MetaDataBase SessionFactory Success...");
	}

	/**
	 * 创建索引
	 */
	public void createIndex(String mdbId){
		// Creates nine indexes, on ATTRVALUE, ACCPNTCODE and MDRCODE of the NUMBER, VARCHAR and
		// DATE data tables; the CLOB_DATA table gets none. The tables must already exist, as
		// mapped by createHbmFile.
		Session session = this.getSession();
		// For mdbId M1 this yields CREATE INDEX M1_1 ON M1_NUMBER_DATA (ATTRVALUE). The suffixes
		// run 1 to 6 and then 10 to 12.
		String sql1 = new StringBuilder("CREATE INDEX ").append(mdbId)
				.append("_1").append(" ON ").append(mdbId)
				.append("_NUMBER_DATA (ATTRVALUE)").toString();
		String sql2 = new StringBuilder("CREATE INDEX ").append(mdbId)
				.append("_2").append(" ON ").append(mdbId)
				.append("_NUMBER_DATA (ACCPNTCODE)").toString();
		String sql3 = new StringBuilder("CREATE INDEX ").append(mdbId)
				.append("_3").append(" ON ").append(mdbId)
				.append("_NUMBER_DATA (MDRCODE)").toString();
		String sql4 = new StringBuilder("CREATE INDEX ").append(mdbId)
				.append("_4").append(" ON ").append(mdbId)
				.append("_VARCHAR_DATA (ATTRVALUE)").toString();
		String sql5 = new StringBuilder("CREATE INDEX ").append(mdbId)
				.append("_5").append(" ON ").append(mdbId)
				.append("_VARCHAR_DATA (ACCPNTCODE)").toString();
		String sql6 = new StringBuilder("CREATE INDEX ").append(mdbId)
				.append("_6").append(" ON ").append(mdbId)
				.append("_VARCHAR_DATA (MDRCODE)").toString();
		String sql10 = new StringBuilder("CREATE INDEX ").append(mdbId)
				.append("_10").append(" ON ").append(mdbId)
				.append("_DATE_DATA (ATTRVALUE)").toString();
		String sql11 = new StringBuilder("CREATE INDEX ").append(mdbId)
				.append("_11").append(" ON ").append(mdbId)
				.append("_DATE_DATA (ACCPNTCODE)").toString();
		String sql12 = new StringBuilder("CREATE INDEX ").append(mdbId)
				.append("_12").append(" ON ").append(mdbId)
				.append("_DATE_DATA (MDRCODE)").toString();
		
		// Statements run in order on the current session. If one throws, the later indexes are not
		// created and the earlier ones remain.
		SQLQuery sqlQuery1 = session.createSQLQuery(sql1);
		sqlQuery1.executeUpdate();
		SQLQuery sqlQuery2 = session.createSQLQuery(sql2);
		sqlQuery2.executeUpdate();
		SQLQuery sqlQuery3 = session.createSQLQuery(sql3);
		sqlQuery3.executeUpdate();
		SQLQuery sqlQuery4 = session.createSQLQuery(sql4);
		sqlQuery4.executeUpdate();
		SQLQuery sqlQuery5 = session.createSQLQuery(sql5);
		sqlQuery5.executeUpdate();
		SQLQuery sqlQuery6 = session.createSQLQuery(sql6);
		sqlQuery6.executeUpdate();
		SQLQuery sqlQuery10 = session.createSQLQuery(sql10);
		sqlQuery10.executeUpdate();
		SQLQuery sqlQuery11 = session.createSQLQuery(sql11);
		sqlQuery11.executeUpdate();
		SQLQuery sqlQuery12 = session.createSQLQuery(sql12);
		sqlQuery12.executeUpdate();
	}
	
	/**
	 * Registers mappings for every MdbInfoPo record in one Configuration, without running
	 * SchemaExport, so no tables are created here.
	 */
	@Override
	public void initAllMetadatabase() {
		try {
			this.logger.info("Create All MetaDataBase SessionFactory Start...");
			List<String> hbmXMLList = new ArrayList<String>();
			// Every template is read before anything is registered, so a failure for one mdbId
			// leaves none of them registered.
			List<IDefaultPo> defaultPos = this.find();
			for (IDefaultPo defaultPo : defaultPos) {
				String hbmXML = this
						.createHbmFile(((MdbInfoPo) defaultPo).getMdbId());
				hbmXMLList.add(hbmXML);
			}
			this.createNewSessionFactory(hbmXMLList);
			this.logger.info("Create All MetaDataBase SessionFactory Success...");
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
		}
	}

	/**
	 * 创建新的映射配置并添加到SessionFactory
	 */
	public Configuration createNewSessionFactory(List<String> hbmXMLList) {
		// SessionFactory添加新的映射
		Configuration cfg = new Configuration();
		// Starts from a fresh Configuration. An empty list still produces an empty Configuration,
		// which is passed on.
		for (String hbmXML : hbmXMLList) {
			cfg.addXML(hbmXML);
		}
		// No SessionFactory is built here. buildMappings completes the metadata, the existing
		// factory receives it through addNewConfig, and the Configuration is returned for
		// SchemaExport.
		cfg.buildMappings();

		((SessionFactoryImpl) getSessionFactory()).addNewConfig(cfg);

		return cfg;
	}

	@Override
	public IDefaultPo findMdbInfo(String mdbId) {
		// Builds FROM <entity> AS <alias> WHERE <alias>.mdbId = ?, taking the alias from
		// getTableByName and binding the trimmed mdbId as the parameter.
		String hql = new StringBuilder("FROM ").append(this.getTableName())
				.append(" AS ").append(this.getTableByName(this.getTableName()))
				.append(" WHERE ").append(
						this.getTableByName(this.getTableName())).append(
						".mdbId = " + "?").toString();
		List<?> list = this.getHibernateTemplate().find(hql, mdbId.trim());
		// Returns the first match, or null when no record has that mdbId.
		return list.isEmpty() ? null : (IDefaultPo) list.get(0);
	}

	/**
	 * 清除元数据中原来数据
	 */
	@Override
	public void clearMetadata(String mdbId) {
		// Loads every row of the mdbId_PO entity and then deletes them one at a time by entity
		// name, so all rows are held in memory during the loop.
		String hql = new StringBuilder("FROM ").append(mdbId).append("_PO")
				.toString();
		List<?> list = this.getHibernateTemplate().find(hql);
		for (Object obj : list) {
			this.getHibernateTemplate().delete(
					new StringBuilder(mdbId).append("_PO").toString(), obj);
		}
	}

	@Override
	public int queryMtdTotalQuantity(String mdbId) {
		// With mdbId " M1 " the HQL is SELECT COUNT(*) FROM M1_PO. Its single Long result is
		// narrowed to int.
		String hql = new StringBuilder("SELECT COUNT(*) FROM ").append(
				mdbId.trim()).append("_PO").toString();
		List<?> list = this.getHibernateTemplate().find(hql);
		return ((Long) list.get(0)).intValue();
	}

	/**
	 * Runs the database-specific CREATE statement that the operator builds from the mdbId and the
	 * VO's standard info. Any failure, including a null VO, is rethrown as
	 * PersistenceRuntimeException with code 0.
	 */
	@Override
	public void createMetaDatabase(MdbInfoVo mdbInfoVo)
			throws PersistenceRuntimeException {
		try{
			Session session = this.getSession();
			String createMdbSql = DatabaseOperationFactory.getOperater()
					.getCreateMetaDatabaseSql(mdbInfoVo.getMdbId(), mdbInfoVo.getStdInfoVo());
			SQLQuery sqlQuery = session.createSQLQuery(createMdbSql);
			sqlQuery.executeUpdate();
		}catch(Exception e){
			throw new PersistenceRuntimeException(0, e);
		}
	}

	/**
	 * Follows the same pattern as the helpers below: the operator supplies DDL for this mdbId, it
	 * runs as a native update, and errors become PersistenceRuntimeException code 0.
	 */
	@Override
	public void createMdbSequence(String mdbId)
			throws PersistenceRuntimeException {
		try{
			Session session = this.getSession();
			String createSqSql = DatabaseOperationFactory.getOperater()
					.getCreateMdbSequenceSql(mdbId);
			SQLQuery sqlQuery = session.createSQLQuery(createSqSql);
			sqlQuery.executeUpdate();
		}catch(Exception e){
			throw new PersistenceRuntimeException(0, e);
		}
	}

	/**
	 * Runs the operator's ctxxpath DDL for this mdbId.
	 */
	@Override
	public void createMdbCtxxpath(String mdbId)
			throws PersistenceRuntimeException {
		try{
			Session session = this.getSession();
			String createCtxxPathSql = DatabaseOperationFactory.getOperater()
					.getCreateMdbCtxxpathSql(mdbId);
			SQLQuery sqlQuery = session.createSQLQuery(createCtxxPathSql);
			sqlQuery.executeUpdate();
		}catch(Exception e){
			throw new PersistenceRuntimeException(0, e);
		}
	}

	/**
	 * Runs the operator's context DDL for this mdbId.
	 */
	@Override
	public void createMdbContext(String mdbId)
			throws PersistenceRuntimeException {
		try{
			Session session = this.getSession();
			String createContextSql = DatabaseOperationFactory.getOperater()
					.getCreateMdbContextSql(mdbId);
			SQLQuery sqlQuery = session.createSQLQuery(createContextSql);
			sqlQuery.executeUpdate();
		}catch(Exception e){
			throw new PersistenceRuntimeException(0, e);
		}
	}

	/**
	 * Runs the operator's XML index DDL for this mdbId.
	 */
	@Override
	public void createMdbXmlIndex(String mdbId) throws PersistenceRuntimeException {
		try{
			Session session = this.getSession();
			String createXmlIndexSql = DatabaseOperationFactory.getOperater()
					.getCreateMdbXmlIndexSql(mdbId);
			SQLQuery sqlQuery = session.createSQLQuery(createXmlIndexSql);
			sqlQuery.executeUpdate();
		}catch(Exception e){
			throw new PersistenceRuntimeException(0, e);
		}
	}

	/**
	 * The mapping is rebuilt and registered again because SchemaExport derives the DROP statements
	 * from the Configuration. execute(true, true, true, false) echoes and runs only the drop part.
	 */
	@Override
	public void dropMetaDatabase(String mdbId) throws BusinessRuntimeException {
		try {
			List<String> hbmXMLList = new ArrayList<String>();
			String hbmXML = this.createHbmFile(mdbId);
			hbmXMLList.add(hbmXML);
			Configuration cfg = this.createNewSessionFactory(hbmXMLList);
			SchemaExport export = new SchemaExport(cfg,
					((SessionFactoryImpl) getSessionFactory()).getSettings());
			export.execute(true, true, true, false);
		} catch (IOException e) {
			throw new BusinessRuntimeException(0, e);
		}
	}

	/**
	 * Runs the operator's sequence-drop DDL, wrapping any error as PersistenceRuntimeException
	 * code 0.
	 */
	@Override
	public void dropMdbSequence(String mdbId)
			throws PersistenceRuntimeException {
		try {
			Session session = this.getSession();
			String dropMdbSequenceSql = DatabaseOperationFactory.getOperater()
					.getDropMdbSequenceSql(mdbId);
			SQLQuery sqlQuery = session.createSQLQuery(dropMdbSequenceSql);
			sqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new PersistenceRuntimeException(
					0, e);
		}

	}

	/**
	 * 生成映射文件
	 */
	public String createHbmFile(String mdbId) throws IOException {
		InputStream stream = null;
		try {
			// The template is resolved relative to this class's package because the path has no
			// leading slash.
			stream = this.getClass().getResourceAsStream(
					"hibernate_mapping_template.hbm.xml");
			String hbmXML = HelperTools.inputStreamToString(stream, "UTF-8");
			// String.replace substitutes every occurrence. For mdbId M1 the pairs are M1_PO on
			// M1_MD, M1_XML_PO on M1_XML_MD, M1_TEXT_PO on M1_VARCHAR_DATA, M1_NUMBER_PO on
			// M1_NUMBER_DATA, M1_DATE_PO on M1_DATE_DATA and M1_BASE64_PO on M1_CLOB_DATA.
			hbmXML = hbmXML.replace("${mtd-entity-name}", new StringBuilder(
					mdbId).append("_PO").toString());
			hbmXML = hbmXML.replace("${mtd-table}", new StringBuilder(mdbId)
					.append("_MD").toString());
			hbmXML = hbmXML.replace("${xml-entity-name}", new StringBuilder(
					mdbId).append("_XML_PO").toString());
			hbmXML = hbmXML.replace("${xml-table}", new StringBuilder(mdbId)
					.append("_XML_MD").toString());

			// XML字段类型替换为OracleXMLType
			hbmXML = hbmXML.replace("${xml-mdxml-type}",
					"com.ms.common.frame.dao.db.oracle.OracleXMLType");

			hbmXML = hbmXML.replace("${text-entity-name}", new StringBuilder(
					mdbId).append("_TEXT_PO").toString());
			hbmXML = hbmXML.replace("${text-table}", new StringBuilder(mdbId)
					.append("_VARCHAR_DATA").toString());

			hbmXML = hbmXML.replace("${number-entity-name}",
					new StringBuilder(mdbId).append("_NUMBER_PO").toString());
			hbmXML = hbmXML.replace("${number-table}", new StringBuilder(mdbId)
					.append("_NUMBER_DATA").toString());

			hbmXML = hbmXML.replace("${date-entity-name}", new StringBuilder(
					mdbId).append("_DATE_PO").toString());
			hbmXML = hbmXML.replace("${date-table}", new StringBuilder(mdbId)
					.append("_DATE_DATA").toString());

			hbmXML = hbmXML.replace("${base64-entity-name}",
					new StringBuilder(mdbId).append("_BASE64_PO").toString());
			hbmXML = hbmXML.replace("${base64-table}", new StringBuilder(mdbId)
					.append("_CLOB_DATA").toString());
			return hbmXML;
		} finally {
			// The stream is closed even when reading or substitution throws. The null check covers
			// a template that was not found.
			if (stream != null) {
				stream.close();
			}
		}
	}
}
