/*
 * Converts ManageOperationEnum values to and from their text names, with UNKNOWN and "Unknown" as
 * the fallbacks each way.
 */
package com.ms.websvc.server.request.xsd;

public class ManageOperationConstants {
	/**
	 * Both null and UNKNOWN match no branch and yield "Unknown".
	 */
	public static String constantText(ManageOperationEnum mmOpEnum){
		if(mmOpEnum==ManageOperationEnum.METADATA_ADD){
			return "Insert";
		}
		if(mmOpEnum==ManageOperationEnum.METADATA_DELETE){
			return "Delete";
		}
		if(mmOpEnum==ManageOperationEnum.METADATA_UPDATE){
			return "Update";
		}
		if(mmOpEnum==ManageOperationEnum.METADATA_CLEAR){
			return "Clear";
		}
		return "Unknown";
	}
	/**
	 * Matching ignores case, so "INSERT" gives METADATA_ADD; null or any other text gives UNKNOWN.
	 */
	public static ManageOperationEnum constantEnum(String mmOpTxt){
		if("Insert".equalsIgnoreCase(mmOpTxt)){
			return ManageOperationEnum.METADATA_ADD;
		}
		if("Delete".equalsIgnoreCase(mmOpTxt)){
			return ManageOperationEnum.METADATA_DELETE;
		}
		if("Update".equalsIgnoreCase(mmOpTxt)){
			return ManageOperationEnum.METADATA_UPDATE;
		}
		if("Clear".equalsIgnoreCase(mmOpTxt)){
			return ManageOperationEnum.METADATA_CLEAR;
		}
		return ManageOperationEnum.UNKNOWN;
	}
}
