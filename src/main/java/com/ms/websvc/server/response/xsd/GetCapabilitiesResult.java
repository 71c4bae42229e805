/*
 * Groups a database list, service information and an exception description into one capabilities
 * response. The fields start null and are set independently, so a caller may fill the exception,
 * the data, both or neither, and readers should check each for null.
 */
package com.ms.websvc.server.response.xsd;

public class GetCapabilitiesResult {

    private DatabaseList databaseList;
    private ExceptionInfo exception;
    private ServiceInfo serviceInfo;

    public DatabaseList getDatabaseList() {
        return databaseList;
    }

    public void setDatabaseList(DatabaseList databaseList) {
        this.databaseList = databaseList;
    }

    public ExceptionInfo getException() {
        return exception;
    }

    public void setException(ExceptionInfo exception) {
        this.exception = exception;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
