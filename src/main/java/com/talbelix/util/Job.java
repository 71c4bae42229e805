/*
 * Binds one job element of the task configuration through JAXB: the task's name, group, cron text,
 * implementing class and the named bean references it needs. The tests read every Job of the
 * manual task list and hand each one to the auto task service, which schedules it. Output order
 * follows propOrder, where the Java name clazz stands for the element class.
 */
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
 * job complex type的 Java 类。
 *
 * <p>
 * 以下模式片段指定包含在此类中的预期内容。
 *
 * <pre>
 * &lt;element name="job">
 *   &lt;complexType>
 *     &lt;complexContent>
 *       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *         &lt;sequence>
 *           &lt;element name="taskName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *           &lt;element name="taskType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *           &lt;element name="cron" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *           &lt;element name="class" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *           &lt;element ref="{}property" maxOccurs="unbounded" minOccurs="0"/>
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
    "taskName",
    "taskType",
    "cron",
    "clazz",
    "property"
})
@XmlRootElement(name = "job")
public class Job {

    // Becomes both the id and the name of the scheduled AutoTask.
    @XmlElement(required = true)
    private String taskName;
    // Serves as the scheduler job group: the tests schedule a Job with taskType "test" and later
    // trigger it as ("blocking", "test").
    @XmlElement(required = true)
    private String taskType;
    // Quartz cron expression.
    @XmlElement(required = true)
    private String cron;
    // Fully qualified name of an AbstractJobDetail subclass with a no-argument constructor.
    @XmlElement(name = "class", required = true)
    private String clazz;
    // Left null until first read; getProperty() creates the list lazily.
    private List<Property> property;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getCron() {
        return cron;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    /**
     * Gets the value of the property property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot; it never returns null.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Property }
     *
     */
    public List<Property> getProperty() {
        // There is no setter, so callers add properties through the returned list; the first call
        // creates it, and a job with no property elements has no list until then.
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return this.property;
    }

}
