/*
 * Adapts a CatalogStub.GetCatalogTree to an ADBDataSource whose serialize writes the stored object
 * through its own serialize method.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class GetCatalogTreeDataSource extends ADBDataSource {

	// Define a field for storing the data
	final CatalogStub.GetCatalogTree tree;
	private final OMFactory factory;

	/**
	 * The qName still goes to super, but serialize does not use it for the element name.
	 */
	GetCatalogTreeDataSource(CatalogStub.GetCatalogTree tree, ADBBean bean,
			QName qName, OMFactory factory) {
		super(bean, qName);
		this.tree = tree;
		this.factory = factory;
	}

	/**
	 * The element name comes from GetCatalogTree.MY_QNAME, so output is named the same whatever
	 * qName was passed in.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		tree.serialize(CatalogStub.GetCatalogTree.MY_QNAME, factory, xmlWriter);
	}
}
