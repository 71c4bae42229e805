/*
 * Gives Axiom a lazy XML source for a CatalogStub.ManageResult by extending ADBDataSource. Calls
 * must follow construction, which fixes the owner, factory and element name, before serialize
 * hands them to the owner.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ManageResultDataSource extends ADBDataSource {
    /**
     * Final, so the result written by serialize cannot be swapped after this source is built.
     */
    final CatalogStub.ManageResult owner;
    private final OMFactory factory;

    /**
     * Supplies the superclass with qName, which later becomes the element name.
     */
    ManageResultDataSource(CatalogStub.ManageResult thisManageResult, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisManageResult;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name comes from parentQName, set by the super constructor, so each caller
        // decides the wrapping element. The factory is kept separately for this call.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
