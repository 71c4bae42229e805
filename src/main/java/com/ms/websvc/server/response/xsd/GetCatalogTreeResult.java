/*
 * Pairs a catalog tree with an exception description as one response; both fields start null and
 * are filled independently through the setters.
 */
package com.ms.websvc.server.response.xsd;

public class GetCatalogTreeResult {

    private CatalogTree catalogTree;
    private ExceptionInfo exception;

    public CatalogTree getCatalogTree() {
        return catalogTree;
    }

    public void setCatalogTree(CatalogTree catalogTree) {
        this.catalogTree = catalogTree;
    }

    public ExceptionInfo getException() {
        return exception;
    }

    public void setException(ExceptionInfo exception) {
        this.exception = exception;
    }
}
