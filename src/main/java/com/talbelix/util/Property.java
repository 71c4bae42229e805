/*
 * Binds one property element of a job, pairing a key with a bean name as two required XML
 * attributes; it has no behaviour beyond its accessors.
 */
package com.talbelix.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * property complex type的 Java 类。
 *
 * <p>
 * 以下模式片段指定包含在此类中的预期内容。
 *
 * <pre>
 * &lt;element name="property">
 *   &lt;complexType>
 *     &lt;complexContent>
 *       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *         &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *         &lt;attribute name="ref" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;/restriction>
 *     &lt;/complexContent>
 *   &lt;/complexType>
 * &lt;/element>
 * </pre>
 *
 * Written like a Spring bean property: &lt;property name="treeManageBs" ref="treeManageBs"/&gt;.
 * AutoTaskServiceImpl puts the Spring bean named ref into the job's JobDataMap under name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "property")
public class Property {

    /**
     * The key the resolved bean is stored under; two properties with the same name land on the
     * same map key, so only one of their beans is kept.
     */
    @XmlAttribute(name = "name", required = true)
    private String name;
    // A Spring bean name, resolved when the job is scheduled.
    @XmlAttribute(name = "ref", required = true)
    private String ref;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

}
