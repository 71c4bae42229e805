/*
 * Carries one metadata record: its raw data string, owning database identifier, item list, last
 * update time and record identifier. RecordSet holds arrays of these records.
 */
package com.ms.websvc.server.response.xsd;

import java.util.Calendar;

public class MetadataDocument {

    private String data;
    private String databaseId; //databaseIdentifier
    private Items itemList;
    /**
     * Calendar is mutable and is stored and returned by reference, so changing the instance after
     * setLastUpdate also changes this record's timestamp.
     */
    private Calendar lastUpdate;
    private String mdId; //mdIdentifier

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(String databaseId) {
        this.databaseId = databaseId;
    }

    public Items getItemList() {
        return itemList;
    }

    public void setItemList(Items itemList) {
        this.itemList = itemList;
    }

    public Calendar getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Calendar lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getMdId() {
        return mdId;
    }

    public void setMdId(String mdId) {
        this.mdId = mdId;
    }
}
