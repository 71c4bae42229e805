/*
 * Describes one access point in a response as six independent string properties with plain getters
 * and setters. Nothing links or validates them, so any of them may be null or empty when the
 * object is sent.
 */
package com.ms.websvc.server.response.xsd;

/**
 * One access point of a standard, as AccPntInfoVo describes it (same field names, without the
 * table column); all fields are strings, null until set.
 */
public class AccessPointItem {

    private String accPnt;
    private String accPntTitle;
    private String accPntAlias;
    /**
     * Any path syntax is passed through as given; nothing is checked or normalized here.
     */
    private String accPntPath;
    /**
     * Free text; no check ties it to a fixed set of type names.
     */
    private String accPntType;
    /**
     * Kept as a string even when it holds a count, so a reader that compares it numerically must
     * parse it first.
     */
    private String accPntMaxOccur;

    public String getAccPnt() {
        return accPnt;
    }

    public void setAccPnt(String accPnt) {
        this.accPnt = accPnt;
    }

    public String getAccPntTitle() {
        return accPntTitle;
    }

    public void setAccPntTitle(String accPntTitle) {
        this.accPntTitle = accPntTitle;
    }

    public String getAccPntAlias() {
        return accPntAlias;
    }

    public void setAccPntAlias(String accPntAlias) {
        this.accPntAlias = accPntAlias;
    }

    public String getAccPntPath() {
        return accPntPath;
    }

    public void setAccPntPath(String accPntPath) {
        this.accPntPath = accPntPath;
    }

    public String getAccPntType() {
        return accPntType;
    }

    public void setAccPntType(String accPntType) {
        this.accPntType = accPntType;
    }

    public String getAccPntMaxOccur() {
        return accPntMaxOccur;
    }

    public void setAccPntMaxOccur(String accPntMaxOccur) {
        this.accPntMaxOccur = accPntMaxOccur;
    }
}
