/*
 * Describes an error inside a response as a name and a message, two plain strings that the result
 * beans in this package embed in their exception field.
 */
package com.ms.websvc.server.response.xsd;

public class ExceptionInfo {

    private String exceptMsg; //exceptionMessage
    private String exceptName; //exceptionName

    public String getExceptMsg() {
        return exceptMsg;
    }

    public void setExceptMsg(String exceptMsg) {
        this.exceptMsg = exceptMsg;
    }

    public String getExceptName() {
        return exceptName;
    }

    public void setExceptName(String exceptName) {
        this.exceptName = exceptName;
    }
}
