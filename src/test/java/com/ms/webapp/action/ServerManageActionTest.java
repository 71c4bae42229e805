package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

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
}
