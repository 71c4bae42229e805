/*
 * The four field value kinds; having no unknown member, text conversion defaults to FT_TEXT.
 */
package com.ms.websvc.server.tools;

public enum LocalFieldTypeEnum {

    FT_NUMBER,
    FT_TEXT,
    FT_DATE,
    FT_BASE64
}
