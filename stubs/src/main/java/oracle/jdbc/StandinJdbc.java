/*
 * Part of the Oracle stand-in (see OracleDriver): stands in for the Oracle server's SQL and PL/SQL
 * front end. It wraps H2's Connection, Statement, PreparedStatement, CallableStatement and ResultSet
 * in proxies that turn the Oracle-only statements the project sends into their plainest H2 equivalent:
 *   BEGIN DBMS_XMLSCHEMA.registerSchema(url, doc, ...); END;  -> CALL REGISTER_SCHEMA(url, doc)
 *   BEGIN DBMS_XMLSCHEMA.deleteSchema(url, ...); END;         -> CALL DELETE_SCHEMA(url)
 *   BEGIN CTX_DDL.SYNC_INDEX(name); END;                      -> CALL SYNC_INDEX(name)
 *   CREATE INDEX i ON t (c) INDEXTYPE IS CTXSYS.x / XDB.x     -> CALL CREATE_DOMAIN_INDEX(i, t, c, x)
 *   CREATE TABLE ... c XMLTYPE ... XMLTYPE COLUMN c STORE AS CLOB XMLSCHEMA "url" ELEMENT "e"
 *       -> the column is a CLOB (the schema must be registered and declare the element)
 *   CREATE SEQUENCE ... MAXVALUE beyond a long, NOORDER          -> bounds that fit H2, no ORDER clause
 *   executeUpdate of a query or CALL (Oracle runs it)            -> execute, 0 rows
 *   DROP TABLE t                                                 -> also forgets t's domain indexes
 * (the CALLed functions are in StandinRoutines). Result sets implement OracleResultSet
 * (getOPAQUE reads the stored XML text) and read a NUMBER (H2's DECFLOAT) without exponent, as Oracle
 * does; setObject of an oracle.xdb.XMLType stores its text.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.OPAQUE;

final class StandinJdbc implements InvocationHandler {

	private static final String ARG = "(\\?|'(?:[^']|'')*')";
	private static final String END = "[^;]*\\)\\s*;\\s*END\\s*;?\\s*";
	/**
	 * Arguments after the URL and document, such as LOCAL or GENTYPES, are matched by END but not
	 * passed on, so they have no effect here. In the same way, deleteSchema's delete option is
	 * dropped, while Oracle applies such options.
	 */
	private static final Pattern REGISTER_SCHEMA = Pattern.compile("\\s*BEGIN\\s+DBMS_XMLSCHEMA\\s*\\.\\s*"
			+ "registerSchema\\s*\\(\\s*(?:SCHEMAURL\\s*=>\\s*)?" + ARG + "\\s*,\\s*(?:SCHEMADOC\\s*=>\\s*)?" + ARG
			+ END, Pattern.CASE_INSENSITIVE);
	private static final Pattern DELETE_SCHEMA = Pattern.compile("\\s*BEGIN\\s+DBMS_XMLSCHEMA\\s*\\.\\s*"
			+ "deleteSchema\\s*\\(\\s*(?:SCHEMAURL\\s*=>\\s*)?" + ARG + END, Pattern.CASE_INSENSITIVE);
	private static final Pattern SYNC_INDEX = Pattern.compile("\\s*BEGIN\\s+CTX_DDL\\s*\\.\\s*SYNC_INDEX\\s*\\(\\s*"
			+ "(?:IDX_NAME\\s*=>\\s*)?" + ARG + END, Pattern.CASE_INSENSITIVE);
	/**
	 * A PARAMETERS clause is matched but dropped, so none of the index preferences Oracle would
	 * apply take effect.
	 */
	private static final Pattern DOMAIN_INDEX = Pattern.compile("\\s*CREATE\\s+INDEX\\s+(\\S+)\\s+ON\\s+(\\S+?)\\s*"
			+ "\\(\\s*(\\S+?)\\s*\\)\\s*INDEXTYPE\\s+IS\\s+(\\w+\\s*\\.\\s*\\w+)(?:\\s+PARAMETERS\\s*\\(.*\\))?\\s*",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern CREATE_TABLE = Pattern.compile("\\s*CREATE\\s+TABLE\\b.*",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern XMLTYPE_STORAGE = Pattern.compile("\\s+XMLTYPE\\s+(?:COLUMN\\s+\\w+|\\w+(?=\\s+(?:STORE|XMLSCHEMA)\\b))"
			+ "(?:\\s+STORE\\s+AS\\s+CLOB)?(?:\\s+XMLSCHEMA\\s+\"([^\"]*)\"\\s+ELEMENT\\s+\"([^\"]*)\")?",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern XMLTYPE = Pattern.compile("\\bXMLTYPE\\b", Pattern.CASE_INSENSITIVE);
	private static final Pattern CREATE_SEQUENCE = Pattern.compile("\\s*CREATE\\s+SEQUENCE\\b.*",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	/**
	 * A bound beyond a long is clamped. For example, MAXVALUE 9999999999999999999999999999, which
	 * Oracle accepts as a 28-digit value, becomes 9223372036854775807.
	 */
	private static final Pattern SEQUENCE_BOUND = Pattern.compile("\\b(MAXVALUE|MINVALUE|START\\s+WITH)\\s+(-?\\d+)",
			Pattern.CASE_INSENSITIVE);
	/**
	 * Both ORDER and NOORDER are removed, so a request for ordered values is dropped silently.
	 */
	private static final Pattern SEQUENCE_ORDER = Pattern.compile("\\s+(?:NO)?ORDER\\b", Pattern.CASE_INSENSITIVE);
	private static final Pattern DROP_TABLE = Pattern.compile("\\s*DROP\\s+TABLE\\s+(?:IF\\s+EXISTS\\s+)?([\\w$#\".]+).*",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern QUERY = Pattern.compile("\\s*\\(*\\s*(SELECT|WITH|CALL)\\b.*",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final Object target;
	/** The proxy that made this object (the connection of a statement, the statement of a result set). */
	private final Object parent;
	/** The H2 connection, for the checks made while translating. */
	private final Connection h2;
	/** A prepared statement's translated text. */
	private final String sql;

	private StandinJdbc(Object target, Object parent, Connection h2, String sql) {
		this.target = target;
		this.parent = parent;
		this.h2 = h2;
		this.sql = sql;
	}

	static Connection wrap(Connection h2) {
		return proxy(Connection.class, new StandinJdbc(h2, null, h2, null));
	}

	private static <T> T proxy(Class<T> type, StandinJdbc handler) {
		return type.cast(Proxy.newProxyInstance(StandinJdbc.class.getClassLoader(), new Class<?>[] { type }, handler));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (name.equals("equals") && args != null && args.length == 1) {
			return proxy == args[0];
		}
		if (name.equals("hashCode") && args == null) {
			return System.identityHashCode(proxy);
		}
		if (name.equals("getConnection") && target instanceof Statement || name.equals("getStatement")
				&& target instanceof ResultSet) {
			return parent;
		}
		if (name.equals("getOPAQUE")) {
			String text = ((ResultSet) target).getString((String) args[0]);
			return text == null ? null : new OPAQUE(text.getBytes(StandardCharsets.UTF_8));
		}
		if (name.equals("setObject") && args[1] instanceof OPAQUE) {
			byte[] bytes = ((OPAQUE) args[1]).getBytesValue();
			if (bytes == null) {
				((PreparedStatement) target).setNull((Integer) args[0], Types.CLOB);
			} else {
				((PreparedStatement) target).setString((Integer) args[0], new String(bytes, StandardCharsets.UTF_8));
			}
			return null;
		}
		String text = sql;
		boolean translates = target instanceof Connection
				? name.equals("prepareStatement") || name.equals("prepareCall")
				: target instanceof Statement && (name.startsWith("execute") || name.equals("addBatch"));
		if (translates && args != null && args[0] instanceof String) {
			text = translate(h2, (String) args[0]);
			args[0] = text;
		}
		if (name.equals("executeUpdate") && text != null && QUERY.matcher(text).matches()) {
			if (args == null) {
				((PreparedStatement) target).execute();
			} else {
				((Statement) target).execute(text);
			}
			return 0;
		}
		Object result;
		try {
			result = method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		Matcher drop;
		if (name.startsWith("execute") && text != null && (drop = DROP_TABLE.matcher(text)).matches()) {
			StandinRoutines.dropTableIndexes(h2, drop.group(1)); // Oracle drops a table's indexes with it
		}
		if (target instanceof Connection && result instanceof Statement) {
			Class<? extends Statement> type = name.equals("prepareCall") ? CallableStatement.class
					: name.equals("prepareStatement") ? PreparedStatement.class : Statement.class;
			return proxy(type, new StandinJdbc(result, proxy, h2, text));
		}
		if (result instanceof BigDecimal && ((BigDecimal) result).scale() < 0) {
			return ((BigDecimal) result).setScale(0); // H2's DECFLOAT 2.01E+3 is Oracle's NUMBER 2010
		}
		if (result instanceof ResultSet && method.getReturnType() == ResultSet.class) {
			return proxy(OracleResultSet.class, new StandinJdbc(result, proxy, h2, null));
		}
		return result;
	}

	/** The plainest H2 form of one Oracle statement; other statements are returned as they are. */
	static String translate(Connection h2, String sql) throws SQLException {
		Matcher m;
		if ((m = REGISTER_SCHEMA.matcher(sql)).matches()) {
			return "CALL ORACLE_STANDIN.REGISTER_SCHEMA(" + m.group(1) + ", " + m.group(2) + ")";
		}
		if ((m = DELETE_SCHEMA.matcher(sql)).matches()) {
			return "CALL ORACLE_STANDIN.DELETE_SCHEMA(" + m.group(1) + ")";
		}
		if ((m = SYNC_INDEX.matcher(sql)).matches()) {
			return "CALL ORACLE_STANDIN.SYNC_INDEX(" + m.group(1) + ")";
		}
		if ((m = DOMAIN_INDEX.matcher(sql)).matches()) {
			return "CALL ORACLE_STANDIN.CREATE_DOMAIN_INDEX(" + literal(m.group(1)) + ", " + literal(m.group(2)) + ", "
					+ literal(m.group(3)) + ", " + literal(m.group(4).replaceAll("\\s", "")) + ")";
		}
		if (CREATE_TABLE.matcher(sql).matches() && XMLTYPE.matcher(sql).find()) {
			m = XMLTYPE_STORAGE.matcher(sql);
			StringBuffer out = new StringBuffer();
			while (m.find()) {
				if (m.group(1) != null) {
					StandinRoutines.checkSchemaElement(h2, m.group(1), m.group(2));
				}
				m.appendReplacement(out, "");
			}
			m.appendTail(out);
			return XMLTYPE.matcher(out).replaceAll("CLOB");
		}
		if (CREATE_SEQUENCE.matcher(sql).matches()) {
			m = SEQUENCE_BOUND.matcher(SEQUENCE_ORDER.matcher(sql).replaceAll(""));
			StringBuffer out = new StringBuffer();
			while (m.find()) {
				BigInteger bound = new BigInteger(m.group(2)).min(BigInteger.valueOf(Long.MAX_VALUE))
						.max(BigInteger.valueOf(Long.MIN_VALUE));
				m.appendReplacement(out, m.group(1) + " " + bound);
			}
			m.appendTail(out);
			return out.toString();
		}
		// Any other PL/SQL block reaches H2 unchanged, and H2 does not run PL/SQL, so it fails
		// there although the Oracle server would run it.
		return sql;
	}

	private static String literal(String text) {
		return "'" + text.replace("'", "''") + "'";
	}
}
