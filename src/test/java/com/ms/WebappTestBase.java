/*
 * Shared harness for the webapp tests: one embedded Jetty server and its Spring context are kept
 * in static fields, and helpers drive the application either directly through its wired beans or
 * over AMF as the administration client does. Subclasses get the server from startWebapp, usually
 * call runPastLicenceCheck in @Before, and then build standards and metadata databases through the
 * helpers below.
 */
package com.ms;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.IO;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IServerManageBs;
import com.ms.system.bs.IStdManageBs;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.CheckAccPntInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.StdInfoVo;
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
		// The fields are static and @BeforeClass runs for each subclass, so this guard keeps one
		// server for the whole run instead of starting another.
		if (server != null) {
			return;
		}
		// The oracle.standin.dir system property must be set, or new File(null) throws; it is
		// cleared only once, before the webapp starts.
		IO.delete(new File(System.getProperty("oracle.standin.dir")));
		String root = new File(WebappTestBase.class.getResource("/").toURI()).getPath();
		server = new Server();
		// No port is set, so the connector binds a free one when the server starts; that is why
		// the port is read back only after server.start().
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		WebAppContext webapp = new WebAppContext(root, "/metasmart");
		// Classes come from the test class path first, so the beans in the context and the
		// interfaces the tests cast them to are the same classes.
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		baseUrl = "http://127.0.0.1:" + connector.getLocalPort() + "/metasmart";
		context = WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext());
	}

	/** What ServerManageBsImpl.startup does once the licence check has passed. */
	protected static void runPastLicenceCheck() throws Exception {
		// Every business object is switched to RUNNING before any loader runs.
		for (IDefaultBs bs : context.getBeansOfType(IDefaultBs.class).values()) {
			bs.setSystemStage(SystemStageEnum.RUNNING);
		}
		// Loads the in-memory server info of these four beans in this fixed order.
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
		// Answers come back as generic maps and lists, not typed objects, which is why the tests
		// read results as Map.
		connection.setInstantiateTypes(false);
		ClassDeserializationValidator validator = new ClassDeserializationValidator();
		// Only classes under com.ms may be deserialized from an answer.
		validator.addAllowClassPattern("com\\.ms\\..*");
		SerializationContext serialization = SerializationContext.getSerializationContext();
		serialization.setDeserializationValidator(validator);
		connection.connect(baseUrl + "/messagebroker/amf", serialization);
		// The connection is closed even when the call throws, as it does for the
		// ServerStatusException some tests expect.
		try {
			return connection.call(command, args);
		} finally {
			connection.close();
		}
	}

	/**
	 * Saves a standard on src/test/resources/metadata/record.xsd (access points 10.1.1 record/title,
	 * checked for duplicates, and 10.1.2 record/subject) and a metadata database on it, through the
	 * wired business objects (needs RUNNING); returns the database as the service holds it.
	 */
	protected static MdbInfoVo createMetadatabase(String mdbId) throws Exception {
		StdInfoVo std = saveStandard(mdbId + "STD", "record", "/metadata/record.xsd",
				new String[][] { { "title", "TEXT" }, { "subject", "TEXT" } });
		MdbInfoVo mdb = new MdbInfoVo();
		mdb.setMdbId(mdbId);
		mdb.setMdbName(mdbId);
		mdb.setStdInfoVo(std);
		IMdbManageBs mdbManageBs = context.getBean(IMdbManageBs.class);
		mdbManageBs.save(mdb);
		mdbManageBs.loadServerInfo();
		return mdbManageBs.findMemoryMdbInfo(null, mdbId);
	}

	/**
	 * Saves a standard on an XSD test resource through the wired business object, one access point
	 * 10.1.n per {title, type} (path root/title), the first checked for duplicates; returns it as the
	 * service holds it.
	 */
	protected static StdInfoVo saveStandard(String stdId, String root, String xsd, String[][] points) throws Exception {
		StdInfoVo std = new StdInfoVo();
		std.setStdId(stdId);
		std.setStdName(stdId);
		std.setStdRootElement(root);
		std.setStdContent(IO.toString(WebappTestBase.class.getResourceAsStream(xsd), "UTF-8"));
		List<AccPntInfoVo> accPnts = new ArrayList<AccPntInfoVo>();
		for (String[] p : points) {
			AccPntInfoVo point = new AccPntInfoVo();
			// Numbered from the list size: the first point is 10.1.1, the second 10.1.2, and so
			// on.
			point.setAccPnt("10.1." + (accPnts.size() + 1));
			point.setAccPntTitle(p[0]);
			point.setFieldName(p[0]);
			point.setAccPntPath(root + "/" + p[0]);
			point.setAccPntType(p[1]);
			point.setAccPntMaxOccur("1");
			accPnts.add(point);
		}
		std.setAccPntInfoVos(accPnts);
		CheckAccPntInfoVo check = new CheckAccPntInfoVo();
		// Only the first access point is marked for the duplicate check; points must hold at least
		// one entry or get(0) throws.
		check.setAccPntInfoVo(accPnts.get(0));
		std.setCheckAccPntInfoVos(new ArrayList<CheckAccPntInfoVo>(Arrays.asList(check)));
		IStdManageBs stdManageBs = context.getBean(IStdManageBs.class);
		stdManageBs.save(std);
		stdManageBs.loadServerInfo();
		return stdManageBs.findMemoryStdInfo(stdId);
	}

	/** A record of the standard above. */
	protected static String record(String title, String subject) {
		// The values are inserted without XML escaping, so they must not contain markup
		// characters.
		return "<record><title>" + title + "</title><subject>" + subject + "</subject></record>";
	}
}
