/*
 * Carries one catalogue node through a response as a flat set of accessors with no behaviour. The
 * parent link is an id, not a reference, so a tree is rebuilt by matching each pid against the nid
 * values.
 */
package com.ms.websvc.server.response.xsd;

/**
 * One catalogue tree node in object form. nid and pid are the node's and its parent's ids (pid -1
 * for the root); psign is the tree sign. quantity is 0 when never counted.
 */
public class TreeItem {

    /**
     * Boxed, so an id that was never set reads as null rather than 0, unlike quantity below, which
     * is a primitive.
     */
    private Integer nid;
    private Integer pid;
    private String nname;
    private String psign;
    private String value;
    private String mdbid;
    private String point;
    private int quantity;

    public Integer getNid() {
        return nid;
    }

    public void setNid(Integer nid) {
        this.nid = nid;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public String getNname() {
        return nname;
    }

    public void setNname(String nname) {
        this.nname = nname;
    }

    public String getPsign() {
        return psign;
    }

    public void setPsign(String psign) {
        this.psign = psign;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMdbid() {
        return mdbid;
    }

    public void setMdbid(String mdbid) {
        this.mdbid = mdbid;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
