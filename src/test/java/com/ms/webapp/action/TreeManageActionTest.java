/*
 * Builds a root, child and grandchild tree through the tree actions, then checks the listings, the
 * XML of all descendants, a rename and a delete of the whole subtree. Nodes share a nanoTime-based
 * sign and are found by it, because the server assigns their cid values.
 */
package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.webapp.vo.TreeInfoVo;

public class TreeManageActionTest extends WebappTestBase {

	@Before
	public void running() throws Exception {
		runPastLicenceCheck();
	}

	@Test
	public void savesRootsAndChildrenListsUpdatesAndDeletesASubtree() throws Exception {
		// The unique sign lets find() pick out this run's nodes among the ones left by earlier
		// runs.
		String sign = "tree5-" + System.nanoTime();
		// A pid of -1 saves the node as a root.
		amf("treeManageAction.onSave", node(-1, sign, "root"));
		Integer root = (Integer) find((List<?>) amf("treeManageAction.onListNoCond"), sign).get("cid");
		amf("treeManageAction.onSave", node(root, sign + "-c", "child"));
		// findchild gives only the direct children of the given cid.
		Integer child = (Integer) find((List<?>) amf("treeManageAction.findchild", root), sign + "-c").get("cid");
		amf("treeManageAction.onSave", node(child, sign + "-g", "grandchild"));

		TreeInfoVo rootVo = node(-1, sign, "root");
		rootVo.setCid(root);
		// Only cid is needed to find the subtree; the rest of rootVo just repeats the saved
		// values.
		String xml = (String) amf("treeManageAction.findallchildren", rootVo);
		assertTrue(xml, xml.contains("child") && xml.contains("grandchild"));

		TreeInfoVo renamed = node(root, sign + "-c", "renamed");
		// Setting the cid makes onUpdate rewrite the existing child; pid and sign stay as saved.
		renamed.setCid(child);
		amf("treeManageAction.onUpdate", renamed);
		assertEquals("renamed", find((List<?>) amf("treeManageAction.findchild", root), sign + "-c").get("cname"));
		// onEdit takes the cid as a String.
		assertEquals("renamed", ((Map<?, ?>) amf("treeManageAction.onEdit", String.valueOf(child))).get("cname"));

		// Deleting the root also removes its descendants: the root leaves the list, and the child
		// has no children left.
		amf("treeManageAction.deleteByID", root);
		assertNull(find((List<?>) amf("treeManageAction.onListNoCond"), sign));
		assertEquals(0, ((List<?>) amf("treeManageAction.findchild", child)).size());
	}

	/**
	 * The name goes into both cname and cvalue.
	 */
	private static TreeInfoVo node(int pid, String sign, String name) {
		TreeInfoVo node = new TreeInfoVo();
		node.setPid(pid);
		node.setSign(sign);
		node.setCname(name);
		node.setCvalue(name);
		return node;
	}

	/**
	 * Matches on the sign field and returns null when no node has it.
	 */
	private static Map<?, ?> find(List<?> nodes, String sign) {
		for (Object node : nodes) {
			if (sign.equals(((Map<?, ?>) node).get("sign"))) {
				return (Map<?, ?>) node;
			}
		}
		return null;
	}
}
