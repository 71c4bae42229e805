/*
 * Exercises the standard actions against XSD files kept in the server's xsd folder. It reads the
 * root elements and the access points of a schema and checks that a name leading outside the
 * folder is refused. A standard is built from the analysed access points, then saved, listed,
 * edited, renamed and deleted. The server assigns each standard a code, so it is always located by
 * its stdId in the full list before code-based calls are made.
 */
package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.CheckAccPntInfoVo;
import com.ms.webapp.vo.StdInfoVo;

import flex.messaging.io.amf.client.exceptions.ServerStatusException;

public class StdManageActionTest extends WebappTestBase {

	@Before
	public void running() throws Exception {
		// Every test needs the service past the licence check before it calls any action.
		runPastLicenceCheck();
	}

	@Test
	public void analysesAnXsdPutInTheXsdFolder() throws Exception {
		// record5.xsd declares two possible root elements, record and note.
		List<?> roots = (List<?>) amf("stdManageAction.onQueryStdRootElement", "record5.xsd");
		assertEquals(2, roots.size());
		assertTrue(roots.contains("record") && roots.contains("note"));
		List<?> accPnts = (List<?>) amf("stdManageAction.onQueryStdAccPntInfo", "record5.xsd", "record");
		assertEquals(5, accPnts.size());
		Map<?, ?> keyword = (Map<?, ?>) accPnts.get(1);
		assertEquals("record/keyword", keyword.get("accPntPath"));
		assertEquals("keyword", keyword.get("accPntTitle"));
		assertEquals("TEXT", keyword.get("accPntType"));
		// Access points are numbered by position: the second point of record gets 10.1.2, the
		// first gets 10.1.1.
		assertEquals("10.1.2", keyword.get("accPnt"));
		// Each index of these arrays gives the expected type and max-occurs of the access point at
		// the same position.
		String[] types = { "TEXT", "TEXT", "DATE", "NUMBER", "BASE64" }, maxOccurs = { "1", "1", "1", "1", "1" };
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], ((Map<?, ?>) accPnts.get(i)).get("accPntType"));
			assertEquals(maxOccurs[i], ((Map<?, ?>) accPnts.get(i)).get("accPntMaxOccur"));
		}
		// a recursive type is analysed down to xsd.analyze.depth (10): a name at each of nine levels
		List<?> tree = (List<?>) amf("stdManageAction.onQueryStdAccPntInfo", "tree.xsd", "node");
		assertEquals(9, tree.size());
		assertEquals("node/node/name", ((Map<?, ?>) tree.get(7)).get("accPntPath"));
	}

	@Test
	public void aFileOutsideTheXsdFolderIsRefused() throws Exception {
		// One name escapes the folder with "..", the other does not exist; both must come back to
		// the client as a ServerStatusException.
		for (String name : new String[] { "../WEB-INF/web.xml", "missing.xsd" }) {
			try {
				amf("stdManageAction.getXsdFileString", name);
				// Reached only if no exception was thrown; the message names the file that got
				// through.
				fail(name);
			} catch (ServerStatusException expected) {
			}
		}
	}

	@Test
	public void savesEditsUpdatesListsAndDeletesAStandard() throws Exception {
		// The nanoTime suffix keeps the stdId unique, so reruns against the same database do not
		// collide.
		StdInfoVo std = standard("std5-" + System.nanoTime(), "record5.xsd", "record");
		amf("stdManageAction.onSave", std);
		Map<?, ?> saved = listed(std.getStdId());
		String code = (String) saved.get("code");
		Map<?, ?> edited = (Map<?, ?>) amf("stdManageAction.onEdit", code);
		List<?> accPnts = (List<?>) edited.get("accPntInfoVos");
		assertEquals(5, accPnts.size());
		// The server assigns field names; the third access point, a DATE, is expected as
		// "created".
		assertEquals("created", ((Map<?, ?>) accPnts.get(2)).get("fieldName"));
		List<?> checks = (List<?>) edited.get("checkAccPntInfoVos");
		assertEquals(1, checks.size());
		// The one check point is record/title, the first access point, as set by standard().
		assertEquals("record/title", ((Map<?, ?>) ((Map<?, ?>) checks.get(0)).get("accPntInfoVo")).get("accPntPath"));

		// Rebuilt from the XSD with the same stdId; the code copied from the saved standard is
		// what makes onUpdate target that standard.
		StdInfoVo changed = standard(std.getStdId(), "record5.xsd", "record");
		changed.setCode(code);
		changed.setStdName("renamed");
		amf("stdManageAction.onUpdate", changed);
		assertEquals("renamed", listed(std.getStdId()).get("stdName"));

		amf("stdManageAction.onDelete", code);
		assertNull(listed(std.getStdId()));
		// After the delete, both the list lookup and onEdit give null rather than throwing.
		assertNull(amf("stdManageAction.onEdit", code));
	}

	/** A standard from the access points the action reads from the XSD, the first one a check point. */
	static StdInfoVo standard(String stdId, String xsd, String root) throws Exception {
		StdInfoVo std = new StdInfoVo();
		std.setStdId(stdId);
		std.setStdName(stdId);
		std.setStdDesc("a test standard");
		std.setStdRootElement(root);
		// The content is fetched through the action, so the XSD is read from the server's xsd
		// folder, not from the test classpath.
		std.setStdContent((String) amf("stdManageAction.getXsdFileString", xsd));
		List<AccPntInfoVo> accPnts = new ArrayList<AccPntInfoVo>();
		// The action answers with maps, so each field is copied into a new AccPntInfoVo. The five
		// fields taken from every map are the ones the save needs.
		for (Object o : (List<?>) amf("stdManageAction.onQueryStdAccPntInfo", xsd, root)) {
			Map<?, ?> found = (Map<?, ?>) o;
			AccPntInfoVo accPnt = new AccPntInfoVo();
			accPnt.setAccPnt((String) found.get("accPnt"));
			accPnt.setAccPntTitle((String) found.get("accPntTitle"));
			accPnt.setAccPntPath((String) found.get("accPntPath"));
			accPnt.setAccPntType((String) found.get("accPntType"));
			accPnt.setAccPntMaxOccur((String) found.get("accPntMaxOccur"));
			accPnts.add(accPnt);
		}
		std.setAccPntInfoVos(accPnts);
		CheckAccPntInfoVo check = new CheckAccPntInfoVo();
		// get(0) throws if the schema gives no access point, so the XSD must yield at least one.
		check.setAccPntInfoVo(accPnts.get(0));
		List<CheckAccPntInfoVo> checks = new ArrayList<CheckAccPntInfoVo>();
		checks.add(check);
		std.setCheckAccPntInfoVos(checks);
		return std;
	}

	/**
	 * Scans the unfiltered list for the given stdId; it returns null when none matches, which the
	 * delete checks rely on.
	 */
	private static Map<?, ?> listed(String stdId) throws Exception {
		for (Object std : (List<?>) amf("stdManageAction.onListNoCond")) {
			if (stdId.equals(((Map<?, ?>) std).get("stdId"))) {
				return (Map<?, ?>) std;
			}
		}
		return null;
	}
}
