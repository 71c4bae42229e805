/*
 * Carries a catalog tree in two forms side by side, an item array and an XML string; the setters
 * never check that the two agree.
 */
package com.ms.websvc.server.response.xsd;

public class CatalogTree {

    private TreeItem[] treeItems;
    private String treeXml;

    public TreeItem[] getTreeItems() {
        return treeItems;
    }

    public void setTreeItems(TreeItem[] treeItems) {
        this.treeItems = treeItems;
    }

    public String getTreeXml() {
        return treeXml;
    }

    public void setTreeXml(String treeXml) {
        this.treeXml = treeXml;
    }
}
