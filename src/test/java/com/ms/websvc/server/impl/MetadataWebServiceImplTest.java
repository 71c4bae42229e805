/*
 * Drives the Catalog SOAP service through CatalogStub, covering capabilities, queries, manage
 * operations, the catalog tree, protocol versions and the stopped stage. Setup runs once per JVM:
 * it saves a four-field book standard, the two databases, three users with password "pw", a
 * two-node tree and three books in Q, then builds the stub. The books are Alpha/Ann/1999,
 * Beta/Ann/2005 and Gamma/Bob/2010. Access points follow the field order: 10.1.1 title, 10.1.2
 * author, 10.1.3 year, 10.1.4 available. Query and counter checks rely on these exact values.
 */
package com.ms.websvc.server.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IAuthManageBs;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.bs.ITreeManageBs;
import com.ms.webapp.tools.SystemServiceStatistics;
import com.ms.webapp.tools.SystemStageEnum;
import com.ms.webapp.vo.AuthPrivInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.PrivInfoVo;
import com.ms.webapp.vo.StdInfoVo;
import com.ms.webapp.vo.TreeInfoVo;
import com.ms.websvc.client.CatalogStub;
import com.ms.websvc.client.CatalogStub.*;

/**
 * The Catalog SOAP service (J11-J14), reached through the client CatalogStub (J15). Data: standard
 * WS7STD (book.xsd, check point title), databases WS7Q (three books, queried) and WS7M (managed),
 * user ws7 with every privilege on both, user ws7ro with only Insert on WS7Q, tree WS7TREE.
 */
public class MetadataWebServiceImplTest extends WebappTestBase {

	/**
	 * Q holds the three books used for queries. M is the database that manage() always writes to.
	 */
	static final String Q = "WS7Q", M = "WS7M";
	/**
	 * The record id returned for Alpha, used by the id-based query.
	 */
	static String firstId;
	/**
	 * Also marks that setup is done: once it is set, setUp returns early.
	 */
	static CatalogStub stub;

	@Before
	public void setUp() throws Exception {
		runPastLicenceCheck();
		if (stub != null) {
			return;
		}
		StdInfoVo std = saveStandard("WS7STD", "book", "/ws/book.xsd",
				new String[][] { { "title", "TEXT" }, { "author", "TEXT" }, { "year", "NUMBER" }, { "available", "BOOLEAN" } });
		for (String id : new String[] { Q, M }) {
			MdbInfoVo mdb = new MdbInfoVo();
			mdb.setMdbId(id);
			mdb.setMdbName(id + " books");
			mdb.setStdInfoVo(std);
			context.getBean(IMdbManageBs.class).save(mdb);
		}
		// Privileges are written as "db:code,code;db:code", parsed by user().
		user("ws7", Q + ":MDA,MDD,MDU,MDQ,MDC;" + M + ":MDA,MDD,MDU,MDQ,MDC");
		user("ws7ro", Q + ":MDA");
		// A null string gives a user with no privilege entries at all.
		user("ws7none", null);
		node(node(-1, "WS7 root"), "WS7 child");
		runPastLicenceCheck();
		IMtdManageBs mtd = context.getBean(IMtdManageBs.class);
		firstId = mtd.saveMetadata(Q, book("Alpha", "Ann", 1999));
		mtd.saveMetadata(Q, book("Beta", "Ann", 2005));
		mtd.saveMetadata(Q, book("Gamma", "Bob", 2010));
		// The index is updated after all three saves and before any query runs.
		mtd.updateIndex(Q);
		stub = new CatalogStub(baseUrl + "/services/Catalog");
	}

	static void user(String name, String privs) {
		AuthPrivInfoVo u = new AuthPrivInfoVo();
		u.setAuthName(name);
		u.setAuthPswd("pw");
		List<PrivInfoVo> list = new ArrayList<PrivInfoVo>();
		// For example, "WS7Q:MDA" gives one entry with mdbId WS7Q and the privilege list [MDA].
		for (String p : privs == null ? new String[0] : privs.split(";")) {
			PrivInfoVo v = new PrivInfoVo();
			v.setMdbId(p.split(":")[0]);
			v.setPrivs(Arrays.asList(p.split(":")[1].split(",")));
			list.add(v);
		}
		u.setPrivInfoVos(list);
		context.getBean(IAuthManageBs.class).save(u);
	}

	static int node(int pid, String name) {
		TreeInfoVo n = new TreeInfoVo();
		n.setPid(pid);
		n.setSign("WS7TREE");
		n.setCname(name);
		n.setMdbid(Q);
		context.getBean(ITreeManageBs.class).save(n);
		// Scans all saved nodes and keeps the last one whose cname equals the name, so its
		// server-assigned cid can be returned.
		for (IDefaultVo saved : context.getBean(ITreeManageBs.class).find()) {
			n = name.equals(((TreeInfoVo) saved).getCname()) ? (TreeInfoVo) saved : n;
		}
		return n.getCid();
	}

	static String book(String title, String author, int year) {
		// available is always true, so an Equal "true" condition on 10.1.4 matches every book.
		return "<book><title>" + title + "</title><author>" + author + "</author><year>" + year + "</year><available>true</available></book>";
	}

	static SystemServiceStatistics stats() {
		return serverManageBs().getServerInfo().getSysStatManage();
	}

	static QueryRequest queryRequest(String user, String... databases) {
		QueryRequest r = new QueryRequest();
		r.setProtocolVersion("3.1");
		r.setUsername(user);
		r.setPassword("pw");
		Databases d = new Databases();
		d.setDatabaseId(databases);
		r.setDatabases(d);
		// Without a start point set, the end point 10 covers all three books.
		r.setRecordSetEndPoint(10);
		return r;
	}

	static QueryResult query(QueryRequest r) throws Exception {
		Query q = new Query();
		q.setRequest(r);
		return stub.query(q).get_return();
	}

	static SimpleCondition cond(String accessPoint, ComparisonOperator op, String value) {
		SimpleCondition c = new SimpleCondition();
		c.setAccessPoint(accessPoint);
		c.setComparisonOperator(op);
		c.setValue(value);
		return c;
	}

	static ComplexCondition tree(LogicOperator op, SimpleCondition... conditions) {
		ComplexCondition c = new ComplexCondition();
		c.setLogicOperator(op);
		c.setSimpleCondition(conditions);
		return c;
	}

	static String titles(QueryResult r) {
		StringBuilder s = new StringBuilder();
		for (MetadataDocument d : r.getRecordSet().getRecord()) {
			// The pattern replaces the whole record text with its title; it works only on
			// single-line data, because "." does not match a newline. book("Beta", ...) gives
			// "Beta".
			s.append(d.getData().replaceAll(".*<title>(.*)</title>.*", "$1")).append(' ');
		}
		return s.toString().trim();
	}

	static ManageResult manage(String user, OperationType type, String mdId, String data) throws Exception {
		return manage("3.1", user, type, mdId, data);
	}

	/**
	 * The database id is always M, so manage calls never change the books in Q.
	 */
	static ManageResult manage(String version, String user, OperationType type, String mdId, String data) throws Exception {
		ManageRequest r = new ManageRequest();
		r.setProtocolVersion(version);
		r.setUsername(user);
		r.setPassword("pw");
		r.setOperationType(type);
		r.setDatabaseId(M);
		r.setMdId(mdId);
		r.setData(data);
		Manage m = new Manage();
		m.setRequest(r);
		return stub.manage(m).get_return();
	}

	@Test
	public void getCapabilitiesListsEveryLoadedDatabaseAndTheServiceInfo() throws Exception {
		long before = stats().getNumCapabilities();
		GetCapabilitiesRequest r = new GetCapabilitiesRequest();
		r.setProtocolVersion("3.1");
		r.setUsername("ws7ro");
		r.setPassword("pw");
		GetCapabilities g = new GetCapabilities();
		g.setRequest(r);
		GetCapabilitiesResult result = stub.getCapabilities(g).get_return();
		assertNull(result.getException());
		Map<String, DatabaseInfo> dbs = new HashMap<String, DatabaseInfo>();
		for (DatabaseInfo db : result.getDatabaseList().getDatabaseInfos()) {
			dbs.put(db.getMdbId(), db);
		}
		// Every loaded database is listed, including M, on which ws7ro has no privilege.
		assertEquals(context.getBean(IMdbManageBs.class).findMemoryAllMdbInfo().size(), dbs.size());
		assertTrue(dbs.containsKey(M));
		// Index 2 is the third field, year.
		assertEquals("book/year", dbs.get(Q).getAccessPointMapping().getAccessPointItems()[2].getAccPntPath());
		assertEquals("10.1.1", dbs.get(Q).getCheckPointMapping().getCheckPointItems()[0].getAccPnt());
		assertEquals("metasmart", result.getServiceInfo().getServiceSign());
		assertEquals("100", result.getServiceInfo().getQueryMaxRetrieve());
		// Each call raises its own counter by one, so the test compares with the value read before
		// the call.
		assertEquals(before + 1, stats().getNumCapabilities());
	}

	@Test
	public void queryByRecordIdGivesThatRecord() throws Exception {
		long before = stats().getNumQuery();
		QueryRequest r = queryRequest("ws7", Q);
		r.setMdId(firstId);
		QueryResult result = query(r);
		assertNull(result.getException());
		assertEquals(1, result.getTotalNumberOfRecords());
		assertEquals("Alpha", titles(result));
		assertEquals(before + 1, stats().getNumQuery());
	}

	@Test
	public void queryByConditionTreeWithTimeScopeSortedAndPaged() throws Exception {
		QueryRequest r = queryRequest("ws7", Q);
		// Like "amm" matches Gamma, year below 2000 matches Alpha, and the nested group (Ann and
		// year at least 2005) matches Beta, so all three books match. Sorted by year descending,
		// they come back as Gamma Beta Alpha.
		ComplexCondition c = tree(LogicOperator.Or, cond("10.1.1", ComparisonOperator.Like, "amm"),
				cond("10.1.3", ComparisonOperator.LessThan, "2000"));
		c.setComplexCondition(new ComplexCondition[] { tree(LogicOperator.And,
				cond("10.1.2", ComparisonOperator.Equal, "Ann"), cond("10.1.3", ComparisonOperator.MoreAndEqualThan, "2005")) });
		r.setQuery(c);
		TimeScope t = new TimeScope();
		t.setBeginUpdateTime("2000-01-01");
		t.setEndUpdateTime("2999-01-01");
		r.setTimeScope(t);
		RecordSetSortBy sort = new RecordSetSortBy();
		sort.setAccessPoint("10.1.3");
		sort.setSortType(SortType.Descending);
		r.setSortBy(sort);
		QueryResult result = query(r);
		assertNull(result.getException());
		assertEquals(3, result.getTotalNumberOfRecords());
		assertEquals("Gamma Beta Alpha", titles(result));
		// Start 1 and end 2 give one record, the one at index 1 of the sorted result, which is
		// Beta; the total stays 3.
		r.setRecordSetStartPoint(1);
		r.setRecordSetEndPoint(2);
		result = query(r);
		assertEquals(3, result.getTotalNumberOfRecords());
		assertEquals(1, result.getNumberOfRecordsReturned());
		assertEquals("Beta", titles(result));

		// a repeated database is searched once per occurrence: 3 x 3 records, 7 to 20 are the third's last two
		r.getDatabases().setDatabaseId(new String[] { Q, Q, Q });
		r.setRecordSetStartPoint(7);
		r.setRecordSetEndPoint(20);
		result = query(r);
		assertEquals(9, result.getTotalNumberOfRecords());
		assertEquals("Beta Alpha", titles(result));

		r.getDatabases().setDatabaseId(new String[] { Q });
		r.setRecordSetStartPoint(0);
		r.setSortBy(null);
		String unsorted = titles(query(r));
		sort.setSortType(SortType.None);
		r.setSortBy(sort);
		// Sort type None must give the same order as sending no sort at all.
		assertEquals(unsorted, titles(query(r)));

		r.setQuery(tree(LogicOperator.And, cond("10.1.4", ComparisonOperator.Equal, "true")));
		assertEquals(3, query(r).getTotalNumberOfRecords());

		// groups of groups only: ((title = Beta) or (title = Gamma))
		ComplexCondition groups = new ComplexCondition();
		groups.setLogicOperator(LogicOperator.Or);
		groups.setComplexCondition(new ComplexCondition[] { tree(LogicOperator.And, cond("10.1.1", ComparisonOperator.Equal, "Beta")),
				tree(LogicOperator.And, cond("10.1.1", ComparisonOperator.Equal, "Gamma")) });
		ComplexCondition outer = new ComplexCondition();
		outer.setLogicOperator(LogicOperator.And);
		outer.setComplexCondition(new ComplexCondition[] { groups });
		r.setQuery(outer);
		// The outer AND holds only the group of groups, and that group matches Beta and Gamma.
		assertEquals(2, query(r).getTotalNumberOfRecords());
	}

	@Test
	public void fullTextQueryWithElementSetGivesItems() throws Exception {
		QueryRequest r = queryRequest("ws7", Q);
		ComplexCondition c = new ComplexCondition();
		c.setFullTextQueryValue("Gamma");
		r.setQuery(c);
		ElementSet e = new ElementSet();
		e.setElement(new String[] { "10.1.2", "10.1.3" });
		r.setElementSet(e);
		QueryResult result = query(r);
		assertNull(result.getException());
		assertEquals(1, result.getTotalNumberOfRecords());
		// Items follow the order of the element set: first author, then year.
		Item[] items = result.getRecordSet().getRecord()[0].getItemList().getItems();
		assertEquals("Bob", items[0].getItemValues()[0]);
		assertEquals("2010", items[1].getItemValues()[0]);
	}

	@Test
	public void queryWithoutQueryPrivilegeIsRefused() throws Exception {
		for (String user : new String[] { "ws7ro", "ws7none" }) {
			QueryResult result = query(queryRequest(user, Q));
			// The message must contain a specific text; an empty result set must come back with
			// it.
			assertEquals("AuthenticationFailureException", result.getException().getExceptName());
			assertTrue(result.getException().getExceptMsg(), result.getException().getExceptMsg().contains("权限"));
			assertEquals(0, result.getTotalNumberOfRecords());
		}
	}

	@Test
	public void aPasswordIsCheckedAsGiven() throws Exception {
		// A trailing space is not trimmed, and a null password is refused too.
		for (String password : new String[] { "pw ", null }) {
			QueryRequest r = queryRequest("ws7", Q);
			r.setPassword(password);
			assertEquals("AuthenticationFailureException", query(r).getException().getExceptName());
		}
	}

	@Test
	public void manageInsertsUpdatesDeletesAndClears() throws Exception {
		long adds = stats().getNumMetadataAdd();
		ManageResult insert = manage("ws7", OperationType.Insert, null, book("Delta", "Dan", 2001));
		assertEquals("Success", insert.getOperationState());
		// The service generates the new record id, which is 32 characters long.
		assertEquals(32, insert.getMdId().length());
		assertEquals(adds + 1, stats().getNumMetadataAdd());
		// A second book with title Delta is refused, since title is the standard's check point.
		ManageResult duplicate = manage("ws7", OperationType.Insert, null, book("Delta", "Eve", 2002));
		assertEquals("Failure", duplicate.getOperationState());
		assertEquals("Success", manage("ws7", OperationType.Update, insert.getMdId(), book("Delta", "Dan", 2003)).getOperationState());
		QueryRequest byId = queryRequest("ws7", M);
		byId.setMdId(insert.getMdId());
		assertTrue(query(byId).getRecordSet().getRecord()[0].getData().contains("2003"));
		assertEquals("Success", manage("ws7", OperationType.Delete, insert.getMdId(), null).getOperationState());
		// Once the record is deleted, querying its id answers with AuthenticationFailureException.
		assertEquals("AuthenticationFailureException", query(byId).getException().getExceptName());
		manage("ws7", OperationType.Insert, null, book("Epsilon", "Eve", 2004));
		// Clear removes every record of M, including the Epsilon book inserted just before.
		assertEquals("Success", manage("ws7", OperationType.Clear, null, null).getOperationState());
		assertEquals(0, query(queryRequest("ws7", M)).getTotalNumberOfRecords());
	}

	@Test
	public void manageNeedsItsPrivilegeAndAKnownOperationType() throws Exception {
		ManageResult refused = manage("ws7ro", OperationType.Insert, null, book("Zeta", "Zed", 2001));
		assertEquals("Failure", refused.getOperationState());
		// The anonymous subclass carries an operation value outside the known constants, so the
		// stub sends "Merge".
		ManageResult unknown = manage("ws7", new OperationType("Merge") {
		}, null, book("Zeta", "Zed", 2001));
		assertEquals("Failure", unknown.getOperationState());
		assertEquals("BadRequestException", unknown.getException().getExceptName());
	}

	@Test
	public void insertIsValidatedAgainstTheSchemaWhenConfigured() throws Exception {
		// The properties file is found on the test classpath, changed to turn validation on, and
		// written back in finally.
		File config = new File(getClass().getResource("/WEB-INF/config/SystemConfigure.properties").toURI());
		byte[] shipped = Files.readAllBytes(config.toPath());
		Files.write(config.toPath(), new String(shipped, StandardCharsets.ISO_8859_1)
				.replace("mtd.schema.validate=false", "mtd.schema.validate=true").getBytes(StandardCharsets.ISO_8859_1));
		try {
			// The book lacks author, year and available, so schema validation refuses it.
			ManageResult invalid = manage("ws7", OperationType.Insert, null, "<book><title>Eta</title></book>");
			assertEquals("Failure", invalid.getOperationState());
		} finally {
			Files.write(config.toPath(), shipped);
		}
	}

	@Test
	public void getCatalogTreeGivesTheTreeAsXmlAndAsObjects() throws Exception {
		long before = stats().getNumCatalogTree();
		GetCatalogTreeRequest r = new GetCatalogTreeRequest();
		r.setProtocolVersion("3.1");
		r.setUsername("ws7");
		r.setPassword("pw");
		r.setTreeSign("WS7TREE");
		r.setReturnType(ReturnType.xml);
		GetCatalogTree g = new GetCatalogTree();
		g.setRequest(r);
		String xml = stub.getCatalogTree(g).get_return().getCatalogTree().getTreeXml();
		assertTrue(xml, xml.contains("WS7 root") && xml.contains("WS7 child"));
		r.setReturnType(ReturnType.object);
		TreeItem[] items = stub.getCatalogTree(g).get_return().getCatalogTree().getTreeItems();
		assertEquals("WS7 root", items[0].getNname());
		assertEquals("WS7 child", items[1].getNname());
		// The child's pid is the root's nid, so the object form keeps the parent link.
		assertEquals(items[0].getNid(), items[1].getPid());
		assertEquals(before + 2, stats().getNumCatalogTree());
	}

	@Test
	public void everyOperationRefusesAnotherProtocolVersionAndAnswersPausedWhenStopped() throws Exception {
		try {
			versionsAndStop();
		} finally {
			// The service is passed through the licence check again, whatever the assertions did,
			// so later tests find it running.
			runPastLicenceCheck();
		}
	}

	private void versionsAndStop() throws Exception {
		// In the first pass, version 3.0 must give UnsupportedProtocolException from all four
		// operations. The null pass first stops every bean, and ServiceNotAvailableException must
		// then win even though no version is sent.
		for (String version : new String[] { "3.0", null }) {
			if (version == null) {
				for (IDefaultBs bs : context.getBeansOfType(IDefaultBs.class).values()) {
					bs.setSystemStage(SystemStageEnum.STOPPED);
				}
			}
			String name = version == null ? "ServiceNotAvailableException" : "UnsupportedProtocolException";
			QueryRequest q = queryRequest("ws7", Q);
			q.setProtocolVersion(version);
			assertEquals(name, query(q).getException().getExceptName());
			assertEquals(name, manage(version, "ws7", OperationType.Clear, null, null).getException().getExceptName());
			GetCapabilitiesRequest c = new GetCapabilitiesRequest();
			c.setProtocolVersion(version);
			GetCapabilities gc = new GetCapabilities();
			gc.setRequest(c);
			assertEquals(name, stub.getCapabilities(gc).get_return().getException().getExceptName());
			GetCatalogTreeRequest t = new GetCatalogTreeRequest();
			t.setProtocolVersion(version);
			GetCatalogTree gt = new GetCatalogTree();
			gt.setRequest(t);
			ExceptionInfo e = stub.getCatalogTree(gt).get_return().getException();
			assertEquals(name, e.getExceptName());
			if (version == null) {
				// The message text is checked only in the stopped pass.
				assertEquals("服务暂停！", e.getExceptMsg());
			}
		}
	}
}
