/*
 * Web-service management data access; its single method replaces a metadata record's XML.
 */
package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;
import com.ms.webapp.vo.MdbInfoVo;

public interface IWebSvcManageDao extends IDefaultDao {
	/**
	 * 更新指定元数据内容
	 * 
	 * 
	 */
	void updateMetadata(MdbInfoVo mdbInfoVo, String mdCode, String xmlStr);
}
