package com.talbelix.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * jobdetail complex type的 Java 类。
 *
 * <p>
 * 以下模式片段指定包含在此类中的预期内容。
 *
 * <pre>
 * &lt;complexType name="jobdetail">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}autoTask"/>
 *         &lt;element ref="{}manaulTask" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "autoTask",
    "manaulTask"
})
@XmlRootElement(name = "jobdetail")
public class Jobdetail {

    // Marked required, but without schema validation an absent autoTask element still unmarshals
    // to null; only a schema set on the unmarshaller rejects it.
    @XmlElement(required = true)
    private AutoTask autoTask;
    // Optional (minOccurs 0 in the schema fragment above), so callers must expect null here.
    private ManaulTask manaulTask;

    /**
     * 获取autoTask属性的值。
     * @return
     *     possible object is
     *     {@link AutoTask }
     *
     */
    public AutoTask getAutoTask() {
        return autoTask;
    }
     
    public void setAutoTask(AutoTask autoTask) {
        this.autoTask = autoTask;
    }

    /**
     * 获取manaulTask属性的值。
     *
     * @return
     *     possible object is
     * @see {@link ManaulTask }
     *
     */
    public ManaulTask getManaulTask() {
        return manaulTask;
    }

    /**
     * 设置manaulTask属性的值。
     *
     */
    public void setManaulTask(ManaulTask value) {
        this.manaulTask = value;
    }

}
