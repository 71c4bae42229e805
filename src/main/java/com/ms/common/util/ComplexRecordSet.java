/*
 * Collects SimpleRecordSet results from several retrievals and presents them as one. It sums hit
 * and retrieved counts, and concatenates the documents of every set in the order they were
 * appended.
 */
package com.ms.common.util;

import com.ms.websvc.server.response.xsd.MetadataDocument;

import java.util.ArrayList;

/**
 * 此类封装多元数据记录集合
 */
public class ComplexRecordSet {
	/**
	 * 简单的记录集合容器
	 */
	private ArrayList<SimpleRecordSet> fRsList;

	public ComplexRecordSet() {
		fRsList = new ArrayList<SimpleRecordSet>();
	}

	/**
	 * 保存当前检索到的元数据
	 * 
	 * @param srs
	 */
	public void appendResultSet(SimpleRecordSet srs) {
		// Nulls are dropped here, so the summing loops can call each stored set without a null
		// check.
		if (srs == null)
			return;

		fRsList.add(srs);
	}

	/**
	 * 获得此当前结果总数
	 * 
	 * @return
	 */
	public int getHitCount() {
		if (fRsList == null)
			return 0;

		int i = 0;

		for (SimpleRecordSet srs : fRsList) {
			i += srs.getHitCount();
		}

		return i;
	}

	/**
	 * 获得所有检索到的元数据
	 * 
	 * @return
	 */
	public ArrayList<MetadataDocument> getMddocList() {
		if (fRsList == null)
			return null;

		// Documents are added in append order; a set whose document list is null or empty adds
		// nothing.
		ArrayList<MetadataDocument> allMddoc = new ArrayList<MetadataDocument>();

		for (int i = 0; i < fRsList.size(); i++) {
			SimpleRecordSet srs = fRsList.get(i);

			if (srs != null && srs.getMddocList() != null
					&& srs.getMddocList().size() > 0) {
				allMddoc.addAll(srs.getMddocList());
			}
		}

		return allMddoc;
	}

	/**
	 * 获得结果数量
	 * 
	 * @return
	 */
	public int getRetrievedCount() {
		if (fRsList == null)
			return 0;

		int i = 0;

		for (SimpleRecordSet srs : fRsList) {
			i += srs.getRetrievedCount();
		}

		return i;
	}

}
