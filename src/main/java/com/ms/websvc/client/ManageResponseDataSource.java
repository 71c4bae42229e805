/*
 * Wraps a CatalogStub.ManageResponse as an ADBDataSource so Axiom can produce its XML lazily. The
 * constructor only records state; the real work happens when serialize passes the writer, the
 * stored factory and a fixed element name to the owner.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ManageResponseDataSource extends ADBDataSource {
    /**
     * Final reference captured at construction; the object written out is always this one.
     */
    final CatalogStub.ManageResponse owner;
    private final OMFactory factory;

    /**
     * The bean and qName arguments go only to ADBDataSource and are not read again by this class.
     */
    ManageResponseDataSource(CatalogStub.ManageResponse thisManageResponse, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisManageResponse;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The qName passed at construction is ignored here. Output always uses
        // CatalogStub.ManageResponse.MY_QNAME, so changing the constructor argument does not
        // rename the element.
        this.owner.serialize(CatalogStub.ManageResponse.MY_QNAME, this.factory, xmlWriter);
    }
}
