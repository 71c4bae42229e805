package com.ms.common.frame.dao.db;

import com.ms.common.expt.BadRequestException;
import com.ms.common.expt.IncorrectParameterException;
import com.ms.common.expt.InformationNotExistException;
import com.ms.common.expt.NullParameterException;
import com.ms.common.expt.SystemInternalErrorException;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.StdInfoVo;
import com.ms.websvc.server.request.xsd.ComplexCondition;
import com.ms.websvc.server.request.xsd.RecordSetSortBy;
import com.ms.websvc.server.request.xsd.TimeScope;

import java.util.List;

import javax.mail.AuthenticationFailedException;

import org.apache.log4j.Logger;

/**
 * 数据库操作
 */
public abstract class DatabaseOperation {
    
	/** 日志 */
    protected Logger        logger = Logger.getLogger(DatabaseOperation.class);
    
    /**
     * 检查数据库用户权限
     * 
     * @param privs
     * @throws AuthenticationFailedException
     */
	public abstract void checkDatabaseUserPrivs(List<?> privs)
	               throws AuthenticationFailedException;
	
	/**
     * 检查数据库用户角色
     * 
     * @param roles
     * @throws AuthenticationFailedException
     */
    public abstract void checkDatabaseUserRoles(List<?> roles)
                   throws AuthenticationFailedException;
    
	/**
	 * 获取数据库用户权限SQL语句
	 * 
	 * @return
	 */
	public abstract String getDatabaseUserPrivsSql();
	
	/**
     * 获取数据库用户角色SQL语句
     * 
     * @return
     */
    public abstract String getDatabaseUserRolesSql();
    
    /**
     * 校验字符串
     * 
     * @return
     */
	public abstract String getRegSchemaSql();
	
	/**
	 * 删除字符串引用
	 * 
	 * @param mdbId
	 * @return
	 */
	public abstract String getDelSchemaSql(String mdbId);
	
	/**
	 * 创建元数据存储表SQL语句
	 * 
	 * @param mdbId
	 * @param stdInfoVo
	 * @return
	 */
	public abstract String getCreateMetaDatabaseSql(String mdbId,StdInfoVo stdInfoVo);
	
	/**
     * 根据字段名获取对应的数据库字段类型
     * 
     * @param attFieldName
     * @return
     */
    public abstract String getFieldType(String attFieldName);
    
    /**
     * 创建Sequence -SQL语句
     * 
     * @param mdbId
     * @return
     */
    public abstract String getCreateMdbSequenceSql(String mdbId);
    
    /**
     * 创建Text Search Resour -TextAttrList 路径 -SQL语句
     * 
     * @param mdbId
     * @return
     */
    public abstract String getCreateMdbCtxxpathSql(String mdbId);
    
    /**
     * 创建Text Search Resour -MDB  -SQL语句
     * 
     * @param mdbId
     * @return
     */
    public abstract String getCreateMdbContextSql(String mdbId);
    
    /**
     * 创建XML索引-SQL语句
     * 
     * @param mdbId
     * @return
     */
    public abstract String getCreateMdbXmlIndexSql(String mdbId);
	
	/**
	 * 删除元数据存储表-SQL语句
	 * 
	 * @param mdbId
	 * @return
	 */
	public String getDropMetaDatabaseSql(String mdbId){
		// Base for the per-database SQL builders. Subclasses supply the dialect-specific
		// statements. The shared builders here assume the table name is mdbId followed by "_MD".
		StringBuffer sql = new StringBuffer();
		// The mdbId is trimmed, so " M01 " gives "DROP TABLE M01_MD". A null mdbId throws
		// NullPointerException.
		sql.append("DROP TABLE ").append(mdbId.trim()).append("_MD");
		return sql.toString();
	}
	
	/**
     * Drop Text Search MDB Table SQL Statement
     * 
     * @param mdbId
     * @return
     */
    public String getDropTextAttrTableSql(String mdbId) {
        StringBuffer sql = new StringBuffer();
        // Builds the same text as getDropMetaDatabaseSql, for example "DROP TABLE M01_MD".
        sql.append("DROP TABLE ").append(mdbId.trim()).append("_MD");
        return sql.toString();
    }
	
	/**
     * 删除数据库Sequence
     * 
     * @param mdbId
     * @return
     */
	public abstract String getDropMdbSequenceSql(String mdbId);
	
	/**
     * Get the record count in a MDB table by sql
     * 
     * @param mdbId
     * @return
     */
	public String getQueryMtdTotalQuantitySql(String mdbId) {
        StringBuffer sql = new StringBuffer();
        // For example "M01" gives "SELECT COUNT(*) FROM M01_MD".
        sql.append("SELECT COUNT(*) FROM ").append(mdbId.trim()).append("_MD");
        return sql.toString();
    }
    
    /**
     * 删除元数据-SQL语句
     * 
     * @param mdbId
     * @return
     */
    public String getDelMetadataSql(String mdbId){
        StringBuffer sql = new StringBuffer();
        // Unlike the drop and count builders, mdbId is not trimmed here. "M01" gives "DELETE
        // M01_MD WHERE MDBID LIKE ?". The caller binds the pattern, so any wildcards in the bound
        // value widen the match.
        sql.append("DELETE ").append(mdbId).append("_MD WHERE MDBID LIKE ?");
        return sql.toString();
    }
    
    /**
     * 清空元数据-SQL语句
     * 
     * @param mdbId
     * @return
     */
    public String getClearMetadataSql(String mdbId){
        StringBuffer sql = new StringBuffer();
        // There is no WHERE clause, so every row in the table is deleted.
        sql.append("DELETE ").append(mdbId).append("_MD");
        return sql.toString();
    }
    
    /**
     * 添加元数据-SQL语句
     * 
     * @param mdbId
     * @param metadata
     * @return
     */
    public abstract String getSaveMetadataSql(String mdbId, String metadata);
    
    /**
     * 添加元数据索引-SQL语句
     * 
     * @param mdbId
     * @return
     */
    public abstract String getUpdateIndexSql(String mdbId);
    
    /**
     * 删除元数据附属表记录
     *  
     * @param tableName
     * @param fieldValue
     * @return
     */
    public String getDelMtdAttrTableSql(String tableName,String fieldValue){
		// tableName and fieldValue go into the text as written, and fieldValue takes the column
		// position. ("T_ATTR", "MDBID") gives "DELETE T_ATTR WHERE MDBID LIKE ?". Only the match
		// value is bound.
		StringBuffer delSql = new StringBuffer();
		delSql.append("DELETE ");
		delSql.append(tableName);
		delSql.append(" WHERE ");
		delSql.append(fieldValue);
		delSql.append(" LIKE ");
		delSql.append("?");
		
		return delSql.toString();	
	}
	
	/**
	 * 查询SQL语句
	 * 
	 * @param condition
	 * @param mdb
	 * @param timeScope
	 * @param recordSetSortBy
	 * @return
	 * @throws InformationNotExistException 
	 * @throws NullParameterException 
	 * @throws SystemInternalErrorException 
	 * @throws IncorrectParameterException 
	 * @throws BadRequestException 
	 */
	public abstract QueryContent getQueryMetaDataSql(ComplexCondition condition,
			                                     		 MdbInfoVo mdb,
			                                     		 TimeScope timeScope,
			                                     		 RecordSetSortBy recordSetSortBy) throws InformationNotExistException, 
			                                     		 										 NullParameterException, 
			                                     		 										 SystemInternalErrorException, 
			                                     		 										 IncorrectParameterException, 
			                                     		 										 BadRequestException;
	
	/**
     * 查询SQL语句（返回查询记录的数量）
     * 
     * @param condition
     * @param mdb
     * @param timeScope
     * @return
     * @throws InformationNotExistException 
     * @throws NullParameterException 
     * @throws SystemInternalErrorException 
     * @throws IncorrectParameterException 
     * @throws BadRequestException 
     */
	public abstract QueryContent getQueryMetaDataCountSql(ComplexCondition condition,
			                                     		      MdbInfoVo mdb,
			                                     		      TimeScope timeScope) throws InformationNotExistException, 
			                                     		  										  NullParameterException, 
			                                     		  										  SystemInternalErrorException, 
			                                     		  										  IncorrectParameterException, 
			                                     		  										  BadRequestException;
}
