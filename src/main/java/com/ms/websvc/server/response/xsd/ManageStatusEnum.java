/*
 * The three states of a manage operation, with UNKNOWN as the conversion fallback.
 */
package com.ms.websvc.server.response.xsd;

public enum ManageStatusEnum {

    SUCCESS,
    FAILURE,
    UNKNOWN;
}
