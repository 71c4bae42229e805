/*
 * Holds the descriptive service settings of a capabilities answer as five independent strings.
 * Each getter returns what its setter stored, with no defaults, so a setting that was never mapped
 * stays null.
 */
package com.ms.websvc.server.response.xsd;

/**
 * The service part of a capabilities answer. Filled by Dozer from MTSInfoVo, so the field names
 * follow that class; it takes only the metasmart.capabilites.* settings and the query limit, never
 * the database connection settings or the serial number.
 */
public class ServiceInfo {

    private String serviceSign; //ServiceSign
    private String serviceTypeInfo; //ServiceType
    private String serviceUsrInfo; //ServiceProvider
    private String serviceDesc; //ServiceAbstract
    /**
     * Kept as text like the other settings, so code that applies it as a limit has to parse it and
     * handle a null or non-numeric value itself.
     */
    private String queryMaxRetrieve; //metasmart.query.MaxRetrieve

    public String getServiceSign() {
        return serviceSign;
    }

    public void setServiceSign(String serviceSign) {
        this.serviceSign = serviceSign;
    }

    public String getServiceTypeInfo() {
        return serviceTypeInfo;
    }

    public void setServiceTypeInfo(String serviceTypeInfo) {
        this.serviceTypeInfo = serviceTypeInfo;
    }

    public String getServiceUsrInfo() {
        return serviceUsrInfo;
    }

    public void setServiceUsrInfo(String serviceUsrInfo) {
        this.serviceUsrInfo = serviceUsrInfo;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getQueryMaxRetrieve() {
        return queryMaxRetrieve;
    }

    public void setQueryMaxRetrieve(String queryMaxRetrieve) {
        this.queryMaxRetrieve = queryMaxRetrieve;
    }
}
