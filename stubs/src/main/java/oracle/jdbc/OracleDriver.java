/*
 * Stand-in for the Oracle server and its thin JDBC driver oracle.jdbc.OracleDriver (ojdbc), which
 * cannot run here. It accepts jdbc:oracle:thin:@host:port:SID and jdbc:oracle:thin:@//host:port/service
 * and hands on to an H2 database in Oracle mode, file <dir>/<SID> where <dir> is the system property
 * oracle.standin.dir (default: java.io.tmpdir/oracle-standin); host and port are not used.
 *
 * The database's first connection (as the internal user ORACLE_STANDIN) creates the schema
 * ORACLE_STANDIN, which holds what Oracle's dictionary and XML DB / Oracle Text keep:
 *   DBA_SYS_PRIVS, DBA_ROLE_PRIVS (tables) and the views USER_SYS_PRIVS, USER_ROLE_PRIVS on them
 *     for the connected account; ALL_SEQUENCES, ALL_SYNONYMS (read by Hibernate's hbm2ddl update);
 *     USER_XML_SCHEMAS (registered schemas); DOMAIN_INDEXES (CTXSYS / XDB indexes);
 *     the functions behind contains() and the PL/SQL calls (StandinRoutines).
 * Each account's connections search PUBLIC then ORACLE_STANDIN, as Oracle's public synonyms do.
 * An account is created on its first connection (an H2 user with that password, granted the system
 * privileges and roles below, once); later connections must give the same password. Revoking is
 * deleting the row, e.g. DELETE FROM DBA_SYS_PRIVS WHERE GRANTEE = USER AND PRIVILEGE = 'CREATE VIEW'.
 * Statements are turned into H2's by StandinJdbc.
 */
package oracle.jdbc;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver {

	/** The setting that names the folder of the database files. */
	public static final String DIR_PROPERTY = "oracle.standin.dir";

	/** What a DBA grants the catalogue's account (the privileges and roles the project checks for). */
	static final String[] SYS_PRIVS = { "CREATE TYPE", "CREATE VIEW", "CREATE TABLE", "CREATE TRIGGER",
			"CREATE SEQUENCE", "CREATE PROCEDURE", "UNLIMITED TABLESPACE", "CREATE MATERIALIZED VIEW" };
	static final String[] ROLES = { "CONNECT", "CTXAPP", "RESOURCE", "XDBADMIN" };

	private static final String ADMIN = "ORACLE_STANDIN";
	private static final String ADMIN_PASSWORD = "oracle-standin";
	private static final String H2_SETTINGS = ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH";
	private static final Pattern URL = Pattern
			.compile("jdbc:oracle:thin:@(?://)?[^:/]+(?::\\d+)?[:/]([A-Za-z0-9_$#.-]+)");

	private static final String[] SETUP = {
			"CREATE SCHEMA IF NOT EXISTS ORACLE_STANDIN",
			"CREATE TABLE IF NOT EXISTS ORACLE_STANDIN.DBA_SYS_PRIVS (GRANTEE VARCHAR(128) NOT NULL,"
					+ " PRIVILEGE VARCHAR(40) NOT NULL, ADMIN_OPTION VARCHAR(3) DEFAULT 'NO' NOT NULL,"
					+ " PRIMARY KEY (GRANTEE, PRIVILEGE))",
			"CREATE TABLE IF NOT EXISTS ORACLE_STANDIN.DBA_ROLE_PRIVS (GRANTEE VARCHAR(128) NOT NULL,"
					+ " GRANTED_ROLE VARCHAR(128) NOT NULL, ADMIN_OPTION VARCHAR(3) DEFAULT 'NO' NOT NULL,"
					+ " DEFAULT_ROLE VARCHAR(3) DEFAULT 'YES' NOT NULL, PRIMARY KEY (GRANTEE, GRANTED_ROLE))",
			"CREATE VIEW IF NOT EXISTS ORACLE_STANDIN.USER_SYS_PRIVS AS SELECT GRANTEE USERNAME, PRIVILEGE,"
					+ " ADMIN_OPTION FROM ORACLE_STANDIN.DBA_SYS_PRIVS WHERE GRANTEE = CURRENT_USER",
			"CREATE VIEW IF NOT EXISTS ORACLE_STANDIN.USER_ROLE_PRIVS AS SELECT GRANTEE USERNAME, GRANTED_ROLE,"
					+ " ADMIN_OPTION, DEFAULT_ROLE FROM ORACLE_STANDIN.DBA_ROLE_PRIVS WHERE GRANTEE = CURRENT_USER",
			"CREATE VIEW IF NOT EXISTS ORACLE_STANDIN.ALL_SEQUENCES AS SELECT SEQUENCE_SCHEMA SEQUENCE_OWNER,"
					+ " SEQUENCE_NAME, MINIMUM_VALUE MIN_VALUE, MAXIMUM_VALUE MAX_VALUE, INCREMENT INCREMENT_BY"
					+ " FROM INFORMATION_SCHEMA.SEQUENCES",
			"CREATE VIEW IF NOT EXISTS ORACLE_STANDIN.ALL_SYNONYMS AS SELECT SYNONYM_SCHEMA OWNER, SYNONYM_NAME,"
					+ " SYNONYM_FOR_SCHEMA TABLE_OWNER, SYNONYM_FOR TABLE_NAME FROM INFORMATION_SCHEMA.SYNONYMS",
			"CREATE TABLE IF NOT EXISTS ORACLE_STANDIN.USER_XML_SCHEMAS (SCHEMA_URL VARCHAR(4000) PRIMARY KEY,"
					+ " SCHEMA_DOC CLOB NOT NULL)",
			"CREATE TABLE IF NOT EXISTS ORACLE_STANDIN.DOMAIN_INDEXES (INDEX_NAME VARCHAR(128) PRIMARY KEY,"
					+ " TABLE_OWNER VARCHAR(128) NOT NULL, TABLE_NAME VARCHAR(128) NOT NULL,"
					+ " COLUMN_NAME VARCHAR(128) NOT NULL, ITYPE_NAME VARCHAR(64) NOT NULL)",
			"CREATE ALIAS IF NOT EXISTS ORACLE_STANDIN.CONTAINS FOR 'oracle.jdbc.StandinRoutines.contains'",
			"CREATE ALIAS IF NOT EXISTS ORACLE_STANDIN.REGISTER_SCHEMA FOR 'oracle.jdbc.StandinRoutines.registerSchema'",
			"CREATE ALIAS IF NOT EXISTS ORACLE_STANDIN.DELETE_SCHEMA FOR 'oracle.jdbc.StandinRoutines.deleteSchema'",
			"CREATE ALIAS IF NOT EXISTS ORACLE_STANDIN.CREATE_DOMAIN_INDEX FOR 'oracle.jdbc.StandinRoutines.createDomainIndex'",
			"CREATE ALIAS IF NOT EXISTS ORACLE_STANDIN.SYNC_INDEX FOR 'oracle.jdbc.StandinRoutines.syncIndex'" };

	/** Databases and accounts already set up in this JVM (key: H2 URL and account). */
	private static final Set<String> READY = new HashSet<String>();

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Only thin URLs are taken here, while the real oracle.jdbc.OracleDriver also accepts its
	 * other jdbc:oracle: subprotocols, such as jdbc:oracle:oci:.
	 */
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:oracle:thin:");
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		// A thin URL with credentials before the @ (user/password@host...) or with a
		// (DESCRIPTION=...) connect descriptor fails this pattern and gets error 17067. The real
		// thin driver accepts both forms.
		Matcher m = URL.matcher(url.trim());
		if (!m.matches()) {
			throw new SQLException("Invalid Oracle URL specified: " + url, "99999", 17067);
		}
		String user = info == null ? null : info.getProperty("user");
		String password = info == null || info.getProperty("password") == null ? "" : info.getProperty("password");
		if (user == null || user.trim().length() == 0) {
			throw new SQLException("ORA-01017: invalid username/password; logon denied", "72000", 1017);
		}
		user = user.trim().toUpperCase(Locale.ROOT);
		String dir = System.getProperty(DIR_PROPERTY,
				new File(System.getProperty("java.io.tmpdir"), "oracle-standin").getPath());
		String h2Url = "jdbc:h2:file:" + new File(dir, m.group(1).toUpperCase(Locale.ROOT)).getAbsolutePath()
				+ H2_SETTINGS;
		try {
			return StandinJdbc.wrap(open(h2Url, user, password));
		} catch (SQLException e) {
			if (e.getErrorCode() == 28000) { // H2: wrong user name or password
				throw new SQLException("ORA-01017: invalid username/password; logon denied", "72000", 1017, e);
			}
			throw e;
		}
	}

	/** Opens the account's connection, setting up the database and the account first if needed. */
	private static synchronized Connection open(String h2Url, String user, String password) throws SQLException {
		String accountUrl = h2Url + ";IFEXISTS=TRUE;SCHEMA_SEARCH_PATH=PUBLIC,ORACLE_STANDIN";
		String key = h2Url + "|" + user;
		if (READY.contains(key)) {
			try {
				return h2(accountUrl, user, password);
			} catch (SQLException e) {
				if (e.getErrorCode() != 90146) { // H2: database not found (its folder was removed)
					throw e;
				}
				READY.remove(key);
			}
		}
		Connection admin = h2(h2Url, ADMIN, ADMIN_PASSWORD);
		try {
			Statement st = admin.createStatement();
			for (String sql : SETUP) {
				st.execute(sql);
			}
			if (!exists(admin, "SELECT 1 FROM INFORMATION_SCHEMA.USERS WHERE USER_NAME = ?", user)) {
				st.execute("CREATE USER \"" + user.replace("\"", "\"\"") + "\" PASSWORD '"
						+ password.replace("'", "''") + "' ADMIN");
				grant(admin, "INSERT INTO ORACLE_STANDIN.DBA_SYS_PRIVS (GRANTEE, PRIVILEGE) VALUES (?, ?)", user,
						SYS_PRIVS);
				grant(admin, "INSERT INTO ORACLE_STANDIN.DBA_ROLE_PRIVS (GRANTEE, GRANTED_ROLE) VALUES (?, ?)", user,
						ROLES);
			}
			Connection conn = h2(accountUrl, user, password);
			READY.add(key);
			return conn;
		} finally {
			admin.close();
		}
	}

	private static Connection h2(String url, String user, String password) throws SQLException {
		Properties props = new Properties();
		props.setProperty("user", user);
		props.setProperty("password", password);
		return new org.h2.Driver().connect(url, props);
	}

	private static boolean exists(Connection conn, String sql, String arg) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			ps.setString(1, arg);
			ResultSet rs = ps.executeQuery();
			return rs.next();
		} finally {
			ps.close();
		}
	}

	private static void grant(Connection conn, String sql, String user, String[] names) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			for (String name : names) {
				ps.setString(1, user);
				ps.setString(2, name);
				ps.executeUpdate();
			}
		} finally {
			ps.close();
		}
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	/**
	 * getMajorVersion and getMinorVersion always give 11.2 in this stub, whereas the real driver
	 * reports the version of the ojdbc library actually loaded.
	 */
	public int getMajorVersion() {
		return 11;
	}

	public int getMinorVersion() {
		return 2;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
