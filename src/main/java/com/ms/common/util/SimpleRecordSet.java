/*
 * Holds a list of MetadataDocument results and a hit count that is fixed when the object is built.
 * The append methods grow the list, while getHitCount keeps the count from the constructor and
 * getMddocCount and getRetrievedCount report the current size.
 */
package com.ms.common.util;

import com.ms.websvc.server.response.xsd.MetadataDocument;

import java.util.ArrayList;

/**
 * @FileName    : SimpleRecordSet.java 
 * @Description :	此类是存储查询或高级检索（支持检索的功能）
 * 返回的元数据集合	
 */

public class SimpleRecordSet {
	
	/**
	 * 元数据存储列表
	 */
	private ArrayList<MetadataDocument> fMddocList;
	private int fHitCount = 0;
	
	/**
	 * 根据查询或检索后获取的元数据初始化元数据集合
	 * @param mddocList
	 */
	public SimpleRecordSet(ArrayList<MetadataDocument> mddocList){
		// The list is stored by reference, so later changes by the caller show up here.
		this.fMddocList = mddocList;
		this.fHitCount = getMddocCount();
	}
	
	/**
	 *	将指定的元素添加到此列表中
	 * @param mddoc
	 */
	public void appendMddoc(MetadataDocument mddoc) {
		// The list is created before the null check, so a null argument still leaves an empty list
		// behind.
		if(this.fMddocList == null){
			this.fMddocList = new ArrayList<MetadataDocument>();
		}
		if(mddoc == null){
			throw new IllegalArgumentException();
		}
		this.fMddocList.add(mddoc);
	}

	/**
	 * 按照指定集合的迭代器所返回的元素顺序，将该集合中的所有元素添加到此列表的尾部
	 * @param mddocList
	 */
	public void appendMddoc(ArrayList<MetadataDocument> mddocList){
		if(mddocList == null){
			return;
		}
		if(this.fMddocList == null){
			// The caller's own list is adopted, so later appends also change it.
			this.fMddocList = mddocList;
		}else{		
			this.fMddocList.addAll(mddocList);
		}
	}

	
	/**
	 * 返回所有记录数	
	 * @return
	 */
	public int getHitCount() {
		return fHitCount;
	}

	/**
	 * 返回查询/检索后的元数据集合
	 * @return
	 */
	public ArrayList<MetadataDocument> getMddocList() {
		return fMddocList;
	}

	/**
	 * 返回此集中元数据的个数
	 * @return
	 */
	public int getMddocCount() {
		if (this.fMddocList == null){
			return 0;
		}
		return this.fMddocList.size();
	}
	
	/**
	 * 返回当前检索到的记录数
	 * @return
	 */
	public int getRetrievedCount(){
		if (this.fMddocList == null){
			return 0;
		}
		return this.fMddocList.size();
	}		
}
