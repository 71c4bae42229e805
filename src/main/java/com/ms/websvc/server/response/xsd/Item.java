/*
 * Holds one named entry of a returned record with its values; each getter returns exactly the
 * reference its setter last stored, with no checks and no copying.
 */
package com.ms.websvc.server.response.xsd;

/**
 * One access point of a returned record and all its values; the array is stored as given and
 * stays null when the access point has no value.
 */
public class Item {

    private String itemName;
    private String[] itemValues;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String[] getItemValues() {
        return itemValues;
    }

    public void setItemValues(String[] itemValues) {
        this.itemValues = itemValues;
    }
}
