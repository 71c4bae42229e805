/*
 * Lets Axiom pull the XML of a CatalogStub.Query lazily through Axis2's ADBDataSource. The
 * constructor stores the owner and factory; serialize, the only other method, passes them with the
 * writer to the owner under a fixed name.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class QueryDataSource extends ADBDataSource {
    /**
     * Final reference to the query that serialize writes.
     */
    final CatalogStub.Query owner;
    private final OMFactory factory;

    /**
     * qName reaches the superclass only and does not shape this source's output.
     */
    QueryDataSource(CatalogStub.Query thisQuery, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisQuery;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Writes the owning Query, not the bean argument, under its fixed MY_QNAME, so any qName
        // passed at construction has no effect here.
        this.owner.serialize(CatalogStub.Query.MY_QNAME, this.factory, xmlWriter);
    }
}
