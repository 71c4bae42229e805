/*
 * Wraps a CatalogStub.QueryResponse in an ADBDataSource so its XML is written only when Axiom
 * requests it. Serialize delegates to the owner with the stored factory and a constant element
 * name, so the constructor's qName plays no part in the output.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class QueryResponseDataSource extends ADBDataSource {
    /**
     * Final; the object serialize writes, fixed at construction.
     */
    final CatalogStub.QueryResponse owner;
    private final OMFactory factory;

    /**
     * bean and qName are passed up to ADBDataSource and not read again here.
     */
    QueryResponseDataSource(CatalogStub.QueryResponse thisQueryResponse, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisQueryResponse;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name is pinned to CatalogStub.QueryResponse.MY_QNAME. Passing another qName
        // to the constructor will not change what this writes.
        this.owner.serialize(CatalogStub.QueryResponse.MY_QNAME, this.factory, xmlWriter);
    }
}
