/*
 * Adapts a CatalogStub.CheckPointMapping to an ADBDataSource, so that serialize can later write
 * the stored mapping through the mapping's own serialize method.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class CheckPointMappingDataSource extends ADBDataSource {

	// Define a field for storing the data
	final CatalogStub.CheckPointMapping mapping;
	private final OMFactory factory;

	/**
	 * The mapping passed here, not the bean handed to super, is what serialize writes.
	 */
	CheckPointMappingDataSource(CatalogStub.CheckPointMapping mapping, ADBBean bean,
			QName qName, OMFactory factory) {
		super(bean, qName);
		this.mapping = mapping;
		this.factory = factory;
	}

	/**
	 * Writes under parentQName, the name given to the constructor, with the stored factory; stream
	 * errors pass up unchanged.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		mapping.serialize(parentQName, factory, xmlWriter);

	}

}
