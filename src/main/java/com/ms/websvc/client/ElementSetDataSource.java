/*
 * Adapts a CatalogStub.ElementSet to an ADBDataSource, so that serialize can later write the
 * stored set through the set's own serialize method.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class ElementSetDataSource extends ADBDataSource {

	// Define a field for storing the data
	final CatalogStub.ElementSet set;
	private final OMFactory factory;

	/**
	 * The set passed here, not the bean handed to super, is what serialize writes.
	 */
	ElementSetDataSource(CatalogStub.ElementSet set, ADBBean bean,
			QName qName, OMFactory factory) {
		super(bean, qName);
		this.set = set;
		this.factory = factory;
	}

	/**
	 * Writes under parentQName, the name given to the constructor, using the stored factory.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		set.serialize(parentQName, factory, xmlWriter);

	}

}
