/*
 * The sort orders a record set can take, with NONE as the fallback for unmatched text.
 */
package com.ms.websvc.server.tools;

public enum RecordSetSortTypeEnum {

    ASCENDING,
    DESCENDING,
    NONE;
}
