/*
 * Holds paging indexes and a list of query conditions, and checks every condition against an
 * entity class before handing the list out. getQueryContentList walks the conditions in order. For
 * each one, the named field is looked up on the class or its superclasses, and the value's class
 * must equal that field's boxed type. The comparison operator must also suit the kind of value.
 * The first failing condition throws QueryParameterException, and when all pass the stored list
 * itself is returned.
 */
package com.ms.common.frame.vo;

import com.ms.common.util.QueryContent;
import com.ms.websvc.server.tools.ComparisonOperatorEnum;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.QueryParameterException;
import org.springframework.util.ClassUtils;

/**
 * 默认的查询类父类
 * 
 * 
 */
public class QueryDefaultVo implements IQueryDefaultVo {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 2430383698611889520L;
	/**
	 * 开始索引
	 */
	private int startIndex = 0;
	/**
	 * 结束索引
	 */
	private int endIndex = 0;
	/**
	 * 查询内容
	 */
	private List<QueryContent> queryContentList = null;

	/**
	 * 设置开始索引
	 * 
	 * @param startIndex
	 */
	public void setStartIndex(int startIndex) {
		// Stored as given; nothing here checks its range or compares it with endIndex.
		this.startIndex = startIndex;
	}

	/**
	 * 设置结束索引
	 * 
	 * @param endIndex
	 */
	public void setEndIndex(int endIndex) {
		// Stored as given; nothing here checks that it is not below startIndex.
		this.endIndex = endIndex;
	}

	/**
	 * 设置查询内容
	 * 
	 * @param queryContentList
	 */
	public void setQueryContentList(List<QueryContent> queryContentList) {
		// The list is kept by reference, so later changes to it show up both in validation and in
		// the returned list.
		this.queryContentList = queryContentList;
	}

	/**
	 * 获取开始索引
	 * 
	 * @return
	 */
	public int getStartIndex() {
		return this.startIndex;
	}

	/**
	 * 获取结束索引
	 * 
	 * @return
	 */
	public int getEndIndex() {
		return this.endIndex;
	}

	/**
	 * 获取查询内容
	 * 
	 * @return
	 */
	@Override
	public List<QueryContent> getQueryContentList(Class<?> defaultPo)
			throws QueryParameterException {
		return vliadateQueryContent(defaultPo);
	}

	/**
	 * 验证查询参数
	 * 
	 * @throws QueryParameterException
	 */
	private List<QueryContent> vliadateQueryContent(Class<?> defaultPo)
			throws QueryParameterException {
		// A null or empty list yields null rather than an empty list, so callers must handle null.
		if (queryContentList == null || queryContentList.isEmpty()) {
			return null;
		}
		for (QueryContent content : queryContentList) {
			String param = content.getParam();
			Object value = content.getValue();
			ComparisonOperatorEnum type = content.getOperatorType();

			// Throws on the first bad entry, and the entries after it are not checked.
			vlidateCondAndDataType(defaultPo, param, value, type);

		}
		// Returns the same list instance that was set, not a copy.
		return queryContentList;
	}

	/**
	 * 验证查询条件和查询值的类型
	 * 
	 * @param value
	 * @param defaultPo
	 * @param param
	 * @throws QueryParameterException
	 */
	private void vlidateCondAndDataType(Class<?> defaultPo, String param,
			Object value, ComparisonOperatorEnum type)
			throws QueryParameterException {
		Field field = null;
		// Searches declared fields, private ones included, from the given class up through its
		// superclasses and stops before Object. A field in a subclass therefore hides one of the
		// same name higher up.
		while (defaultPo != Object.class) {
			try {
				field = defaultPo
						.getDeclaredField(param == null ? "" : param);
			} catch (Exception e) {
				// Any lookup failure moves the search one level up to the superclass.
				defaultPo = defaultPo.getSuperclass();
				continue;
			}
			break;
		}
		// Types must match exactly, a primitive field taking its wrapper (an int field takes an
		// Integer value). A null value, or a value whose class is a subclass of the field type, fails.
		if (field == null) {
			// Reached when no class in the chain declares the parameter.
			throw new QueryParameterException("查询参数在数据库映射文件中不存在!");
		} else if (value == null || ClassUtils.resolvePrimitiveIfNecessary(field.getType()) != value.getClass()) {
			throw new QueryParameterException(new StringBuilder("查询参数[")
					.append(field.getName()).append("]的类型和数据库映射文件的类型不匹配!")
					.toString());
		}
		// Only runs once the field exists and the value's type matches, so value is non-null here.
		vlidateOperatorType(value, type);
	}

	/**
	 * 验证数据类型和操作类型是不是匹配
	 * 
	 * @param value
	 * @param type
	 * @throws QueryParameterException
	 */
	private void vlidateOperatorType(Object value, ComparisonOperatorEnum type)
			throws QueryParameterException {
		// An UNKNOWN operator fails for every value type, before any type-specific rule.
		if (type.equals(ComparisonOperatorEnum.UNKNOWN)) {
			throw new QueryParameterException("请设置查询操作符!");
		}
		// For example, a String value with LIKE passes, while the same value with MORE_THAN
		// throws; an Integer value with LIKE throws.
		if (value instanceof String) {
			if (type.equals(ComparisonOperatorEnum.MORE_THAN)
					|| type.equals(ComparisonOperatorEnum.LESS_THAN)
					|| type.equals(ComparisonOperatorEnum.MORE_AND_EQUAL_THAN)
					|| type.equals(ComparisonOperatorEnum.LESS_AND_EQUAL_THAN)) {
				throw new QueryParameterException(
						"字符串类型不支持大于,小于,大于等于,小于等于的查询!");
			}
		} else if (value instanceof Boolean) {
			if (type.equals(ComparisonOperatorEnum.MORE_THAN)
					|| type.equals(ComparisonOperatorEnum.LESS_THAN)
					|| type.equals(ComparisonOperatorEnum.MORE_AND_EQUAL_THAN)
					|| type.equals(ComparisonOperatorEnum.LESS_AND_EQUAL_THAN)) {
				throw new QueryParameterException(
						"Boolean类型不支持大于,小于,大于等于,小于等于的查询!");
			}
		} else if (value instanceof Number) {
			// Numbers accept the ordering operators but not LIKE or LIKE_EQUAL.
			if (type.equals(ComparisonOperatorEnum.LIKE)
					|| type.equals(ComparisonOperatorEnum.LIKE_EQUAL)) {
				throw new QueryParameterException("数字类型不支持模糊的查询!");
			}
		} else if (value instanceof Date) {
			if (type.equals(ComparisonOperatorEnum.LIKE)
					|| type.equals(ComparisonOperatorEnum.LIKE_EQUAL)) {
				throw new QueryParameterException("时间类型不支持模糊的查询!");
			}
		} else if (value instanceof java.sql.Date) {
			if (type.equals(ComparisonOperatorEnum.LIKE)
					|| type.equals(ComparisonOperatorEnum.LIKE_EQUAL)) {
				throw new QueryParameterException("时间类型不支持模糊的查询!");
			}
		} else if (value instanceof Calendar) {
			if (type.equals(ComparisonOperatorEnum.LIKE)
					|| type.equals(ComparisonOperatorEnum.LIKE_EQUAL)) {
				throw new QueryParameterException("时间类型不支持模糊的查询!");
			}
		} else if (value instanceof BigDecimal) {
			if (type.equals(ComparisonOperatorEnum.LIKE)
					|| type.equals(ComparisonOperatorEnum.LIKE_EQUAL)) {
				throw new QueryParameterException("数字类型不支持模糊的查询!");
			}
		} else {
			// Any value class not listed above, such as Character from a char field, is rejected
			// whatever the operator.
			throw new QueryParameterException(
					new StringBuilder("暂不支持[")
							.append(value.getClass().getSimpleName())
							.append("]此数据类型的查询!").toString());
		}
	}

}
