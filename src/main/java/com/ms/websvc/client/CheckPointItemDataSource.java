/*
 * Adapts a CatalogStub.CheckPointItem to an ADBDataSource, so that serialize can later write the
 * stored item through the item's own serialize method.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class CheckPointItemDataSource extends ADBDataSource {

	// Define a field for storing the data
	final CatalogStub.CheckPointItem item;
	private final OMFactory factory;

	/**
	 * The item passed here, not the bean handed to super, is what serialize writes.
	 */
	CheckPointItemDataSource(CatalogStub.CheckPointItem item, ADBBean bean,
			QName qName, OMFactory factory) {
		super(bean, qName);
		this.item = item;
		this.factory = factory;
	}

	/**
	 * Writes under parentQName, which is the name given to the constructor, using the stored
	 * factory.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		item.serialize(parentQName, factory, xmlWriter);

	}

}
