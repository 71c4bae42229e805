/*
 * Converts local field types between LocalFieldTypeEnum and upper-case text names. The
 * enum-to-text direction can yield "Unknown" for null, but the text-to-enum direction never fails
 * and falls back to FT_TEXT.
 */
package com.ms.websvc.server.tools;

public class LocalFieldTypeConstants {

    public static String constantText(LocalFieldTypeEnum lfType) {
        if (lfType == LocalFieldTypeEnum.FT_BASE64) {
            return "BASE64";
        } else if (lfType == LocalFieldTypeEnum.FT_DATE) {
            return "DATE";
        } else if (lfType == LocalFieldTypeEnum.FT_NUMBER) {
            return "NUMBER";
        } else if (lfType == LocalFieldTypeEnum.FT_TEXT) {
            return "TEXT";
        } else {
            return "Unknown";
        }
    }
    
    /**
     * Null, blank and unrecognised text all give FT_TEXT, so "Unknown" from constantText maps back
     * to FT_TEXT; case is ignored but spaces are not, so " DATE" also gives FT_TEXT.
     */
    public static LocalFieldTypeEnum constantEnum(String lfTypeTxt){
        if(lfTypeTxt == null || lfTypeTxt.trim().length() < 1){
            return LocalFieldTypeEnum.FT_TEXT;
        }
        if(lfTypeTxt.equalsIgnoreCase("BASE64")){
            return LocalFieldTypeEnum.FT_BASE64;
        } else if(lfTypeTxt.equalsIgnoreCase("DATE")) {
            return LocalFieldTypeEnum.FT_DATE;
        } else if(lfTypeTxt.equalsIgnoreCase("NUMBER")){
            return LocalFieldTypeEnum.FT_NUMBER;
        } else if(lfTypeTxt.equalsIgnoreCase("TEXT")){
            return LocalFieldTypeEnum.FT_TEXT;
        } else {
            return LocalFieldTypeEnum.FT_TEXT;
        }
    }
}
