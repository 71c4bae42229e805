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

	/**
	 * Saves a standard on src/test/resources/metadata/record.xsd (access points 10.1.1 record/title,
	 * checked for duplicates, and 10.1.2 record/subject) and a metadata database on it, through the
	 * wired business objects (needs RUNNING); returns the database as the service holds it.
	 */
	protected static MdbInfoVo createMetadatabase(String mdbId) throws Exception {
		StdInfoVo std = new StdInfoVo();
		std.setStdId(mdbId + "STD");
		std.setStdName(mdbId);
		std.setStdRootElement("record");
		std.setStdContent(IO.toString(WebappTestBase.class.getResourceAsStream("/metadata/record.xsd"), "UTF-8"));
		List<AccPntInfoVo> points = new ArrayList<AccPntInfoVo>();
		for (String title : new String[] { "title", "subject" }) {
			AccPntInfoVo point = new AccPntInfoVo();
			point.setAccPnt("10.1." + (points.size() + 1));
			point.setAccPntTitle(title);
			point.setFieldName(title);
			point.setAccPntPath("record/" + title);
			point.setAccPntType("TEXT");
			point.setAccPntMaxOccur("1");
			points.add(point);
		}
		std.setAccPntInfoVos(points);
		CheckAccPntInfoVo check = new CheckAccPntInfoVo();
		check.setAccPntInfoVo(points.get(0));
		std.setCheckAccPntInfoVos(new ArrayList<CheckAccPntInfoVo>(Arrays.asList(check)));
		IStdManageBs stdManageBs = context.getBean(IStdManageBs.class);
		stdManageBs.save(std);
		stdManageBs.loadServerInfo();
		MdbInfoVo mdb = new MdbInfoVo();
		mdb.setMdbId(mdbId);
		mdb.setMdbName(mdbId);
		mdb.setStdInfoVo(stdManageBs.findMemoryStdInfo(std.getStdId()));
		IMdbManageBs mdbManageBs = context.getBean(IMdbManageBs.class);
		mdbManageBs.save(mdb);
		mdbManageBs.loadServerInfo();
		return mdbManageBs.findMemoryMdbInfo(null, mdbId);
	}

	/** A record of the standard above. */
	protected static String record(String title, String subject) {
		return "<record><title>" + title + "</title><subject>" + subject + "</subject></record>";
	}
}
