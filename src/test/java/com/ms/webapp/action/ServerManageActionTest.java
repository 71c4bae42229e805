package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.webapp.tools.SystemStageEnum;

import flex.messaging.io.amf.client.exceptions.ServerStatusException;

public class ServerManageActionTest extends WebappTestBase {

	@Test
	public void startupIsRefusedByTheLicenceCheckAndEveryStageStaysStopped() throws Exception {
		try {
			amf("serverManageAction.startup");
			fail("the licence stand-in refuses every serial number");
		} catch (ServerStatusException expected) {
		}
		for (IDefaultBs bs : context.getBeansOfType(IDefaultBs.class).values()) {
			assertEquals(SystemStageEnum.STOPPED, bs.getSystemStage());
		}
	}

	@Test
	public void serverInfoShowsTheRunningServiceAndShutdownClearsIt() throws Exception {
		runPastLicenceCheck();
		createMetadatabase("J3" + System.nanoTime() % 100000);
		Map<?, ?> info = (Map<?, ?>) amf("serverManageAction.getServerInfo");
		assertEquals("RUNNING", String.valueOf(info.get("systemStage")));
		assertFalse(((List<?>) info.get("stdInfoVos")).isEmpty());
		assertFalse(((List<?>) info.get("mdbInfoVos")).isEmpty());
		assertNotNull(((Map<?, ?>) info.get("sysStatManage")).get("numTotal"));

		amf("serverManageAction.shutdown");
		info = (Map<?, ?>) amf("serverManageAction.getServerInfo");
		assertEquals("STOPPED", String.valueOf(info.get("systemStage")));
		assertTrue(((List<?>) info.get("stdInfoVos")).isEmpty() && ((List<?>) info.get("mdbInfoVos")).isEmpty());
		runPastLicenceCheck();
	}
}
