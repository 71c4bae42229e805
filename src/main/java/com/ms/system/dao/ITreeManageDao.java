/*
 * Tree-node lookups: direct children by tree id, or all descendants as one string.
 */
package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;
import com.ms.system.po.TreeInfoPo;

import java.util.List;

public interface ITreeManageDao extends IDefaultDao {
	List<?> findChild(int treeId); //获取nodeId下的子节点
	String findAllChildren(TreeInfoPo po); //获取nodeId下所有的子节点
}
