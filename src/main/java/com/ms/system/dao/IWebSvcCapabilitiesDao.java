package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;

/**
 * 系统配置信息查询服务

 */
public interface IWebSvcCapabilitiesDao extends IDefaultDao {
}
