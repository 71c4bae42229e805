/*
 * Kinds of management operation; ManageOperationConstants maps each to and from text.
 */
package com.ms.websvc.server.request.xsd;

public enum ManageOperationEnum {
	METADATA_ADD,METADATA_CLEAR,METADATA_DELETE,METADATA_UPDATE,UNKNOWN;
	
}
