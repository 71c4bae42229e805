/*
 * Adapts a CatalogStub.DatabaseList to an ADBDataSource, so that serialize can later write the
 * stored list through the list's own serialize method.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class DatabaseListDataSource extends ADBDataSource {

	// Define a field for storing the data
	final CatalogStub.DatabaseList list;
	private final OMFactory factory;

	/**
	 * The list passed here, not the bean handed to super, is what serialize writes.
	 */
	DatabaseListDataSource(CatalogStub.DatabaseList list, ADBBean bean,
			QName qName, OMFactory factory) {
		super(bean, qName);
		this.list = list;
		this.factory = factory;
	}

	/**
	 * Writes under parentQName, which is the name given to the constructor, using the stored
	 * factory.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		list.serialize(parentQName, factory, xmlWriter);

	}

}
