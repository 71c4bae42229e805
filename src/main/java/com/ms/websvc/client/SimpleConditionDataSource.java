/*
 * Exposes a CatalogStub.SimpleCondition to Axiom as an ADBDataSource. The constructor fixes owner,
 * factory and element name, and serialize is the single point where the owner is asked to write
 * itself to the given writer.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class SimpleConditionDataSource extends ADBDataSource {
    /**
     * Final reference; serialize writes this condition, not the bean argument.
     */
    final CatalogStub.SimpleCondition owner;
    private final OMFactory factory;

    /**
     * bean and qName both go to the superclass; only qName is read again, as parentQName.
     */
    SimpleConditionDataSource(CatalogStub.SimpleCondition thisSimpleCondition, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisSimpleCondition;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name is not fixed here. It is whatever qName the creator passed, and the
        // stored factory is handed on to the owner's serialize.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
