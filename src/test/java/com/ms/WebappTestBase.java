package com.ms;

import java.io.File;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.IO;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.system.bs.IServerManageBs;
import com.ms.webapp.tools.SystemStageEnum;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.validators.ClassDeserializationValidator;

/**
 * Starts the webapp once per test run, from target/test-classes (which holds src/main/webapp, so the
 * configuration files are the webapp's own), on a free local port, with the Oracle stand-in on a
 * fresh folder.
 */
public abstract class WebappTestBase {

	protected static Server server;
	protected static String baseUrl;
	protected static WebApplicationContext context;

	@BeforeClass
	public static void startWebapp() throws Exception {
		if (server != null) {
			return;
		}
		IO.delete(new File(System.getProperty("oracle.standin.dir")));
		String root = new File(WebappTestBase.class.getResource("/").toURI()).getPath();
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		WebAppContext webapp = new WebAppContext(root, "/metasmart");
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		baseUrl = "http://127.0.0.1:" + connector.getLocalPort() + "/metasmart";
		context = WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext());
	}

	/** What ServerManageBsImpl.startup does once the licence check has passed. */
	protected static void runPastLicenceCheck() throws Exception {
		for (IDefaultBs bs : context.getBeansOfType(IDefaultBs.class).values()) {
			bs.setSystemStage(SystemStageEnum.RUNNING);
		}
		for (String name : new String[] { "stdManageBs", "mdbManageBs", "authManageBs", "treeManageBs" }) {
			((IDefaultBs) context.getBean(name)).loadServerInfo();
		}
	}

	protected static IServerManageBs serverManageBs() {
		return context.getBean(IServerManageBs.class);
	}

	/** Calls destination.method over AMF, as the administration client does. */
	protected static Object amf(String command, Object... args) throws Exception {
		AMFConnection connection = new AMFConnection();
		connection.setInstantiateTypes(false);
		ClassDeserializationValidator validator = new ClassDeserializationValidator();
		validator.addAllowClassPattern("com\\.ms\\..*");
		SerializationContext serialization = SerializationContext.getSerializationContext();
		serialization.setDeserializationValidator(validator);
		connection.connect(baseUrl + "/messagebroker/amf", serialization);
		try {
			return connection.call(command, args);
		} finally {
			connection.close();
		}
	}
}
