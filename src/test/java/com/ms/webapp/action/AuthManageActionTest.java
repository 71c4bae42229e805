/*
 * Walks one user account through AMF: save with privileges on a database, a refused second save
 * under the same name, an update to privileges on a newly created database, then delete. Results
 * come back as maps, so users are found by scanning the full list for authName.
 */
package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.webapp.vo.AuthPrivInfoVo;
import com.ms.webapp.vo.PrivInfoVo;

import flex.messaging.io.amf.client.exceptions.ServerStatusException;

public class AuthManageActionTest extends WebappTestBase {

	@Before
	public void running() throws Exception {
		runPastLicenceCheck();
	}

	@Test
	public void savesUpdatesListsAndDeletesAUserWithPrivilegesPerDatabase() throws Exception {
		// The nanoTime suffix keeps the user name unique among users left by earlier runs.
		String name = "user5-" + System.nanoTime();
		amf("authManageAction.onSave", user(name, "query,add", "A5"));
		Map<?, ?> saved = listed(name);
		List<?> privs = (List<?>) saved.get("privInfoVos");
		assertEquals("A5", ((Map<?, ?>) privs.get(0)).get("mdbId"));
		// The privileges arrive as a list whose toString gives the bracketed, comma-separated
		// form.
		assertEquals("[query, add]", ((Map<?, ?>) privs.get(0)).get("privs").toString());
		try {
			amf("authManageAction.onSave", user(name, "query", "A5"));
			fail("the name is taken");
		} catch (ServerStatusException expected) {
		}

		// an update keeps the privileges of existing databases only
		String mdbId = "A5" + Long.toString(System.nanoTime(), 36).toUpperCase();
		amf("mdbManageAction.onSave", MdbManageActionTest.metadataDatabase(mdbId, "for privileges", MdbManageActionTest.savedStandard()));
		AuthPrivInfoVo changed = user(name, "delete", mdbId);
		// The update carries the code read back from the listing, which the objects built by
		// user() do not have.
		changed.setCode((String) saved.get("code"));
		amf("authManageAction.onUpdate", changed);
		privs = (List<?>) listed(name).get("privInfoVos");
		assertEquals(mdbId, ((Map<?, ?>) privs.get(0)).get("mdbId"));
		assertEquals("[delete]", ((Map<?, ?>) privs.get(0)).get("privs").toString());

		amf("authManageAction.onDelete", saved.get("code"));
		assertNull(listed(name));
	}

	private static AuthPrivInfoVo user(String name, String privs, String mdbId) {
		PrivInfoVo priv = new PrivInfoVo();
		priv.setMdbId(mdbId);
		// Split on commas with no trimming, so "query, add" would keep a leading space on add.
		priv.setPrivs(Arrays.asList(privs.split(",")));
		AuthPrivInfoVo user = new AuthPrivInfoVo();
		user.setAuthName(name);
		user.setAuthPswd("pw");
		user.setPrivInfoVos(Arrays.asList(priv));
		return user;
	}

	private static Map<?, ?> listed(String name) throws Exception {
		// Returns the first listed user with that name, or null when there is none.
		for (Object user : (List<?>) amf("authManageAction.onListNoCond")) {
			if (name.equals(((Map<?, ?>) user).get("authName"))) {
				return (Map<?, ?>) user;
			}
		}
		return null;
	}
}
