/*
 * Adapts a CatalogStub.ReturnType to ADBDataSource so Axiom can write its XML on request.
 * Serialize forwards the writer and stored factory to the owner together with a constant element
 * name, so only the owner's own state varies the output.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ReturnTypeDataSource extends ADBDataSource {
    /**
     * Final; the object written each time serialize runs.
     */
    final CatalogStub.ReturnType owner;
    private final OMFactory factory;

    /**
     * The bean argument is stored only by the superclass, not by this class.
     */
    ReturnTypeDataSource(CatalogStub.ReturnType thisReturnType, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisReturnType;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Always writes under CatalogStub.ReturnType.MY_QNAME. The constructor's qName only goes
        // to the super constructor and does not rename the output.
        this.owner.serialize(CatalogStub.ReturnType.MY_QNAME, this.factory, xmlWriter);
    }
}
