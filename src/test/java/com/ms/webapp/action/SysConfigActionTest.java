/*
 * Covers the manager account, the server configuration and the database user check through the
 * sysConfig actions. Each test changes some stored state, such as the account, a configuration
 * value or a grant row, and puts it back in finally, so the other tests see the shipped setup.
 */
package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.system.bs.ISysConfigBs;
import com.ms.webapp.vo.MTSInfoVo;
import com.ms.webapp.vo.ManagerInfoVo;

import flex.messaging.io.amf.client.exceptions.ServerStatusException;

public class SysConfigActionTest extends WebappTestBase {

	@Test
	public void logonChecksTheManagerAccountAndANewAccountReplacesTheOld() throws Exception {
		// The shipped account is read straight from the business bean, so the test can log on and
		// later restore it without knowing the values.
		ManagerInfoVo shipped = (ManagerInfoVo) context.getBean(ISysConfigBs.class).getManagerInfo();
		assertTrue((Boolean) amf("sysConfigAction.onLogon", shipped.getAccount(), shipped.getPassword()));
		assertFalse((Boolean) amf("sysConfigAction.onLogon", shipped.getAccount(), "wrong"));
		try {
			amf("sysConfigAction.updManagerInfo", "root5", "secret5");
			assertTrue((Boolean) amf("sysConfigAction.onLogon", "root5", "secret5"));
			// The old account stops working, so there is only one manager account at a time.
			assertFalse((Boolean) amf("sysConfigAction.onLogon", shipped.getAccount(), shipped.getPassword()));
		} finally {
			// Restores the shipped account even if an assertion fails.
			amf("sysConfigAction.updManagerInfo", shipped.getAccount(), shipped.getPassword());
		}
	}

	@Test
	public void serverConfigurationIsShownAndOneWhoseConnectionFailsIsRefused() throws Exception {
		Map<?, ?> shown = (Map<?, ?>) amf("sysConfigAction.getMetasmartServerConfig");
		assertEquals("oracle_11g", shown.get("dbType"));
		assertEquals("jdbc:oracle:thin:@localhost:1521:metasmart", shown.get("dbJdbcUrl"));
		assertEquals("100", shown.get("queryMaxRetrieve"));
		// Index 1 of the database type list is expected to be the Oracle 11g entry.
		assertEquals("Oracle 11g", ((Map<?, ?>) ((List<?>) shown.get("dbNameList")).get(1)).get("dbName"));

		MTSInfoVo config = context.getBean(ISysConfigBs.class).getMetasmartServerConfig();
		String depth = config.getXsdDepth();
		// A wrong database password makes the connection check fail, so the whole save is refused.
		config.setDbPwd("not the password");
		config.setXsdDepth("7");
		try {
			amf("sysConfigAction.updMetasmartServerConfig", config);
			fail("the JDBC connection fails");
		} catch (ServerStatusException expected) {
		}
		// The depth is unchanged, which shows that nothing from the refused configuration was
		// kept.
		assertEquals(depth, ((Map<?, ?>) amf("sysConfigAction.getMetasmartServerConfig")).get("xsdDepth"));
	}

	@Test
	public void aMissingGrantFailsTheDatabaseUserCheck() throws Exception {
		// First the check must pass with all grants present, so that each failure below comes from
		// the removed grant alone.
		amf("sysConfigAction.checkDatabaseUserPrivsAndRoles");
		// Each row gives a view, its column and a value. One grant is removed at a time and put
		// back before the next one.
		String[][] grants = { { "DBA_SYS_PRIVS", "PRIVILEGE", "CREATE VIEW" }, { "DBA_ROLE_PRIVS", "GRANTED_ROLE", "CTXAPP" } };
		for (String[] grant : grants) {
			// The application's own DataSource is used, so USER in the SQL is the same database
			// user the check looks at.
			Connection conn = context.getBean(DataSource.class).getConnection();
			try {
				conn.prepareStatement("DELETE FROM " + grant[0] + " WHERE GRANTEE = USER AND " + grant[1] + " = '" + grant[2] + "'")
						.executeUpdate();
				try {
					amf("sysConfigAction.checkDatabaseUserPrivsAndRoles");
					fail(grant[2] + " is missing");
				} catch (ServerStatusException expected) {
				}
			} finally {
				// Runs in finally, so the grant is back before the next loop step and before later
				// tests.
				conn.prepareStatement("INSERT INTO " + grant[0] + " (GRANTEE, " + grant[1] + ") VALUES (USER, '" + grant[2] + "')")
						.executeUpdate();
				conn.close();
			}
		}
		// Passing again shows that the re-inserted rows restored the full set.
		amf("sysConfigAction.checkDatabaseUserPrivsAndRoles");
	}
}
