/*
 * Adapts a CatalogStub.Databases to an ADBDataSource, so that serialize can later write the stored
 * object through its own serialize method.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class DatabasesDataSource extends ADBDataSource {

	// Define a field for storing the data
	final CatalogStub.Databases databases;
	private final OMFactory factory;

	/**
	 * The databases object passed here, not the bean handed to super, is what serialize writes.
	 */
	DatabasesDataSource(CatalogStub.Databases databases, ADBBean bean,
			QName qName, OMFactory factory) {
		super(bean, qName);
		this.databases = databases;
		this.factory = factory;
	}

	/**
	 * Writes under parentQName, which is the name given to the constructor, using the stored
	 * factory.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		databases.serialize(parentQName, factory, xmlWriter);

	}

}
