/*
 * Wraps the Item array of a response so that it can be passed and mapped as one object.
 */
package com.ms.websvc.server.response.xsd;

/**
 * Item array held by reference, not copied; null until set.
 */
public class Items {

    private Item[] items;

    public Item[] getItems() {
        return items;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }
}
