/*
 * Binds the manaulTask element, a wrapper around any number of job elements; the tests walk its
 * list to schedule each configured job.
 */
package com.talbelix.util;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * manaulTask complex type的 Java 类。
 *
 * <p>
 * 以下模式片段指定包含在此类中的预期内容。
 *
 * <pre>
 * &lt;element name="manaulTask">
 *   &lt;complexType>
 *     &lt;complexContent>
 *       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *         &lt;sequence>
 *           &lt;element ref="{}job" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;/sequence>
 *       &lt;/restriction>
 *     &lt;/complexContent>
 *   &lt;/complexType>
 * &lt;/element>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "job"
})
@XmlRootElement(name = "manaulTask")
public class ManaulTask {

    // Left null until first read; getJob() creates the list lazily.
    private List<Job> job;

    /**
     * Gets the value of the job property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot; it never returns null.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Job }
     *
     */
    public List<Job> getJob() {
        // A manaulTask with no job children reads as an empty list, so callers can loop without a
        // null check; there is no setter, so adding goes through this list.
        if (job == null) {
            job = new ArrayList<Job>();
        }
        return this.job;
    }

}
