/*
 * Adapts a CatalogStub.CatalogTree to an ADBDataSource, so that serialize can later write the
 * stored tree through the tree's own serialize method.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class CatalogTreeDataSource extends ADBDataSource {

	// Define a field for storing the data
	private final OMFactory factory;
	final CatalogStub.CatalogTree tree;

	/**
	 * The tree passed here, not the bean handed to super, is what serialize writes.
	 */
	CatalogTreeDataSource(CatalogStub.CatalogTree tree, ADBBean bean, QName qname,
			OMFactory factory) {
		super(bean, qname);
		this.tree = tree;
		this.factory = factory;
	}

	/**
	 * Writes under parentQName, which is the name given to the constructor, using the stored
	 * factory.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		tree.serialize(parentQName, factory, xmlWriter);
	}
}
