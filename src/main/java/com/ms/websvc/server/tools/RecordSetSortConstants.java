/*
 * Converts sort order between RecordSetSortTypeEnum and the text "Ascending" or "Descending",
 * mapping everything else to NONE or "None".
 */
package com.ms.websvc.server.tools;

public class RecordSetSortConstants {

    public static String constantText(RecordSetSortTypeEnum rss) {
        if (rss == RecordSetSortTypeEnum.ASCENDING) {
            return "Ascending";
        } else if (rss == RecordSetSortTypeEnum.DESCENDING) {
            return "Descending";
        } else {
            return "None";
        }
    }

    /**
     * Null or blank text returns NONE before any call on it; otherwise case is ignored but spaces
     * are not, so "descending" gives DESCENDING while "Descending " and "None" give NONE.
     */
    public static RecordSetSortTypeEnum constantEnum(String rssTxt) {
        if ((rssTxt == null) || (rssTxt.trim().length() < 1)) {
            return RecordSetSortTypeEnum.NONE;
        }
        if (rssTxt.equalsIgnoreCase("Ascending")) {
            return RecordSetSortTypeEnum.ASCENDING;
        } else if (rssTxt.equalsIgnoreCase("Descending")) {
            return RecordSetSortTypeEnum.DESCENDING;
        } else {
            return RecordSetSortTypeEnum.NONE;
        }
    }
}
