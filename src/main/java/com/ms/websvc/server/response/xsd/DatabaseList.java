/*
 * Response bean holding an array of database descriptions, stored and returned by reference
 * without copying.
 */
package com.ms.websvc.server.response.xsd;

public class DatabaseList {

    private DatabaseInfo[] databaseInfos;

    public DatabaseInfo[] getDatabaseInfos() {
        return databaseInfos;
    }

    public void setDatabaseInfos(DatabaseInfo[] databaseInfos) {
        this.databaseInfos = databaseInfos;
    }
}
