/*
 * Reads and writes system settings kept in properties files under WEB-INF/config of the project's
 * absolute path rather than in mapped tables, so getTableName reports null. The manager account
 * and password live in manager.properties. Server settings are written to
 * DatabaseConfigure.properties and SystemConfigure.properties and read back through BasicParams.
 * The key strings in each reader must match those in the matching writer.
 * checkDatabaseUserPrivsAndRoles instead queries the database, using SQL and checks supplied by
 * the DatabaseOperation for the configured database.
 */
package com.ms.system.dao.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.dao.db.DatabaseConnect;
import com.ms.common.frame.dao.db.DatabaseOperation;
import com.ms.common.frame.dao.db.DatabaseOperationFactory;
import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.common.util.BasicParams;
import com.ms.common.util.Path;
import com.ms.common.util.PropertiesUtil;
import com.ms.system.dao.ISysConfigDao;
import com.ms.webapp.vo.MTSInfoVo;
import com.ms.webapp.vo.ManagerInfoVo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

public class SysConfigDaoImpl extends DefaultDaoImpl implements ISysConfigDao
{
	/**
	 * 得到主键字段名
	 */
	@Override
	public String getIdFieldName()
	{
		return "code";
	}

	/**
	 * 得到排序字段名
	 */
	@Override
	public String getOrderFieldName()
	{
		return "code";
	}

	/**
	 * 设置表名
	 */
	@Override
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}
	
	/**
	 * 得到表名
	 */
	@Override
	public String getTableName()
	{
	    // There is no entity name here, because every value this class handles comes from files or
	    // from the operation object.
	    return null;
	}
	
	/**
	 * 获取系统管理员配置信息
	 */
	@Override
	public IDefaultVo getManagerInfo() throws BusinessRuntimeException
	{
		try
		{
			ManagerInfoVo infoVo = new ManagerInfoVo();
			
			// The file is located from the project's absolute path as resolved from the Path
			// class, which is the same base updManagerInfo writes to.
			File filePath = new File(Path.getProjectAbsolutePath(Path.class) + "/WEB-INF/config/manager.properties");
			
			PropertiesUtil dbLoader = PropertiesUtil.loadFilePath(filePath.toString());
	        
			// These keys match the ones updManagerInfo writes, so a change to one side must be
			// made on both.
			infoVo.setAccount(dbLoader.getValue("system.manager.account"));
			infoVo.setPassword(dbLoader.getValue("system.manager.password"));
			
	        return infoVo;
		}
		catch(IOException ex)
		{
		    throw new BusinessRuntimeException(0, ex);
		}
	}

	/**
	 * 更新系统管理员配置信息
	 */
	@Override
	public void updManagerInfo(IDefaultVo defaultVo) throws BusinessRuntimeException
	{
		try
		{			
			Map<String, String> params = new HashMap<String, String>();
			
			// The argument must be a ManagerInfoVo, and a ClassCastException is not an
			// IOException, so it leaves this method unwrapped.
			params.put("system.manager.account", ((ManagerInfoVo)defaultVo).getAccount());
			params.put("system.manager.password", ((ManagerInfoVo)defaultVo).getPassword());
			
			// The second argument is the header text passed to writePropFile together with the two
			// entries.
			PropertiesUtil.writePropFile(Path.getProjectAbsolutePath(Path.class) + "/WEB-INF/config/manager.properties", "########## Manager Configure Info ##########", params);
		}
		catch(IOException ex)
		{
		    throw new BusinessRuntimeException(0, ex);
		}
	}
	
	/**
	 * 更新数据库配置信息<br>
	 * 更新系统配置信息<br>
	 */
	@Override
	public void updMetasmartServerConfig(MTSInfoVo configVo) throws BusinessRuntimeException
	{
		// Opening and at once closing a JDBC connection with the submitted settings tests them
		// first, so a bad URL or login throws before either file is written.
		try
		{
			// ************ 测试传递的数据库连接信息 *********************//
			DatabaseConnect.CloseConnection(DatabaseConnect.getJDBCConn(configVo));
					
			/***************************写实体数据库配置属性文件********************************/
			Map<String, String> dbMap = new HashMap<String, String>();
			
			dbMap.put("metasmart.database.type", configVo.getDbType());
			dbMap.put("metasmart.database.url", configVo.getDbJdbcUrl());
			dbMap.put("metasmart.database.username", configVo.getDbUsr());
			dbMap.put("metasmart.database.password", configVo.getDbPwd());
			// Dialect and driver class are not taken from the caller but derived from the database
			// type through BasicParams.
			dbMap.put("hibernate.dialect", BasicParams.getHBDialect(configVo.getDbType()));
			dbMap.put("metasmart.database.DriverClass", BasicParams.getDBDriver(configVo.getDbType()));
			
			// The database file is written before the system file, so if the second write fails
			// the first has already changed.
			PropertiesUtil.writePropFile(Path.getProjectAbsolutePath(Path.class) + "/WEB-INF/config/DatabaseConfigure.properties", "########## JDBC Configure Info ##########", dbMap);
			
			/***************************更新系统配置属性文件********************************/
			Map<String, String> sysMap = new HashMap<String, String>();
			// Each key here is read back under the same name by getMetasmartServerConfig.
			sysMap.put("xsd.analyze.depth", configVo.getXsdDepth());
			sysMap.put("mtd.expt.max.count", configVo.getExptMaxCount());
			sysMap.put("tree.node.stat.ectTime", configVo.getTreeEctTime());
			sysMap.put("tree.node.stat.ectGrary", configVo.getTreeEctGrary());
			sysMap.put("metasmart.serial.number", configVo.getSerialNumber());
			sysMap.put("metasmart.query.MaxRetrieve", configVo.getQueryMaxRetrieve());
			sysMap.put("metasmart.capabilites.ServiceSign", configVo.getServiceSign());
			sysMap.put("mtd.schema.validate", configVo.getIsLoaclSchemaValidate());
			sysMap.put("metasmart.capabilites.ServiceAbstract", configVo.getServiceDesc());
			sysMap.put("metasmart.capabilites.ServiceType", configVo.getServiceTypeInfo());
			sysMap.put("metasmart.capabilites.ServiceProvider", configVo.getServiceUsrInfo());
			
			PropertiesUtil.writePropFile(Path.getProjectAbsolutePath(Path.class) + "/WEB-INF/config/SystemConfigure.properties", "########## SYSTEM Configure Info ##########", sysMap);
		}
		catch(Exception ex)
		{
			// Any failure, including the connection test, surfaces as BusinessRuntimeException.
			throw new BusinessRuntimeException(0, ex);
		}
	}

	/**
	 * 加载系统配置信息
	 */
	@Override
	public MTSInfoVo getMetasmartServerConfig() throws BusinessRuntimeException
	{
		try
		{
			MTSInfoVo infoVo = new MTSInfoVo();

			Map<String, String> dbMap = BasicParams.getDBConfigureInfo();
			
			infoVo.setDbType(dbMap.get("metasmart.database.type"));
			infoVo.setDbJdbcUrl(dbMap.get("metasmart.database.url"));
			infoVo.setDbPwd(dbMap.get("metasmart.database.password"));
			infoVo.setDbUsr(dbMap.get("metasmart.database.username"));
			// The list of database names is not among the values updMetasmartServerConfig writes
			// and comes from BasicParams alone.
			infoVo.setDbNameList(BasicParams.getDBNameList());
			
			Map<String, String> sysMap = BasicParams.getSystemConfigureInfo();
			infoVo.setXsdDepth(sysMap.get("xsd.analyze.depth"));
			infoVo.setExptMaxCount(sysMap.get("mtd.expt.max.count"));
			infoVo.setTreeEctTime(sysMap.get("tree.node.stat.ectTime"));
			infoVo.setTreeEctGrary(sysMap.get("tree.node.stat.ectGrary"));
			infoVo.setSerialNumber(sysMap.get("metasmart.serial.number"));
			infoVo.setQueryMaxRetrieve(sysMap.get("metasmart.query.MaxRetrieve"));
			infoVo.setServiceSign(sysMap.get("metasmart.capabilites.ServiceSign"));
			infoVo.setIsLoaclSchemaValidate(sysMap.get("mtd.schema.validate"));
			infoVo.setServiceDesc(sysMap.get("metasmart.capabilites.ServiceAbstract"));
			infoVo.setServiceTypeInfo(sysMap.get("metasmart.capabilites.ServiceType"));
			infoVo.setServiceUsrInfo(sysMap.get("metasmart.capabilites.ServiceProvider"));
			
			return infoVo;
		}
		catch(IOException ex)
		{
			// Only IOException is wrapped, and other exceptions propagate as they are.
			throw new BusinessRuntimeException(0, ex);
		}
	}

	/**
	 * 检查登陆用户是否具有指定的权限和角色
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void checkDatabaseUserPrivsAndRoles() throws BusinessRuntimeException
	{
		Query query = null;
		List queryList = null;
		// The session is taken outside the try so that the finally block can always clear and
		// close it, even when a check fails.
		Session session = getSession();
		
		try
		{
			DatabaseOperation operation = DatabaseOperationFactory.getOperater();
			
			// 获取用户是否具备规定的权限 
			String priviledge = operation.getDatabaseUserPrivsSql();

			// A null SQL string means the current database has no privilege check, so the step is
			// skipped; the role check below follows the same rule.
			if(priviledge != null)
			{
				query = session.createSQLQuery(priviledge);
				
				queryList = query.list();
				
				// The rows are handed back to the same operation object, which decides whether
				// they meet its requirement.
				operation.checkDatabaseUserPrivs(queryList);
			}

			// 获取用户是否有规定的角色
			String roles = operation.getDatabaseUserRolesSql();
			
			if(roles != null)
			{
				query = session.createSQLQuery(roles);
				
				queryList = query.list();
				
				operation.checkDatabaseUserRoles(queryList);
			}
		}
		catch(Exception e)
		{
			throw new BusinessRuntimeException(0, e);
		}
		finally
		{
			session.clear();
			session.close();
		}
	}
}
