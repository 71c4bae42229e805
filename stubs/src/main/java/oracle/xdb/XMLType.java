/*
 * Stand-in for the Oracle XML DB client class oracle.xdb.XMLType (xdb.jar), which no served library
 * provides. Only the members the project calls (OracleXMLType): createXML(OPAQUE),
 * createXML(Connection, String) and getStringVal(). The stand-in driver (oracle.jdbc.OracleDriver)
 * stores an XMLType given to PreparedStatement.setObject as its text.
 */
package oracle.xdb;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sql.OPAQUE;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Checks XML locally and keeps it as inherited UTF-8 bytes.
 */
public class XMLType extends OPAQUE {

	private XMLType(byte[] bytes) {
		super(bytes);
	}

	/** The XMLType held by an opaque value read from a result set; null for null. */
	public static XMLType createXML(OPAQUE opaque) throws SQLException {
		return opaque == null ? null : new XMLType(opaque.getBytesValue());
	}

	/** An XMLType for the given document; like Oracle, text that is not well-formed XML is refused. */
	public static XMLType createXML(Connection conn, String xml) throws SQLException {
		if (xml == null) {
			return null;
		}
		// Unlike Oracle's class, which builds the value through the connection, this stub never
		// uses conn and parses locally.
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			builder.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new SQLException("ORA-31011: XML parsing failed: " + e.getMessage(), "99999", 31011, e);
		}
		return new XMLType(xml.getBytes(StandardCharsets.UTF_8));
	}

	public String getStringVal() throws SQLException {
		return new String(getBytesValue(), StandardCharsets.UTF_8);
	}
}
