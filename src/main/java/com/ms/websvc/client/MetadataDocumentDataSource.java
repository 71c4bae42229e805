/*
 * Serves a CatalogStub.MetadataDocument to Axiom as an ADBDataSource whose XML is built only when
 * serialize runs. All state is fixed in the constructor, and serialize just passes it with the
 * writer to the owner.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class MetadataDocumentDataSource extends ADBDataSource {
    /**
     * Final reference kept for serialize; never reassigned after construction.
     */
    final CatalogStub.MetadataDocument owner;
    private final OMFactory factory;

    /**
     * Passing a different qName here changes the element name this source later writes.
     */
    MetadataDocumentDataSource(CatalogStub.MetadataDocument thisMetadataDocument, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisMetadataDocument;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Serializes the owner, not the bean argument, under the constructor's qName. The factory
        // is the one captured when this source was built.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
