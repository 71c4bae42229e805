/*
 * Wraps a CatalogStub.ServiceInfo in an ADBDataSource so Axiom can write it when needed. All state
 * comes from the constructor, and serialize simply delegates to the owner with the stored factory
 * and element name.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ServiceInfoDataSource extends ADBDataSource {
    /**
     * Final; the service information that serialize writes, set once here.
     */
    final CatalogStub.ServiceInfo owner;
    private final OMFactory factory;

    /**
     * qName given here names the element that serialize later writes.
     */
    ServiceInfoDataSource(CatalogStub.ServiceInfo thisServiceInfo, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisServiceInfo;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Relies on parentQName having been set by the super constructor. A null qName given there
        // reaches the owner's serialize unchanged.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
