/*
 * Provides Axiom with a lazily serialized CatalogStub.RecordSetSortBy as an ADBDataSource.
 * Construction records owner and factory and gives qName to the superclass, and serialize passes
 * these, with the writer, to the owner.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class RecordSetSortByDataSource extends ADBDataSource {
    /**
     * Final reference to the sort settings that serialize writes.
     */
    final CatalogStub.RecordSetSortBy owner;
    private final OMFactory factory;

    /**
     * qName given here is stored by ADBDataSource as parentQName and later read by serialize.
     */
    RecordSetSortByDataSource(CatalogStub.RecordSetSortBy thisRecordSetSortBy, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisRecordSetSortBy;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Naming follows the qName passed in rather than a fixed constant, unlike the stubs in
        // this package that use MY_QNAME.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
