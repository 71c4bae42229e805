/*
 * Data access for standard-information records. findStdInfo looks up one record by stdId with HQL
 * against the configured entity name. regStdSchema and delStdSchema run native SQL whose text
 * comes from the database-specific operation object that DatabaseOperationFactory returns, and
 * they wrap any failure in BusinessRuntimeException.
 */
package com.ms.system.dao.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.dao.db.DatabaseOperationFactory;
import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.system.dao.IStdManageDao;
import com.ms.webapp.vo.StdInfoVo;

import java.util.List;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class StdManageDaoImpl extends DefaultDaoImpl implements IStdManageDao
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
		// Falls back to the StdInfoPo entity until setTableName supplies another name, and
		// findStdInfo builds its query from this value.
		return tableName == null ? "StdInfoPo" : tableName;
	}

	/**
	 * 根据标准编码查找指定标准信息
	 */
	@Override
	public IDefaultPo findStdInfo(String stdId) throws BusinessRuntimeException
	{
		StringBuilder hql = new StringBuilder();
		// With the default name this yields FROM StdInfoPo AS <alias> WHERE <alias>.stdId = ?,
		// where the alias comes from getTableByName.
		hql.append("FROM ").append(getTableName()).append(" AS ").append(getTableByName(getTableName()));
		hql.append(" WHERE ").append(getTableByName(getTableName()));
		hql.append(".stdId = ?");

		List<?> list = getHibernateTemplate().find(hql.toString(), stdId);
		// Only the first match is returned, and null when no row matches.
		return list.isEmpty() ? null : (IDefaultPo) list.get(0);
	}

	/**
	 * 注册标准基表结构
	 */
	@Override
	public void regStdSchema(StdInfoVo stdInfoVo) throws BusinessRuntimeException
	{
		try
		{
			Session session = getSession();

			String sql = DatabaseOperationFactory.getOperater().getRegSchemaSql();
			
			SQLQuery query = session.createSQLQuery(sql);

			// Index 0 takes the id and index 1 the content, so the SQL from getRegSchemaSql must
			// list its placeholders in that order.
			query.setString(0, stdInfoVo.getStdId());
			query.setString(1, stdInfoVo.getStdContent());
			query.executeUpdate();
		}
		catch(Exception e)
		{
			throw new BusinessRuntimeException(0, e);
		}
	}

	/**
	 * 删除指定的标准基表结构
	 */
	@Override
	public void delStdSchema(String stdId) throws BusinessRuntimeException
	{
		try
		{
			Session session = getSession();
			
			// stdId goes into the generated SQL text itself, so no parameter is bound before
			// executing.
			String sql = DatabaseOperationFactory.getOperater().getDelSchemaSql(stdId);
			
			SQLQuery query = session.createSQLQuery(sql);
			
			query.executeUpdate();
		}
		catch(Exception e)
		{
			throw new BusinessRuntimeException(0, e);
		}
	}
}
