/*
 * Wraps a CatalogStub.SortType as an ADBDataSource whose XML Axiom builds only on demand.
 * Serialize passes the writer and stored factory to the owner under a constant name, so the qName
 * given to the constructor has no effect on the output.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class SortTypeDataSource extends ADBDataSource {
    /**
     * Final; the sort type written by every serialize call.
     */
    final CatalogStub.SortType owner;
    private final OMFactory factory;

    /**
     * bean and qName are handed to ADBDataSource and not used again by this class.
     */
    SortTypeDataSource(CatalogStub.SortType thisSortType, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisSortType;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Uses CatalogStub.SortType.MY_QNAME, so the output element name stays fixed regardless of
        // the qName given when this source was created.
        this.owner.serialize(CatalogStub.SortType.MY_QNAME, this.factory, xmlWriter);
    }
}
