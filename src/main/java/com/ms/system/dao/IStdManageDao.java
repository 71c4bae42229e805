/*
 * Registers and deletes standard schemas and fetches one standard's persistent record.
 */
package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.webapp.vo.StdInfoVo;

public interface IStdManageDao extends IDefaultDao {
	void regStdSchema(StdInfoVo vo);
	void delStdSchema(String stdId);
	IDefaultPo findStdInfo(String std);
}
