/*
 * The two logic connectives plus UNKNOWN for text matching neither.
 */
package com.ms.websvc.server.tools;

public enum LogicOperatorEnum {

    AND,
    OR,
    UNKNOWN;
}
