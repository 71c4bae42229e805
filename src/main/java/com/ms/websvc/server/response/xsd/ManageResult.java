/*
 * Reports the outcome of a manage operation as an identifier, an exception description and an
 * operation state string.
 */
package com.ms.websvc.server.response.xsd;

public class ManageResult {

    private String mdId; //mdIdentifier
    private ExceptionInfo exception;
    /**
     * Free text with no check here; ManageStatusConstants.constantText can produce the matching
     * strings "Success", "Failure" and "Unknown".
     */
    private String operationState;

    public ExceptionInfo getException() {
        return exception;
    }

    public void setException(ExceptionInfo exception) {
        this.exception = exception;
    }

    public String getMdId() {
        return mdId;
    }

    public void setMdId(String mdId) {
        this.mdId = mdId;
    }

    public String getOperationState() {
        return operationState;
    }

    public void setOperationState(String operationState) {
        this.operationState = operationState;
    }
}
