package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.webapp.vo.MdbInfoVo;

import java.util.List;

/**
 * 元数据库管理MBean接口信息
 * 
 */
public interface IMdbManageBs extends IDefaultBs {

	/**
	 * 清空元数据库中所有可记录
	 * 
	 * @param mdbInfoVo 元数据库信息Vo
	 */
	void clearMetadata(MdbInfoVo mdbInfoVo);
	
	/**
	 * 获取目标元数据库中已包含可记录的总数量
	 * 
	 * @param mdbId
	 */
	int findMtdTotalQuantity(String mdbId);
	
	/**
	 * 查找内存中目标元数据库内信息
	 * 
	 * @param mdbCode
	 * @param mdbId
	 * @return null 未发现
	 */
	public MdbInfoVo findMemoryMdbInfo(String mdbCode, String mdbId);
	
	/**
	 * 查找内存中所有元数据库信息
	 * 
	 * @return 内存中的元数据库信息列表
	 */
	public List<? extends IDefaultVo> findMemoryAllMdbInfo();

}
