/*
 * Turns a CatalogStub.QueryRequest into an ADBDataSource that Axiom can serialize on demand.
 * Owner, factory and element name are fixed in the constructor, and serialize hands all three,
 * plus the writer, to the owner.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class QueryRequestDataSource extends ADBDataSource {
    /**
     * Final; the same request is written however many times serialize is called.
     */
    final CatalogStub.QueryRequest owner;
    private final OMFactory factory;

    /**
     * qName becomes the superclass's parentQName, which serialize reads.
     */
    QueryRequestDataSource(CatalogStub.QueryRequest thisQueryRequest, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisQueryRequest;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Uses parentQName from the constructor, so the same QueryRequest can be written under
        // different element names. The owner, not the bean argument, is serialized.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
