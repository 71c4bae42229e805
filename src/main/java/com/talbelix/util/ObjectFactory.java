/*
 * JAXB registry that hands out new, empty instances of the task-file bean classes. Each create
 * method only calls the no-argument constructor.
 */
package com.talbelix.util;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The XmlRegistry annotation marks these create methods as factory methods that JAXB can use to
 * build instances of these classes.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Jobdetail createJobdetail() {
        return new Jobdetail();
    }

    public Property createProperty() {
        return new Property();
    }

    public ManaulTask createManaulTask() {
        return new ManaulTask();
    }

    public AutoTask createAutoTask() {
        return new AutoTask();
    }

    public Job createJob() {
        return new Job();
    }

    public Task createTask() {
        return new Task();
    }

}
