/*
 * Pairs an access point name with its title as two plain strings for a response; neither is
 * checked or given a default here.
 */
package com.ms.websvc.server.response.xsd;

/**
 * One check point of a standard: an access point whose value must not repeat within a database
 * (the duplicate check on Insert). Names follow AccPntInfoVo; null until set.
 */
public class CheckPointItem {

    private String accPnt;
    private String accPntTitle;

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
}
