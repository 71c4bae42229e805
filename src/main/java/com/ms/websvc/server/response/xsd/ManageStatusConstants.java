/*
 * Converts between ManageStatusEnum and its display text in both directions, mapping any unmatched
 * value to UNKNOWN or "Unknown".
 */
package com.ms.websvc.server.response.xsd;

public class ManageStatusConstants {

    public static String constantText(ManageStatusEnum mmsEnum) {
        if (mmsEnum == ManageStatusEnum.SUCCESS) {
            return "Success";
        } else if (mmsEnum == ManageStatusEnum.FAILURE) {
            return "Failure";
        } else {
            return "Unknown";
        }
    }

    /**
     * Matching ignores case, so "SUCCESS" gives SUCCESS, but the text is neither null-checked nor
     * trimmed: " Success" gives UNKNOWN and a null argument throws NullPointerException.
     */
    public static ManageStatusEnum constantEnum(String mmsTxt) {
        if (mmsTxt.equalsIgnoreCase("Success")) {
            return ManageStatusEnum.SUCCESS;
        } else if (mmsTxt.equalsIgnoreCase("Failure")) {
            return ManageStatusEnum.FAILURE;
        } else {
            return ManageStatusEnum.UNKNOWN;
        }
    }
}
