/*
 * Turns QueryContent entries into named-parameter HQL where fragments, and fills an entity object
 * whose properties carry the values for those parameters. Each fragment uses the property name as
 * both column and parameter name. For example, param code with LIKE gives "code like :code".
 * constantQueryProperties then calls setCode on a new instance with "%abc%" for the value abc, so
 * the two methods are meant to be used on the same list.
 */
package com.ms.common.frame.dao.impl;

import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.util.QueryContent;
import com.ms.websvc.server.tools.ComparisonOperatorEnum;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 查询条件处理类。
 */
public class ComparisonOperatorConstants {
	/**
	 * 组织sql语句
	 * 
	 * @param queryContent
	 *            查询条件 like = < >...
	 * @return 字符串(where条件)
	 */
	public static String constantDBTextType(QueryContent queryContent) {
		// The property name is inserted into the text unchanged, so it must be a valid HQL
		// property and parameter name.
		String propertyName = queryContent.getParam();
		/** 参数化条件查询 **/
		ComparisonOperatorEnum cmpOpEnum = queryContent.getOperatorType();
		// For param age with MORE_THAN the result is "age > :age"; the other branches differ only
		// in the operator.
		if (cmpOpEnum == ComparisonOperatorEnum.EQUAL) {
			return propertyName + " = :" + propertyName;
		} else if (cmpOpEnum == ComparisonOperatorEnum.LESS_AND_EQUAL_THAN) {
			return propertyName + " <= :" + propertyName;
		} else if (cmpOpEnum == ComparisonOperatorEnum.LESS_THAN) {
			return propertyName + " < :" + propertyName;
		} else if (cmpOpEnum == ComparisonOperatorEnum.LIKE) {
			return propertyName + " like :" + propertyName;
		} else if (cmpOpEnum == ComparisonOperatorEnum.MORE_AND_EQUAL_THAN) {
			return propertyName + " >= :" + propertyName;
		} else if (cmpOpEnum == ComparisonOperatorEnum.MORE_THAN) {
			return propertyName + " > :" + propertyName;
		} else {
			// Any other operator, including a null one, falls back to equality.
			return propertyName + " = :" + propertyName;
		}
	}

	/**
	 * 将查询条件中的属性设置值
	 * 
	 * @param queryContentList
	 * @param cl
	 * @return
	 * @throws InvocationTargetException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public static IDefaultPo constantQueryProperties(
			List<QueryContent> queryContentList, Class<?> cl)
			throws InstantiationException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException {
		// The class must have an accessible no-argument constructor and implement IDefaultPo, or
		// instantiation or the cast fails.
		IDefaultPo defaultPo = (IDefaultPo) cl.newInstance();
		for (QueryContent queryContent : queryContentList) {

			String param = queryContent.getParam();
			Object value = queryContent.getValue();
			// Builds the setter name by capitalising the first letter, for example name becomes
			// setName. An empty param makes charAt throw.
			String fstr = "set"
					+ Character.toUpperCase(param.charAt(0))
					+ param.substring(1);

			// 循环得到对象中的有关属性
			Class<?> objClass = cl;
			// Walks up from the given class until a class declaring the setter is found. If none
			// is found before Object, that property is left unset.
			while (objClass != Object.class) {
				try {
					// 得到方法
					Method m = objClass.getDeclaredMethod(fstr, value
							.getClass());
					// 为对象赋值
					if (queryContent.getOperatorType() == ComparisonOperatorEnum.LIKE) {
						// LIKE values are wrapped in percent signs so the match finds the value
						// anywhere in the text.
						m.invoke(defaultPo, "%" + queryContent.getValue() + "%");
					} else {
						m.invoke(defaultPo, queryContent.getValue());
					}

					// Stops at the nearest class that declares the setter, so subclass setters win
					// over inherited ones.
					break;
				} catch (Exception e) {
					// Any failure moves one level up, including a private setter that cannot be
					// invoked or an exception thrown by the setter itself.
					objClass = objClass.getSuperclass();
				}
			}
		}
		return defaultPo;
	}
}
