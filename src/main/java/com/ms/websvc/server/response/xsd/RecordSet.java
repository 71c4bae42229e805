/*
 * Holds the array of metadata documents returned by a query, stored by reference.
 */
package com.ms.websvc.server.response.xsd;

public class RecordSet {

    private MetadataDocument[] record;

    public MetadataDocument[] getRecord() {
        return record;
    }

    public void setRecord(MetadataDocument[] record) {
        this.record = record;
    }
}
