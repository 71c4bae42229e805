/*
 * Drives a metadata database through its whole life over AMF, checks the effects directly in the
 * database through a JDBC count helper, and shows that a standard in use cannot be deleted. The
 * static helpers savedStandard, metadataDatabase and RECORD are shared with other tests, which
 * build their databases the same way.
 */
package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.system.bs.IMtdManageBs;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.StdInfoVo;

import flex.messaging.io.amf.client.exceptions.ServerStatusException;

public class MdbManageActionTest extends WebappTestBase {

	/**
	 * A record template whose %s is the title; its size element is 7, which MdbManageBsImplTest
	 * expects to read back.
	 */
	public static final String RECORD = "<record><title>%s</title><keyword>k</keyword><created>2024-05-06</created>"
			+ "<size>7</size></record>";

	@Before
	public void running() throws Exception {
		runPastLicenceCheck();
	}

	@Test
	public void savesListsEditsUpdatesClearsAndDeletesAMetadataDatabase() throws Exception {
		StdInfoVo std = savedStandard();
		String mdbId = "M5" + Long.toString(System.nanoTime(), 36).toUpperCase();
		amf("mdbManageAction.onSave", metadataDatabase(mdbId, "first", std));
		// Saving makes six tables whose names start with the id and an underscore; the underscore
		// is escaped because on its own it would match any single character.
		assertEquals(6, count("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME LIKE ?", mdbId + "\\_%"));
		assertEquals(1, count("SELECT COUNT(*) FROM ALL_SEQUENCES WHERE SEQUENCE_NAME = ?", mdbId + "_XML_MD_SQ"));
		// Three domain indexes are expected on the database's _XML_MD table.
		assertEquals(3, count("SELECT COUNT(*) FROM ORACLE_STANDIN.DOMAIN_INDEXES WHERE TABLE_NAME = ?", mdbId + "_XML_MD"));
		context.getBean(IMtdManageBs.class).saveMetadata(mdbId, String.format(RECORD, "one"));
		context.getBean(IMtdManageBs.class).saveMetadata(mdbId, String.format(RECORD, "two"));
		Map<?, ?> listed = listed(mdbId);
		assertEquals(2, listed.get("mtdQuantity"));
		String code = (String) listed.get("code");

		Map<?, ?> edited = (Map<?, ?>) amf("mdbManageAction.onEdit", code);
		assertEquals("first", edited.get("mdbName"));
		assertEquals(std.getStdId(), ((Map<?, ?>) edited.get("stdInfoVo")).get("stdId"));
		MdbInfoVo changed = metadataDatabase(mdbId, "second", std);
		changed.setCode(code);
		amf("mdbManageAction.onUpdate", changed);
		assertEquals("second", listed(mdbId).get("mdbName"));

		amf("mdbManageAction.clearMtdCountOfMdb", mdbId);
		// After the count is cleared, the cached copy from getDefaultVos reads 0 while the listing
		// still reports the 2 stored records.
		assertEquals(0, cached(mdbId).get("mtdQuantity"));
		assertEquals(2, listed(mdbId).get("mtdQuantity"));
		// Clearing the metadata removes the records themselves, so the listing and the _XML_MD
		// table both drop to 0.
		amf("mdbManageAction.clearMetadata", code);
		assertEquals(0, listed(mdbId).get("mtdQuantity"));
		assertEquals(0, count("SELECT COUNT(*) FROM " + mdbId + "_XML_MD"));

		amf("mdbManageAction.onDelete", code);
		assertNull(listed(mdbId));
		// Delete must remove the tables and the sequence that save created.
		assertEquals(0, count("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME LIKE ?", mdbId + "\\_%"));
		assertEquals(0, count("SELECT COUNT(*) FROM ALL_SEQUENCES WHERE SEQUENCE_NAME = ?", mdbId + "_XML_MD_SQ"));
	}

	@Test
	public void aStandardInUseCannotBeDeleted() throws Exception {
		StdInfoVo std = savedStandard();
		String mdbId = "M5" + Long.toString(System.nanoTime(), 36).toUpperCase();
		amf("mdbManageAction.onSave", metadataDatabase(mdbId, "in use", std));
		try {
			// Deleting the standard while a database uses it must fail over AMF.
			amf("stdManageAction.onDelete", std.getCode());
			fail("the standard is used by " + mdbId);
		} catch (ServerStatusException expected) {
		}
		// Deleting the database first lets the same standard be deleted, which also removes what
		// the test made.
		amf("mdbManageAction.onDelete", listed(mdbId).get("code"));
		amf("stdManageAction.onDelete", std.getCode());
	}

	/** A standard saved over AMF from the test XSD, as the client has it after listing. */
	public static StdInfoVo savedStandard() throws Exception {
		StdInfoVo std = StdManageActionTest.standard("std5-" + System.nanoTime(), "record5.xsd", "record");
		amf("stdManageAction.onSave", std);
		IDefaultBs stdManageBs = (IDefaultBs) context.getBean("stdManageBs");
		// The code comes from the saved copy: the standard is found by stdId among the cached
		// objects and then fetched again by that code.
		for (Object saved : stdManageBs.getDefaultVos()) {
			if (std.getStdId().equals(((StdInfoVo) saved).getStdId())) {
				return (StdInfoVo) stdManageBs.find(((StdInfoVo) saved).getCode());
			}
		}
		// Reached only when no cached standard has the new stdId.
		throw new AssertionError("standard not saved");
	}

	public static MdbInfoVo metadataDatabase(String mdbId, String name, StdInfoVo std) {
		MdbInfoVo mdb = new MdbInfoVo();
		mdb.setMdbId(mdbId);
		mdb.setMdbName(name);
		mdb.setMdbDesc("a test database");
		mdb.setStdInfoVo(std);
		return mdb;
	}

	private static Map<?, ?> listed(String mdbId) throws Exception {
		return find((List<?>) amf("mdbManageAction.onListNoCond"), mdbId);
	}

	private static Map<?, ?> cached(String mdbId) throws Exception {
		return find((List<?>) amf("mdbManageAction.getDefaultVos"), mdbId);
	}

	private static Map<?, ?> find(List<?> mdbs, String mdbId) {
		for (Object mdb : mdbs) {
			if (mdbId.equals(((Map<?, ?>) mdb).get("mdbId"))) {
				return (Map<?, ?>) mdb;
			}
		}
		return null;
	}

	static int count(String sql, Object... args) throws Exception {
		Connection conn = context.getBean(DataSource.class).getConnection();
		try {
			PreparedStatement statement = conn.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) {
				// JDBC parameters are numbered from 1, hence i + 1.
				statement.setObject(i + 1, args[i]);
			}
			ResultSet rs = statement.executeQuery();
			// A COUNT(*) query returns exactly one row, so next() is called without checking its
			// result.
			rs.next();
			return rs.getInt(1);
		} finally {
			// The connection is closed in finally, even when the query fails.
			conn.close();
		}
	}
}
