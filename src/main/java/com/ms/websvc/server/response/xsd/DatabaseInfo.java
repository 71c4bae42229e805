/*
 * Stores one database's identity, description, metadata count and point mappings with plain
 * getters and setters. The two mapping fields hold object references, not copies.
 */
package com.ms.websvc.server.response.xsd;

/**
 * One metadata database in a capabilities answer. Filled by Dozer from MdbInfoVo, so the field
 * names follow that class; mtdQuantity is 0 when the count was never loaded. The access and check
 * points are those of the database's standard (dozer-mapping.xml).
 */
public class DatabaseInfo {

    private String mdbId;
    private String mdbName;
    private String mdbDesc;
    /**
     * A primitive int, so an unset count reads 0 and cannot be told apart from an empty database.
     */
    private int mtdQuantity;
    /**
     * The getter returns this same object, so changes made through it alter this DatabaseInfo.
     */
    private AccessPointMapping accessPointMapping;
    /**
     * Null unless set; as with accessPointMapping, the stored reference is shared, not copied.
     */
    private CheckPointMapping checkPointMapping;

    public String getMdbId() {
        return mdbId;
    }

    public void setMdbId(String mdbId) {
        this.mdbId = mdbId;
    }

    public String getMdbName() {
        return mdbName;
    }

    public void setMdbName(String mdbName) {
        this.mdbName = mdbName;
    }

    public String getMdbDesc() {
        return mdbDesc;
    }

    public void setMdbDesc(String mdbDesc) {
        this.mdbDesc = mdbDesc;
    }

    public int getMtdQuantity() {
        return mtdQuantity;
    }

    public void setMtdQuantity(int mtdQuantity) {
        this.mtdQuantity = mtdQuantity;
    }

    public AccessPointMapping getAccessPointMapping() {
        return accessPointMapping;
    }

    public void setAccessPointMapping(AccessPointMapping accessPointMapping) {
        this.accessPointMapping = accessPointMapping;
    }

    public CheckPointMapping getCheckPointMapping() {
        return checkPointMapping;
    }

    public void setCheckPointMapping(CheckPointMapping checkPointMapping) {
        this.checkPointMapping = checkPointMapping;
    }
}
