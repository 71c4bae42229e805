package com.ms.common.frame.vo;

import com.ms.common.util.QueryContent;

import java.io.Serializable;
import java.util.List;

import org.hibernate.QueryParameterException;

/**
 * 默认的查询类父类
 * 
 * 
 */
public interface IQueryDefaultVo extends Serializable {

	/**
	 * 设置开始索引
	 * 
	 * @param startIndex
	 */
	public void setStartIndex(int startIndex);

	/**
	 * 设置结束索引
	 * 
	 * @param endIndex
	 */
	public void setEndIndex(int endIndex);

	/**
	 * 设置查询内容
	 * 
	 * @param queryContentList
	 */
	public void setQueryContentList(List<QueryContent> queryContentList);

	/**
	 * 获取开始索引
	 * 
	 * @return
	 */
	public int getStartIndex();

	/**
	 * 获取结束索引
	 * 
	 * @return
	 */
	public int getEndIndex();

	/**
	 * 获取查询内容
	 * 
	 * @return
	 */
	public List<QueryContent> getQueryContentList(Class<?> defaultPo)
			throws QueryParameterException;
}
