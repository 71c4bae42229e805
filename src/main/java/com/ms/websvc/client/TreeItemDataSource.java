/*
 * Adapts a CatalogStub.TreeItem to ADBDataSource so Axiom can produce its XML when asked. The
 * constructor captures all state, and serialize only delegates to the owner with the writer.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class TreeItemDataSource extends ADBDataSource {
    /**
     * Final; set from the first constructor argument and never changed.
     */
    final CatalogStub.TreeItem owner;
    private final OMFactory factory;

    /**
     * Only qName, held by the superclass as parentQName, is read again later.
     */
    TreeItemDataSource(CatalogStub.TreeItem thisTreeItem, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisTreeItem;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Serializes the owning TreeItem, not the bean argument, under the qName supplied at
        // construction, with the factory captured then.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
