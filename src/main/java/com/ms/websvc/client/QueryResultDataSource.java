/*
 * Lets Axiom serialize a CatalogStub.QueryResult lazily through ADBDataSource. State captured in
 * the constructor, namely owner, factory and parentQName, is all that serialize uses besides the
 * writer it receives.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class QueryResultDataSource extends ADBDataSource {
    /**
     * Final reference; this result, not the bean argument, ends up in the XML.
     */
    final CatalogStub.QueryResult owner;
    private final OMFactory factory;

    /**
     * qName goes to the superclass and later names the written element.
     */
    QueryResultDataSource(CatalogStub.QueryResult thisQueryResult, final ADBBean bean, final QName qName, final OMFactory factory) {
        super(bean, qName);
        this.owner = thisQueryResult;
        this.factory = factory;
    }

    public void serialize(final MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The qName given at construction sets the element name here. Owner and factory are
        // captured then, so later reassignment of the caller's variables has no effect.
        this.owner.serialize(this.parentQName, this.factory, xmlWriter);
    }
}
