package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.webapp.vo.StdInfoVo;

/**
 * 模板管理MBean接口信息
 */
public interface IStdManageBs extends IDefaultBs {
	
	/**
	 * 查找内存中模板信息
	 * 
	 * @param stdCode
	 * @return null 未发现
	 */
	public StdInfoVo findMemoryStdInfo(String stdCode);

}
