/*
 * Comparison operators with their symbols noted beside them, plus UNKNOWN for text matching none.
 */
package com.ms.websvc.server.tools;

public enum ComparisonOperatorEnum {

    EQUAL, // =
    LIKE, // 模糊查询
    LIKE_EQUAL, // %
    LESS_THAN, // <
    LESS_AND_EQUAL_THAN, // <=
    MORE_THAN, // >
    MORE_AND_EQUAL_THAN, // >=
    UNKNOWN;
}
