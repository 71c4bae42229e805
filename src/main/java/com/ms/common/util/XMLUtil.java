/*
 * Validates XML text against W3C XML Schema text, both passed in as strings. A schema that fails
 * to compile surfaces as SAXException, and any failure during validation becomes
 * BadMetadataDocumentException.
 */
package com.ms.common.util;

import com.ms.common.expt.BadMetadataDocumentException;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

/**
 * 
 * @ClassName: XMLUtil
 */
public class XMLUtil {
	
	/**
	 * XML文档验证XSD
	 * @param xsdFile
	 * @param xmlFile
	 * @throws SAXException
	 * @throws BadMetadataDocumentException
	 * 
	 * @Method: validateXMLByXSD 
	 * @Return: void
	 */
	public static void validateXMLByXSD(String xsdFile,String xmlFile) 
			throws SAXException,BadMetadataDocumentException{
		
		StringReader xmlStrReader = null;
		StringReader xsdStrReader = null;
		try {

			xsdStrReader = new StringReader(xsdFile);
			// 建立schema工厂
			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// 建立验证文档文件对象，利用此文件对象所抽象的schema地理位置来建立schema对象
			Source schemaSource = new StreamSource(xsdStrReader);			
			Schema schema = schemaFactory.newSchema(schemaSource);
			// 通过schema产生针对于此schema的验证器
			Validator validator = schema.newValidator();
			// 禁止验证时加载外部DTD和实体
			try {
				// An empty value allows no protocol for external DTD access; a validator that
				// rejects the property keeps its defaults.
				validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			} catch (SAXException e) {
				// 解析器不支持该属性时沿用默认设置
			}
			// 得到验证的数据源
			xmlStrReader = new StringReader(xmlFile);
			Source xmlSource = new StreamSource(xmlStrReader);
			// 开始验证					
			try{
				// Any exception raised here, not only a schema mismatch, is reported as
				// BadMetadataDocumentException with a fixed message.
				validator.validate(xmlSource);		
			}catch(Exception e){
				throw new BadMetadataDocumentException("XML文档和元数据标准不匹配！");
			}
		} finally {
			if (xsdStrReader != null) {
				xsdStrReader.close();
			}
			if (xmlStrReader != null) {
				xmlStrReader.close();
			}
		}
	}
}
