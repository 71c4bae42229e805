/*
 * Authorization data-access interface; it declares nothing beyond IDefaultDao.
 */
package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;

public interface IAuthManageDao extends IDefaultDao {
}
