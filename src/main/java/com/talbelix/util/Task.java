package com.talbelix.util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * <p>
 * task complex type的 Java 类。
 * 
 * <p>
 * 以下模式片段指定包含在此类中的预期内容。
 * 
 * <pre>
 * <complexType name="task">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="property">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="param-name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   <element name="param-value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element ref="{}jobdetail"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "property", "jobdetail" })
@XmlRootElement(name = "task")
public class Task {

	// Left null until first read; getProperty() creates the list lazily, so a task with no
	// property elements still yields an empty list.
	protected List<Property> property;
	// Required by the schema, yet it can be null when the document is unmarshalled without
	// validation.
	@XmlElement(required = true)
	protected Jobdetail jobdetail;

	/**
	 * Gets the value of the property property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getProperty().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Property }
	 * 
	 * 
	 */
	public List<Property> getProperty() {
		// Because of this lazy creation, getProperty() never returns null and callers may add to
		// the returned list directly.
		if (property == null) {
			property = new ArrayList<Property>();
		}
		return this.property;
	}

	/**
	 * Gets the value of the jobdetail property.
	 * 
	 * @return
	 * possible object is
	 * {@link Jobdetail }
	 * 
	 */
	public Jobdetail getJobdetail() {
		return jobdetail;
	}

	/**
	 * Sets the value of the jobdetail property.
	 * 
	 * @param value
	 * allowed object is
	 * {@link Jobdetail }
	 * 
	 */
	public void setJobdetail(Jobdetail value) {
		this.jobdetail = value;
	}
	
	/**
	 * Sets the value of the property property.
	 * 
	 * @param prolist
	 * list of {@link Property }
	 * 
	 */
	public void setProperty(List<Property> prolist) {
		// Keeps the caller's list itself, so later changes to prolist show in this task; passing
		// null makes the next getProperty() create a fresh list.
		this.property = prolist;
	}
}
