package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;
import com.ms.websvc.server.response.xsd.TreeItem;

import java.util.List;

/**
 * Both methods take a parent node id and a tree sign. One returns XML text, the other TreeItem objects.
 */
public interface IWebSvcCatalogTreeDao extends IDefaultDao {
	String findTreeToXML(String pid, String sign); //获取树状结构
	List<TreeItem> findTreeToObject(String pid, String sign); //获取树状结构
}
