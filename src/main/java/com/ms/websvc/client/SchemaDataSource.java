/*
 * Lets Axiom obtain the XML of a CatalogStub.Schema lazily, through ADBDataSource. The constructor
 * captures the owner and factory, and serialize sends them, the writer and the superclass's
 * parentQName to the owner.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class SchemaDataSource extends ADBDataSource {
    /**
     * Final reference to the schema object serialize writes.
     */
    final CatalogStub.Schema owner;
    private final OMFactory factory;

    /**
     * bean is passed up only; owner is the object actually serialized.
     */
    SchemaDataSource(CatalogStub.Schema thisSchema, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisSchema;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Writes the owning Schema under the constructor's qName, so the creator chooses the tag.
        // The factory passed then is reused here.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
