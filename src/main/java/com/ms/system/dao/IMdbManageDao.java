package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.webapp.vo.MdbInfoVo;

/**
 * Mdb操作数据访问接口
 * 
 */
public interface IMdbManageDao extends IDefaultDao {
	/**
	 * 初始化单个mdb
	 * 
	 * @param mdb 元数据库ID号
	 */
	void initSingleMetadatabase(String mdb);
	/**
	 * 初始化Mdb_info_tab表中所有数据库
	 * 
	 * 
	 */
	void initAllMetadatabase();
	/**
	 * 获取MdbInfoPo对象
	 * 
	 * 
	 */
	IDefaultPo findMdbInfo(String mdb);
	/**
	 * 清空指定元数据库中元数据
	 * 
	 * 
	 */
	void clearMetadata(String database);
	/**
	 * 查询指定元数据库中总的元数据数量
	 * 
	 * 
	 */
	int queryMtdTotalQuantity(String mdb);
	/**
	 * 创建元数据库
	 * 
	 * 
	 */
	void createMetaDatabase(MdbInfoVo vo);
	
	/** 
	 * 创建指定元数据库的元数据id生成器
	 * 
	 * 
	 */
	void createMdbSequence(String mdbid);
	
	/**
	 * 创建指定元数据库中元数据xpath索引
	 * 
	 * 
	 */
	void createMdbCtxxpath(String mdbid);
	
	/**
	 * 创建指定元数据库中元数据上下文索引
	 * 
	 * 
	 */
	void createMdbContext(String mdbid);
	
	/**
	 * 创建指定元数据库中元数据全文索引
	 * 
	 * 
	 */
	void createMdbXmlIndex(String mdbid);
	
	/**
	 * 删除指定的资源库
	 * 
	 * 
	 */
	void dropMetaDatabase(String mdbid);
	
	/**
	 * 删除指定资源库的元数据ID生成器
	 * 
	 * 
	 */
	void dropMdbSequence(String mdbid);
}
