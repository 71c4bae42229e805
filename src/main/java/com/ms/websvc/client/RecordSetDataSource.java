/*
 * Wraps a CatalogStub.RecordSet so Axiom can treat it as an ADBDataSource. The constructor fixes
 * the owner, the factory and, through the superclass, the element name, and serialize passes them
 * to the owner.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class RecordSetDataSource extends ADBDataSource {
    /**
     * Final; set from the first constructor argument.
     */
    final CatalogStub.RecordSet owner;
    private final OMFactory factory;

    /**
     * bean is given only to ADBDataSource; serialize writes owner instead.
     */
    RecordSetDataSource(CatalogStub.RecordSet thisRecordSet, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisRecordSet;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Nothing is written until a writer is supplied. Then the owner is serialized under the
        // constructor's qName using the stored factory.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
