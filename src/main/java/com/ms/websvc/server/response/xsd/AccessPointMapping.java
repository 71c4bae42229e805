/*
 * Holds an array of access point items as a plain response bean, with no logic of its own.
 */
package com.ms.websvc.server.response.xsd;

public class AccessPointMapping {

    private AccessPointItem[] accessPointItems;

    public AccessPointItem[] getAccessPointItems() {
        return accessPointItems;
    }

    public void setAccessPointItems(AccessPointItem[] accessPointItems) {
        this.accessPointItems = accessPointItems;
    }
}
