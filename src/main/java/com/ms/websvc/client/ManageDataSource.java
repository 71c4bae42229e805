/*
 * Lets Axiom write a CatalogStub.Manage bean on demand through Axis2's ADBDataSource: the
 * constructor records the owner and factory, and each later serialize call hands all of the
 * writing to the owner.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ManageDataSource extends ADBDataSource {
    /**
     * Set once in the constructor and never reassigned; this object, not the bean given to the
     * constructor, is what serialize writes.
     */
    final CatalogStub.Manage owner;
    private final OMFactory factory;

    /**
     * bean and qName reach only the superclass; owner and factory are kept for serialize.
     */
    ManageDataSource(CatalogStub.Manage thisManage, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisManage;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Uses the fixed CatalogStub.Manage.MY_QNAME, not the qName given to the constructor, so
        // the element name never depends on the caller.
        this.owner.serialize(CatalogStub.Manage.MY_QNAME, this.factory, xmlWriter);
    }
}
