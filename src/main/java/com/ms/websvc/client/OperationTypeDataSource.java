/*
 * Wraps a CatalogStub.OperationType in an ADBDataSource so Axiom can ask for its XML later.
 * Serialize forwards the writer and the stored factory to the owner under a constant element name,
 * so only the owner's own state shapes the output.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class OperationTypeDataSource extends ADBDataSource {
    /**
     * Final; set from the first constructor argument and used by every serialize call.
     */
    final CatalogStub.OperationType owner;
    private final OMFactory factory;

    /**
     * The bean argument is handed only to ADBDataSource and is not kept by this class.
     */
    OperationTypeDataSource(CatalogStub.OperationType thisOperationType, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisOperationType;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Always named CatalogStub.OperationType.MY_QNAME. The qName handed to the constructor
        // reaches ADBDataSource but is not used by this serialize.
        this.owner.serialize(CatalogStub.OperationType.MY_QNAME, this.factory, xmlWriter);
    }
}
