/*
 * Lets Axiom serialize a CatalogStub.TimeScope lazily through ADBDataSource. Owner and factory are
 * captured in the constructor, and serialize forwards them, with the writer and parentQName, to
 * the owner.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class TimeScopeDataSource extends ADBDataSource {
    /**
     * Final reference to the time range object that serialize writes.
     */
    final CatalogStub.TimeScope owner;
    private final OMFactory factory;

    /**
     * qName is stored by the superclass and becomes the written element's name.
     */
    TimeScopeDataSource(CatalogStub.TimeScope thisTimeScope, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisTimeScope;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Writes under the creator's qName rather than a constant, so the creator picks the
        // element name for this TimeScope.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
