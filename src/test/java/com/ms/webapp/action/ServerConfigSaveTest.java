/*
 * Loads the server configuration, changes the xsd depth to 7 and saves it through the action. The
 * test then expects to read the new value back, to find the system stage STOPPED, and to find a
 * root Spring context in the servlet context that is a different object from the one the base
 * class holds. The properties file is read first and always written back byte for byte, so later
 * runs start from the shipped configuration.
 */
package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.springframework.web.context.WebApplicationContext;

import com.ms.WebappTestBase;
import com.ms.common.util.Path;
import com.ms.system.bs.ISysConfigBs;
import com.ms.webapp.vo.MTSInfoVo;

/** Saving the server configuration restarts Spring: this class runs in a test JVM of its own (pom.xml). */
public class ServerConfigSaveTest extends WebappTestBase {

	@Test
	public void savedConfigurationIsWrittenAndTheProgramComesBackUp() throws Exception {
		runPastLicenceCheck();
		// This is the same properties file the save action rewrites, so it is saved before any
		// change.
		File file = new File(Path.getProjectAbsolutePath(Path.class), "WEB-INF/config/SystemConfigure.properties");
		byte[] shipped = Files.readAllBytes(file.toPath());
		try {
			MTSInfoVo config = context.getBean(ISysConfigBs.class).getMetasmartServerConfig();
			config.setXsdDepth("7");
			amf("sysConfigAction.updMetasmartServerConfig", config);

			assertEquals("7", ((Map<?, ?>) amf("sysConfigAction.getMetasmartServerConfig")).get("xsdDepth"));
			// Saving leaves the service stopped; the test does not start it again.
			assertEquals("STOPPED", String.valueOf(((Map<?, ?>) amf("serverManageAction.getServerInfo")).get("systemStage")));
			// A different root context object shows that Spring was started anew after the save.
			assertNotSame(context, context.getServletContext()
					.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE));
		} finally {
			Files.write(file.toPath(), shipped);
		}
	}
}
