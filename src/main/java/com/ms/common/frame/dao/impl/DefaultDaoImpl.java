/*
 * Base class for Hibernate DAOs that build HQL from names each subclass supplies: entity name, id
 * property and order property. The alias in each query comes from passing the entity name through
 * HelperTools.getNewStr. find(), which lists all rows, also drives delete(), so deleting
 * everything first loads every entity. Two helpers read mapped table and column names from the
 * SessionFactory's class metadata.
 */
package com.ms.common.frame.dao.impl;

import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.util.HelperTools;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.hibernate.persister.entity.SingleTableEntityPersister;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 基类。 
 */
public abstract class DefaultDaoImpl extends HibernateDaoSupport implements IDefaultDao {
	/**
	 * No method here reads this field; the queries take the entity name from getTableName().
	 */
	public String tableName;

	public String getTableByName(String tableName) {
		// Its result is used as the alias in every HQL string built below.
		return HelperTools.getNewStr(tableName);
	}

	public abstract String getIdFieldName();

	public abstract String getOrderFieldName();

	public abstract String getTableName();

	public abstract void setTableName(String tableName);

	@Override
	public String save(IDefaultPo defaultPo) {
		getHibernateTemplate().save(defaultPo);
		// The code is read after save returns, so the returned value is whatever the entity holds
		// at that point.
		return defaultPo.getCode();
	}

	@Override
	public void delete() {
		// Loads every entity through find() and deletes them all; an empty table deletes nothing.
		getHibernateTemplate().deleteAll(this.find());
	}

	@Override
	public void delete(IDefaultPo defaultPo) {
		// Clearing the session first detaches every loaded object, so the passed instance can be
		// deleted even if another instance with the same id is already attached. Unflushed changes
		// to other objects in the session are dropped.
		getHibernateTemplate().clear();
		getHibernateTemplate().delete(defaultPo);
	}

	@Override
	public void update(IDefaultPo defaultPo) {
		getHibernateTemplate().update(defaultPo);
	}

	/**
	 * 查询全部记录，按排序字段降序排列
	 */
	@SuppressWarnings("unchecked")
	public List<IDefaultPo> find() {
		StringBuffer strHql = new StringBuffer();
		// For entity UserPo with order field createTime this builds "from UserPo as <alias> order
		// by createTime desc".
		strHql.append("from " + this.getTableName() + " as "
				+ getTableByName(this.getTableName()));
		strHql.append(" order by " + this.getOrderFieldName() + " desc");
		return (List<IDefaultPo>) getHibernateTemplate().find(strHql.toString());
	}

	@SuppressWarnings("unchecked")
	@Override
	public IDefaultPo find(Object code) {
		StringBuffer strHql = new StringBuffer();
		strHql.append("from " + this.getTableName() + " as "
				+ getTableByName(this.getTableName()));
		strHql.append(" where " + getTableByName(this.getTableName()) + "."
				+ this.getIdFieldName() + " = ?");
		String sql = strHql.toString();
		List<IDefaultPo> list = getHibernateTemplate().find(sql, code);
		// Returns the first match, or null when no row has that id.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 取得hibernate的 表名称
	 * 
	 * @param sf
	 * @param cls
	 * @return
	 */
	public String getHibernateTableName(SessionFactory sf, Class<?> cls) {
		// Matches metadata entries by the class's full name and returns null when the class is not
		// mapped.
		Map<?, ?> map = sf.getAllClassMetadata();
		Iterator<?> it = map.keySet().iterator();
		while (it.hasNext()) {
			Object k = it.next();
			if (k.equals(cls.getName())) {
				// The persister must be a SingleTableEntityPersister; other persister kinds cause
				// a ClassCastException.
				SingleTableEntityPersister persister = (SingleTableEntityPersister) map
						.get(k);
				return persister.getTableName();
			}
		}
		return null;
	}

	/**
	 * 取得hibernate的 字段名称
	 * 
	 * @param sf
	 * @param cls
	 * @param fieldName
	 * @return
	 */
	public String getHibernateColumnName(SessionFactory sf, Class<?> cls,
			String fieldName) {
		Map<?, ?> map = sf.getAllClassMetadata();
		Iterator<?> it = map.keySet().iterator();
		while (it.hasNext()) {
			Object k = it.next();
			if (k.equals(cls.getName())) {
				SingleTableEntityPersister persister = (SingleTableEntityPersister) map
						.get(k);
				// A property can map to several columns; only the first is returned.
				String[] s = persister.getPropertyColumnNames(fieldName);
				return s[0];
			}
		}
		return null;
	}
}
