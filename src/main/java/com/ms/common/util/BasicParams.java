/*
 * Gathers the property key names, configuration file paths and fixed limits used across the
 * server, and offers static readers for the database and system configuration. Each reader builds
 * an absolute path by appending a /WEB-INF relative path to
 * Path.getProjectAbsolutePath(Path.class). It loads that properties file through PropertiesUtil
 * and returns either a single value or the whole key set. Template files for names, drivers,
 * dialects and JDBC addresses are keyed by a database type string of the kind getDBType reads from
 * DatabaseConfigure.properties. The class is final, keeps no state besides its logger, and rereads
 * files on every call.
 */
package com.ms.common.util;

import com.ms.webapp.vo.DBNameVo;
import com.ms.webapp.vo.MTSInfoVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 基本参数属性
 * 
 * 
 */
public final class BasicParams {
	/**
	 * 初始化日志记录
	 */
	private static Logger logger = Logger.getLogger(BasicParams.class);

	/**
	 * 数据库的详细信息
	 */
	/** 数据库 URL 地址 */
	public static final String METASMART_DATABASE_URL = "metasmart.database.url";
	/** 数据库 用户名 */
	public static final String METASMART_DATABASE_USERNAME = "metasmart.database.username";
	/** 数据库 密码 */
	public static final String METASMART_DATABASE_PASSWORD = "metasmart.database.password";
	/** 数据库 类型 */
	public static final String METASMART_DATABASE_TYPE = "metasmart.database.type";
	/** 数据库 驱动类 */
	public static final String METASMART_DATABASE_DRIVERCLASS = "metasmart.database.DriverClass";

	/** HIBERNATE方言 */
	public static final String HIBERNATE_DIALECT = "hibernate.dialect";
	/** SQL 语句是否输出到控制台 */
	public static final String HIBERNATE_SHOW_SQL = "hibernate.show_sql";
	/** 格式化 SQL 语句 */
	public static final String HIBERNATE_FORMAT_SQL = "hibernate.format_sql";
	/** 自动创建表 */
	public static final String HIBERNATE_HBM2DDL_AUTO = "hibernate.hbm2ddl.auto";
	/** HIBERNATE QUERY FACTORY_CLASS */
	public static final String HIBERNATE_QUERY_FACTORY_CLASS = "hibernate.query.factory_class";

	/**
	 * 系统的版本等信息
	 */
	/** 提供者 */
	public static final String METASMART_CAPABILITES_SERVICEPROVIDER = "metasmart.capabilites.ServiceProvider";
	/** 服务类型 */
	public static final String METASMART_CAPABILITES_SERVICETYPE = "metasmart.capabilites.ServiceType";
	/** 服务代号 */
	public static final String METASMART_CAPABILITES_SERVICESIGN = "metasmart.capabilites.ServiceSign";
	/** 服务名称 */
	public static final String METASMART_CAPABILITES_SERVICEABSTRACT = "metasmart.capabilites.ServiceAbstract";

	/**
	 * STD的一些分析设置
	 */
	/** 解析深度 */
	public static final String XSD_ANALYZE_DEPTH = "xsd.analyze.depth";
	/** 元数据描述校验 */
	public static final String MTD_LOACL_SCHEMA_VALIDATE = "mtd.schema.validate";

	/**
	 * 检索的最大记录数
	 */
	public static final String SYSTEM_MAX_RETRIEVE = "metasmart.system.MaxRetrieve";
	/**
	 * 查询的最大记录数
	 */
	public static final String QUERY_MAX_RETRIEVE = "metasmart.query.MaxRetrieve";

	/**
	 * 导出最大元数据记录数
	 */
	public static final String EXPT_MAX_COUNT = "mtd.expt.max.count";

	/**
	 * 设置管理员用户名和密码
	 */
	public static final String SYSTEM_MANAGER_ACCOUNT = "system.manager.account";
	/**
	 * Like the other metasmart and system constants, this is the key name looked up in a
	 * properties file, not the value itself.
	 */
	public static final String SYSTEM_MANAGER_PASSWORD = "system.manager.password";

	/**
	 * 系统序列号
	 */
	public static final String SYSTEM_SERIAL_NUMBER = "metasmart.serial.number";
	/**
	 * 树节点统计配置
	 */
	public static final String TREE_STAT_ECTTIME = "tree.node.stat.ectTime";
	/**
	 * 树节点统计配置
	 */
	public static final String TREE_STAT_ECTGRARY = "tree.node.stat.ectGrary";
	/**
	 * 定时任务的自动生成文档的地址
	 */
	public static final String TIME_TASK_JOB_XSD = "/WEB-INF/conf/task.xsd";
	public static final String TIME_TASK_TREE_JOB_XMLPATH = "/WEB-INF/conf/task.xml";

	/** 默认的客人账号和密码 */
	public static final String DEFAULT_GUEST_ACCOUNT = "guest";
	/**
	 * The guest account and the guest password share the same literal value.
	 */
	public static final String DEFAULT_GUEST_PASSWORD = "guest";

	/**
	 * 管理配置文件地址
	 */
	public static final String MANAGER_CONFIG_FILE = "/WEB-INF/config/manager.properties";

	/**
	 * 系统配置文件
	 */
	public static final String SYSTEM_CONFIGURE_FILE = "/WEB-INF/config/SystemConfigure.properties";

	/**
	 * 数据库配置文件
	 */
	public static final String DATABASE_CONFIGGURE_FILE = "/WEB-INF/config/DatabaseConfigure.properties";

	/**
	 * 数据库地址模版
	 */
	public static final String DATABSSE_ADDRESS_TEMPLATE = "/WEB-INF/config/address.properties";
	/**
	 * 数据库名称模版
	 */
	public static final String DATABASE_NAME_TEMPLATE = "/WEB-INF/config/database.properties";
	/**
	 * 方言模版地址
	 */
	public static final String HIBERNATE_DIALECT_TEMPLATE = "/WEB-INF/config/dialect.properties";
	/**
	 * 驱动模版地址
	 */
	public static final String DATABASE_DRIVER_TEMPLATE = "/WEB-INF/config/driver.properties";

	/**
	 * STD的相对路径
	 */
	public static final String STD_RELATIVE_PATH = "/xsd";
	/**
	 * 导出文件的相对路径
	 */
	public static final String EXPT_RELATIVE_PATH = "/exptfile";

	/**
	 * 支持的XML类型名称
	 */
	public static final String XML_TYPE_NAME = ".xml";
	/**
	 * 支持的zip类型名称
	 */
	public static final String ZIP_TYPE_NAME = ".zip";

	/**
	 * 允许上传的最大文件
	 */
	public static final int MAX_POST_SIZE = 1048576000;
	/**
	 * 元数据服务器版本
	 */
	public static final String METADATA_SERVER_SYSTEM_VERSION = "3.1";

	/**
	 * 获取数据库名称列表
	 * 
	 * @return
	 * @throws IOException
	 */
	public static List<DBNameVo> getDBNameList() throws IOException {
		// Reads database.properties from the project path and turns each key into a DBNameVo. The
		// key becomes dbKey and its value becomes dbName, in the order getKeys_Yes gives them.
		List<DBNameVo> dbNameList = new ArrayList<DBNameVo>();
		String dbNameFile = new StringBuilder(String.valueOf(Path
				.getProjectAbsolutePath(Path.class))).append(
				DATABASE_NAME_TEMPLATE).toString();
		// 读取template文件
		PropertiesUtil loaderDBName = PropertiesUtil.loadFilePath(dbNameFile);

		// Each key is cast to String, so a key of another type would throw ClassCastException.
		List<?> dbKeyList = loaderDBName.getKeys_Yes();
		for (Object key : dbKeyList) {
			DBNameVo nameVo = new DBNameVo();
			nameVo.setDbKey((String) key);
			nameVo.setDbName(loaderDBName.getValue((String) key));
			dbNameList.add(nameVo);
		}
		return dbNameList;
	}

	/**
	 * 获取数据库配置文件列表
	 * 
	 * @return
	 * @throws IOException
	 */
	public static Map<String, String> getDBConfigureInfo() throws IOException {
		// Any IOException, including a missing file, is logged at WARN with its original message
		// and stack. It is then replaced by a new IOException that carries only a fixed message,
		// so callers see only that message.
		try {
			File filePath = new File(new StringBuilder(String.valueOf(Path
					.getProjectAbsolutePath(Path.class))).append(
					DATABASE_CONFIGGURE_FILE).toString());
			// Opens the file as a stream and loads it with loadStream, unlike the other readers,
			// which use loadFilePath.
			InputStream ips = new FileInputStream(filePath);

			// 得到数据库配置文件列表
			PropertiesUtil prop = PropertiesUtil.loadStream(ips);
			return prop.getKeysAndValues_No();
		} catch (IOException e) {
			logger.log(Level.WARN, e.getMessage(), e);
			throw new IOException("加载数据库配置文件失败！");
		}
	}

	/**
	 * 获取数据库类型
	 * 
	 * @return
	 */
	public static String getDBType() throws IOException {

		// 得到当前使用数据库类型
		String configFile = new StringBuilder(String.valueOf(Path
				.getProjectAbsolutePath(Path.class))).append(
				DATABASE_CONFIGGURE_FILE).toString();
		// 读取template文件
		PropertiesUtil loaderDBConfig = PropertiesUtil
				.loadFilePath(configFile);
		// Reads the database type key from DatabaseConfigure.properties on each call. Unlike
		// getDBConfigureInfo, a load failure here propagates unwrapped.
		return loaderDBConfig.getValue(METASMART_DATABASE_TYPE);
	}

	/**
	 * 获取数据库名称 :同类型数据库不同版本
	 * 
	 * @param dbType
	 * @return
	 * @throws IOException
	 */
	public static String getDBName(String dbType) throws IOException {

		// Each template reader rereads its file on every call, and nothing is cached between
		// calls.
		String dbNameFile = new StringBuilder(String.valueOf(Path
				.getProjectAbsolutePath(Path.class))).append(
				DATABASE_NAME_TEMPLATE).toString();
		// 读取template文件
		PropertiesUtil loaderDBName = PropertiesUtil.loadFilePath(dbNameFile);
		// Returns the value stored under dbType in database.properties.
		return loaderDBName.getValue(dbType);
	}

	/**
	 * 获取数据库驱动类
	 * 
	 * @param dbType
	 * @return
	 * @throws IOException
	 */
	public static String getDBDriver(String dbType) throws IOException {

		String driverFile = new StringBuilder(String.valueOf(Path.getProjectAbsolutePath(Path.class)))
				.append(DATABASE_DRIVER_TEMPLATE).toString();
		// 读取template文件
		PropertiesUtil loaderDBDriver = PropertiesUtil.loadFilePath(driverFile);
		// Returns the driver class name stored under dbType in driver.properties.
		return loaderDBDriver.getValue(dbType);
	}

	/**
	 * 获取数据库连接地址
	 * 
	 * @return
	 * @throws IOException
	 */
	public static String getDBJdbcUrl(MTSInfoVo infoVo) throws IOException {

		String jdbcUrlFile = new StringBuilder(String.valueOf(Path
				.getProjectAbsolutePath(Path.class))).append(
				DATABSSE_ADDRESS_TEMPLATE).toString();
		// 读取template文件
		PropertiesUtil loaderDBAddress = PropertiesUtil
				.loadFilePath(jdbcUrlFile);
		String tempAddress = loaderDBAddress.getValue(infoVo.getDbType());
		// 将参数设置进去
		tempAddress = tempAddress.replace("<server_name>",
				infoVo.getDbIpAcces());
		// String.replace swaps every occurrence of the placeholder, so a template may repeat one.
		tempAddress = tempAddress.replace("<port>", infoVo.getDbPort());
		tempAddress = tempAddress.replace("<dbname>", infoVo.getDbName());
		return tempAddress;
	}

	/**
	 * 获取hibernate的dialect
	 * 
	 * @param dbType
	 * @return
	 * @throws IOException
	 */
	public static String getHBDialect(String dbType) throws IOException {

		String dialectFile = new StringBuilder(String.valueOf(Path
				.getProjectAbsolutePath(Path.class))).append(
				HIBERNATE_DIALECT_TEMPLATE).toString();
		// 读取template文件
		PropertiesUtil loaderDBNDialect = PropertiesUtil
				.loadFilePath(dialectFile);
		// Returns the Hibernate dialect class name stored under dbType in dialect.properties.
		return loaderDBNDialect.getValue(dbType);
	}

	/**
	 * 加载系统配置文件列表
	 * 
	 * @return
	 * @throws IOException
	 */
	public static Map<String, String> getSystemConfigureInfo()
			throws IOException {
		// Loads by file path and wraps failures the same way as getDBConfigureInfo: the original
		// is logged at WARN, then rethrown as a new IOException with a fixed message.
		try {
			// 得到系统配置文件列表
			PropertiesUtil prop = PropertiesUtil.loadFilePath(new StringBuilder(
					String.valueOf(Path.getProjectAbsolutePath(Path.class))).append(
					SYSTEM_CONFIGURE_FILE).toString());
			return prop.getKeysAndValues_No();
		} catch (IOException e) {
			logger.log(Level.WARN, e.getMessage(), e);
			throw new IOException("加载系统配置文件失败！");
		}

	}
}
