/*
 * Part of the Oracle stand-in (see OracleDriver): stands in for the server-side work of Oracle XML DB
 * (DBMS_XMLSCHEMA.registerSchema / deleteSchema, XMLSCHEMA-bound columns) and Oracle Text (CTXSYS
 * and XDB domain indexes, CTX_DDL.SYNC_INDEX, the contains() operator). H2 calls these through the
 * functions of schema ORACLE_STANDIN; the state is kept in ORACLE_STANDIN.USER_XML_SCHEMAS and
 * ORACLE_STANDIN.DOMAIN_INDEXES. Errors carry the Oracle error that the server would raise.
 */
package oracle.jdbc;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public final class StandinRoutines {

	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	private StandinRoutines() {
	}

	/** contains(column, text): 100 when the XML's text holds the given text (any case), else 0. */
	public static int contains(String xml, String text) {
		// Oracle's CONTAINS gives a relevance score that varies from 0 to 100. Here only 100 or 0
		// comes back, and the text is matched as a plain substring of the lower-cased,
		// space-collapsed content, with no Oracle Text query operators or word tokens.
		if (xml == null || text == null || text.trim().length() == 0) {
			return 0;
		}
		StringBuilder body = new StringBuilder();
		try {
			collectText(parse(xml), body);
		} catch (SQLException e) {
			body.append(xml.replaceAll("<[^>]*>", " "));
		}
		return normalize(body.toString()).contains(normalize(text)) ? 100 : 0;
	}

	/** DBMS_XMLSCHEMA.registerSchema: keeps a well-formed XML Schema under its URL, once. */
	public static void registerSchema(Connection conn, String url, String doc) throws SQLException {
		if (url == null || url.length() == 0) {
			throw error("ORA-31001: Invalid resource handle or path name \"\"", 31001);
		}
		if (exists(conn, "SELECT 1 FROM ORACLE_STANDIN.USER_XML_SCHEMAS WHERE SCHEMA_URL = ?", url)) {
			throw error("ORA-31085: schema \"" + url + "\" already registered", 31085);
		}
		Element root = parse(doc).getDocumentElement();
		// Only the root element is checked here, while Oracle compiles the whole schema and
		// rejects one whose declarations are invalid.
		if (!XSD.equals(root.getNamespaceURI()) || !"schema".equals(root.getLocalName())) {
			throw error("ORA-31154: invalid XML document: not an XML Schema", 31154);
		}
		update(conn, "INSERT INTO ORACLE_STANDIN.USER_XML_SCHEMAS (SCHEMA_URL, SCHEMA_DOC) VALUES (?, ?)", url, doc);
	}

	/** DBMS_XMLSCHEMA.deleteSchema: drops the schema registered under the URL. */
	public static void deleteSchema(Connection conn, String url) throws SQLException {
		if (update(conn, "DELETE FROM ORACLE_STANDIN.USER_XML_SCHEMAS WHERE SCHEMA_URL = ?", url) == 0) {
			throw error("ORA-31000: Resource '" + url + "' is not an XDB schema document", 31000);
		}
	}

	/** CREATE TABLE ... XMLSCHEMA "url" ELEMENT "name": the schema must be registered and declare the element. */
	static void checkSchemaElement(Connection conn, String url, String element) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(
				"SELECT SCHEMA_DOC FROM ORACLE_STANDIN.USER_XML_SCHEMAS WHERE SCHEMA_URL = ?");
		String doc;
		try {
			ps.setString(1, url);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				throw error("ORA-31000: Resource '" + url + "' is not an XDB schema document", 31000);
			}
			doc = rs.getString(1);
		} finally {
			ps.close();
		}
		for (Node n = parse(doc).getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && XSD.equals(n.getNamespaceURI()) && "element".equals(n.getLocalName())
					&& element.equals(((Element) n).getAttribute("name"))) {
				return;
			}
		}
		throw error("ORA-30937: No schema definition for '" + element + "' in parent '/'", 30937);
	}

	/** CREATE INDEX ... INDEXTYPE IS CTXSYS.CONTEXT / CTXSYS.CTXXPATH / XDB.XMLINDEX. */
	public static void createDomainIndex(Connection conn, String index, String table, String column, String itype)
			throws SQLException {
		String type = itype.toUpperCase(Locale.ROOT);
		if (!type.equals("CTXSYS.CONTEXT") && !type.equals("CTXSYS.CTXXPATH") && !type.equals("XDB.XMLINDEX")) {
			throw error("ORA-29833: indextype does not exist", 29833);
		}
		String owner = conn.getSchema();
		String name = name(index);
		String tableName = name(table);
		String columnName = name(column);
		if (!exists(conn, "SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?",
				owner, tableName)) {
			throw error("ORA-00942: table or view does not exist", 942);
		}
		if (!exists(conn, "SELECT 1 FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?"
				+ " AND COLUMN_NAME = ?", owner, tableName, columnName)) {
			throw error("ORA-00904: \"" + columnName + "\": invalid identifier", 904);
		}
		// an index goes with its table: forget those whose table was dropped
		update(conn, "DELETE FROM ORACLE_STANDIN.DOMAIN_INDEXES D WHERE NOT EXISTS (SELECT 1 FROM"
				+ " INFORMATION_SCHEMA.TABLES T WHERE T.TABLE_SCHEMA = D.TABLE_OWNER AND T.TABLE_NAME = D.TABLE_NAME)");
		// INDEX_NAME is the table's primary key for all owners, so the same index name in two
		// accounts collides here. Oracle keeps index names per schema.
		if (exists(conn, "SELECT 1 FROM ORACLE_STANDIN.DOMAIN_INDEXES WHERE INDEX_NAME = ?", name)
				|| exists(conn, "SELECT 1 FROM INFORMATION_SCHEMA.INDEXES WHERE INDEX_SCHEMA = ? AND INDEX_NAME = ?",
						owner, name)) {
			throw error("ORA-00955: name is already used by an existing object", 955);
		}
		update(conn, "INSERT INTO ORACLE_STANDIN.DOMAIN_INDEXES (INDEX_NAME, TABLE_OWNER, TABLE_NAME, COLUMN_NAME,"
				+ " ITYPE_NAME) VALUES (?, ?, ?, ?, ?)", name, owner, tableName, columnName, type);
	}

	/** DROP TABLE: the table's domain indexes go with it. */
	static void dropTableIndexes(Connection conn, String table) throws SQLException {
		update(conn, "DELETE FROM ORACLE_STANDIN.DOMAIN_INDEXES WHERE TABLE_OWNER = ? AND TABLE_NAME = ?",
				conn.getSchema(), name(table));
	}

	/** CTX_DDL.SYNC_INDEX: the index must exist (contains() always reads the stored rows). */
	public static void syncIndex(Connection conn, String index) throws SQLException {
		String name = name(index);
		if (!exists(conn, "SELECT 1 FROM ORACLE_STANDIN.DOMAIN_INDEXES D WHERE INDEX_NAME = ? AND EXISTS (SELECT 1"
				+ " FROM INFORMATION_SCHEMA.TABLES T WHERE T.TABLE_SCHEMA = D.TABLE_OWNER AND T.TABLE_NAME = D.TABLE_NAME)",
				name)) {
			throw error("ORA-20000: Oracle Text error:\nDRG-10502: index " + index + " does not exist", 20000);
		}
	}

	/** An Oracle name as the dictionary keeps it: owner prefix dropped, upper case unless quoted. */
	private static String name(String text) {
		String name = text.trim().substring(text.trim().lastIndexOf('.') + 1);
		return name.startsWith("\"") ? name.replace("\"", "") : name.toUpperCase(Locale.ROOT);
	}

	private static String normalize(String text) {
		return text.replaceAll("\\s+", " ").trim().toLowerCase(Locale.ROOT);
	}

	private static void collectText(Node node, StringBuilder out) {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
				out.append(n.getNodeValue()).append(' ');
			} else {
				collectText(n, out);
			}
		}
	}

	private static Document parse(String xml) throws SQLException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			return builder.parse(new InputSource(new StringReader(xml == null ? "" : xml)));
		} catch (Exception e) {
			throw error("ORA-31011: XML parsing failed: " + e.getMessage(), 31011);
		}
	}

	private static boolean exists(Connection conn, String sql, String... args) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < args.length; i++) {
				ps.setString(i + 1, args[i]);
			}
			return ps.executeQuery().next();
		} finally {
			ps.close();
		}
	}

	private static int update(Connection conn, String sql, String... args) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < args.length; i++) {
				ps.setString(i + 1, args[i]);
			}
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private static SQLException error(String message, int code) {
		return new SQLException(message, "99999", code);
	}
}
