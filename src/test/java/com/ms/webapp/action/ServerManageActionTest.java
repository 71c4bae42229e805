/*
 * Creates a metadatabase so the running service has something to report, checks the RUNNING stage,
 * the standard and database lists and the statistics, and then shuts down. After shutdown it
 * expects STOPPED and empty lists, and finally passes the licence check again so the service is
 * running for the next test.
 */
package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ms.WebappTestBase;

public class ServerManageActionTest extends WebappTestBase {

	@Test
	public void serverInfoShowsTheRunningServiceAndShutdownClearsIt() throws Exception {
		runPastLicenceCheck();
		// The suffix is nanoTime modulo 100000, so the id varies between runs. For example,
		// 1234567 gives "J334567".
		createMetadatabase("J3" + System.nanoTime() % 100000);
		Map<?, ?> info = (Map<?, ?>) amf("serverManageAction.getServerInfo");
		assertEquals("RUNNING", String.valueOf(info.get("systemStage")));
		assertFalse(((List<?>) info.get("stdInfoVos")).isEmpty());
		assertFalse(((List<?>) info.get("mdbInfoVos")).isEmpty());
		// Only the presence of the counter is checked, because its value depends on what earlier
		// tests did.
		assertNotNull(((Map<?, ?>) info.get("sysStatManage")).get("numTotal"));

		amf("serverManageAction.shutdown");
		info = (Map<?, ?>) amf("serverManageAction.getServerInfo");
		assertEquals("STOPPED", String.valueOf(info.get("systemStage")));
		assertTrue(((List<?>) info.get("stdInfoVos")).isEmpty() && ((List<?>) info.get("mdbInfoVos")).isEmpty());
		// Brings the service back after the shutdown above.
		runPastLicenceCheck();
	}
}
