/*
 * Loads a Task tree from an XML file and validates it against an XSD during unmarshalling. The
 * schema and a logging event handler are attached to a JAXB unmarshaller, which then reads through
 * a StAX reader. Any failure is printed and turned into a null result.
 */
package com.talbelix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.Logger;

public class XmlBeanHelper {

    private static Logger logger = Logger.getLogger(XmlBeanHelper.class);

	/**
	 * Returns the parsed Task, or null if opening the file, compiling the schema or unmarshalling
	 * throws.
	 */
	public static Task getTaskFromXml(String taskXmlPath, String taskXsdPath) {
        Task task = null;
        InputStream xmlInputStream = null;

        try {
            JAXBContext jc = JAXBContext.newInstance(Task.class);
            xmlInputStream = new FileInputStream(new File(taskXmlPath));

            Unmarshaller unmarshaller = jc.createUnmarshaller();

            SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            Schema schema = sf.newSchema(new File(taskXsdPath));
            unmarshaller.setSchema(schema);
            // The handler returns true for every event, so schema violations are only logged and a
            // document that breaks the XSD can still yield a Task.
            unmarshaller.setEventHandler(new ValidationEventHandler() {
                public boolean handleEvent(ValidationEvent ve) {
                    // ERROR and FATAL_ERROR pass this test and WARNING passes the next one, so a
                    // fatal error is logged twice.
                    if (ve.getSeverity() != ValidationEvent.WARNING) {
                        ValidationEventLocator vel = ve.getLocator();
                        logger.info("Line:Col[" + vel.getLineNumber() + ":" + vel.getColumnNumber() + "]:" + ve.getMessage());
                    }
                    if (ve.getSeverity() != ValidationEvent.ERROR) {
                        ValidationEventLocator vel = ve.getLocator();
                        logger.info("Line:Col[" + vel.getLineNumber() + ":" + vel.getColumnNumber() + "]:" + ve.getMessage());
                    }
                    return true;
                }
            });
            // Parse without DTDs or external entities
            XMLInputFactory xif = XMLInputFactory.newInstance();
            // DTD support and external entities are turned off before the reader is created, so
            // the parser does not process them.
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xmlReader = xif.createXMLStreamReader(xmlInputStream);
            // If the root element maps to another bound class, such as Jobdetail, the cast throws
            // and the catch returns null.
            task = (Task) unmarshaller.unmarshal(xmlReader);
            return task;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs after the return in the try block, so the stream is also closed on
            // success. It is still null only when the failure came before the file was opened.
            if (xmlInputStream != null) {
                try {
                    xmlInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
