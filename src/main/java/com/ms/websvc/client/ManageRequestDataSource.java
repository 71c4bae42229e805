/*
 * Defers writing a CatalogStub.ManageRequest until Axiom asks for its XML, as an ADBDataSource.
 * Construction stores the owner and factory, and serialize forwards both to the owner together
 * with the superclass's parentQName.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ManageRequestDataSource extends ADBDataSource {
    /**
     * Final, so every serialize call on this source writes the same request object.
     */
    final CatalogStub.ManageRequest owner;
    private final OMFactory factory;

    /**
     * qName is kept by the superclass as parentQName and is used later as the element name.
     */
    ManageRequestDataSource(CatalogStub.ManageRequest thisManageRequest, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisManageRequest;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Writes under the qName passed at construction, so this type takes whatever element name
        // its creator chose. The stored factory is passed on unchanged.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
