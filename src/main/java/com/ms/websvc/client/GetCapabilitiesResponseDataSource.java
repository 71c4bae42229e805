/*
 * Adapts a CatalogStub.GetCapabilitiesResponse to an ADBDataSource whose serialize writes the
 * stored response through the response's own serialize method.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class GetCapabilitiesResponseDataSource extends ADBDataSource {

	// Define a field for storing the data
	private final OMFactory factory;
	final CatalogStub.GetCapabilitiesResponse response;

	/**
	 * The qname still goes to super, but serialize does not use it for the element name.
	 */
	GetCapabilitiesResponseDataSource(CatalogStub.GetCapabilitiesResponse response,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.response = response;
		this.factory = factory;
	}

	/**
	 * The element name comes from GetCapabilitiesResponse.MY_QNAME, so output is named the same
	 * whatever qname was passed in; the stored factory is passed along.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		response.serialize(CatalogStub.GetCapabilitiesResponse.MY_QNAME, factory, xmlWriter);
	}
}
