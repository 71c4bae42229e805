/*
 * Binds one scheduled task to and from the autoTask XML element through JAXB field access, and
 * also serves as a plain holder handed to the scheduler. The propOrder list fixes the element
 * order on output, so a renamed or added field must be changed there too.
 */
package com.talbelix.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * autoTask complex type的 Java 类。
 *
 * <p>
 * 以下模式片段指定包含在此类中的预期内容。
 *
 * <pre>
 * &lt;element name="autoTask">
 *   &lt;complexType>
 *     &lt;complexContent>
 *       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *         &lt;sequence>
 *           &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *           &lt;element name="taskName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *           &lt;element name="taskType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *           &lt;element name="cronexprssion" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;/sequence>
 *       &lt;/restriction>
 *     &lt;/complexContent>
 *   &lt;/complexType>
 * &lt;/element>
 * </pre>
 *
 * AutoTaskServiceImpl also builds one per scheduled Job; it then travels in the JobDataMap under
 * "autoTask", where SameTaskTriggerListener reads its id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "taskName",
    "taskType",
    "cronexprssion"
})
@XmlRootElement(name = "autoTask")
public class AutoTask {

    // The scheduler job name; AutoTaskServiceImpl sets it to the task name.
    @XmlElement(required = true)
    private String id;
    // required = true only shapes a generated schema; an unmarshaller with no schema set leaves
    // the field of a missing element null instead of failing.
    @XmlElement(required = true)
    private String taskName;
    // The scheduler job group.
    @XmlElement(required = true)
    private String taskType;
    // Quartz cron expression; the element keeps the misspelt name.
    @XmlElement(required = true)
    private String cronexprssion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    // The accessor keeps the misspelling as well, so any mapping by property name has to use it
    // exactly as written.
    public String getCronexprssion() {
        return cronexprssion;
    }

    public void setCronexprssion(String cronexprssion) {
        this.cronexprssion = cronexprssion;
    }

}
