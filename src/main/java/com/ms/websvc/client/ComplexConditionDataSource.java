/*
 * Adapts a CatalogStub.ComplexCondition to an ADBDataSource, so that serialize can later write the
 * stored condition through the condition's own serialize method.
 */
package com.ms.websvc.client;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class ComplexConditionDataSource extends ADBDataSource {

	// Define a field for storing the data
	private final OMFactory factory;
	final CatalogStub.ComplexCondition condition;

	/**
	 * The condition passed here, not the bean handed to super, is what serialize writes.
	 */
	ComplexConditionDataSource(CatalogStub.ComplexCondition condition, ADBBean bean, QName qname,
			OMFactory factory) {
		super(bean, qname);
		this.condition = condition;
		this.factory = factory;
	}

	/**
	 * Writes under parentQName, the name given to the constructor, with the stored factory; stream
	 * errors pass up unchanged.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		condition.serialize(parentQName, factory, xmlWriter);
	}
}
