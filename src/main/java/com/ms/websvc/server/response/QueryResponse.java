/*
 * Response bean for a query: the RecordSet, a count of records returned, a total count and an
 * ExceptionInfo.
 */
package com.ms.websvc.server.response;

import com.ms.common.frame.vo.IDefaultVo;
import com.ms.websvc.server.response.xsd.ExceptionInfo;
import com.ms.websvc.server.response.xsd.RecordSet;

/**
 * 查询响应信息对象，本对象封装查询结果集
 */
public class QueryResponse implements IDefaultVo {

	/**
	 * Fixed serialization id; keep it unchanged so that forms stored earlier still read back.
	 */
	private static final long serialVersionUID = 1934901495128574166L;
	
	/**有异常信息对象**/
	private ExceptionInfo exception;	
	/**查询结果集中返回元素的条数 **/
	private int numberOfRecordsReturned;
	/**结果集**/
	private RecordSet recordSet;		
	/**查询结果集的总数**/
	private int totalNumberOfRecords;

	public ExceptionInfo getException() {
		return exception;
	}
	public void setException(ExceptionInfo exception) {
		this.exception = exception;
	}
	public int getNumberOfRecordsReturned() {
		return numberOfRecordsReturned;
	}
	/**
	 * Both counts are set independently of recordSet and of each other; nothing checks that
	 * returned is at most total or matches the set's size, and both read 0 until set.
	 */
	public void setNumberOfRecordsReturned(int numberOfRecordsReturned) {
		this.numberOfRecordsReturned = numberOfRecordsReturned;
	}
	public RecordSet getRecordSet() {
		return recordSet;
	}
	public void setRecordSet(RecordSet recordSet) {
		this.recordSet = recordSet;
	}
	public int getTotalNumberOfRecords() {
		return totalNumberOfRecords;
	}
	public void setTotalNumberOfRecords(int totalNumberOfRecords) {
		this.totalNumberOfRecords = totalNumberOfRecords;
	}

	
	
}
