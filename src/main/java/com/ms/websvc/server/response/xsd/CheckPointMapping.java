/*
 * Wraps an array of check point items as a response bean; the getter hands back the same array
 * reference the setter stored.
 */
package com.ms.websvc.server.response.xsd;

public class CheckPointMapping {

    private CheckPointItem[] checkPointItems;

    public CheckPointItem[] getCheckPointItems() {
        return checkPointItems;
    }

    public void setCheckPointItems(CheckPointItem[] checkPointItems) {
        this.checkPointItems = checkPointItems;
    }
}
