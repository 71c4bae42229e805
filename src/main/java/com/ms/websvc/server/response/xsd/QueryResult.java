/*
 * Answers a query with a record set, an exception description and two counts, one for the records
 * in this response and one for all matching records.
 */
package com.ms.websvc.server.response.xsd;

public class QueryResult {

    private ExceptionInfo exception;
    /**
     * Both counts are primitive ints, so an unset count reads as 0 rather than null; nothing here
     * checks them against the record array length or each other.
     */
    private int numberOfRecordsReturned;
    private RecordSet recordSet;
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
