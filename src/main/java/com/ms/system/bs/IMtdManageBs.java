package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.MtdInfoVo;

import java.sql.Date;
import java.util.List;

/**
 * 元数据接口
 * 
 */
public interface IMtdManageBs extends IDefaultBs {

	/**
	 * 保存、新增元数据，以XML字符串的形式保存
	 *
	 * @param mdbId 元数据库ID
	 * @param xmlStr
	 * @return  mdrCode
	 */
	public String saveMetadata(String mdbId, String xmlStr);
	
	/**
	 * 更新元数据库索引信息
	 * 
	 * @param mdbId    	            
	 */
	public void updateIndex(String mdbId);
	
	/**
	 * 删除元数据
	 * 
	 * @param mdrCode 可记录编码
	 * @param mdbInfoVo 元数据库信息Vo
	 */
	public void deleteMetadata(String mdrCode, MdbInfoVo mdbInfoVo);
	
	/**
	 * 更新元数据
	 * 
	 * @param mdbInfoVo 元数据库信息Vo
	 * @param mdrCode 可记录编码
	 * @param xmlStr 可记录
	 */
	public void updateMetadata(MdbInfoVo mdbInfoVo, String mdrCode, String xmlStr);


	/**
	 * 按时间段查询并导出满足条件的文件
	 * 
	 * @param mdbInfoVo 被查询的元数据库
	 * @param accPntInfoVo 查询的方式 如按标识符、按创建时间....
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @param firstCount 起始记录
	 * @param maxCount 最大记录数
	 * 
	 */
	public List<MtdInfoVo> findMetaByTime(MdbInfoVo mdbInfoVo, AccPntInfoVo accPntInfoVo, java.sql.Date startDate,java.sql.Date endDate, int firstCount, int maxCount);
	
	/**
	 * 按数量段查询并导出满足条件的文件
	 * 
	 * @param mdbCode 被查询的元数据库编码
	 * @param accpntCode 检索点编码
	 * @param startIndex 起始号
	 * @param endIndex 结束号
	 * 
	 */
	public List<MtdInfoVo> findMetaByQuantity(String mdbCode, String accpntCode, int startIndex, int endIndex);
	
	/**
	 * 清除系统上缓存的ZIP文件
	 * 
	 */
	public void delZipFile();
	
	/**
	 * 增加元数据库内可纪录总数
	 * 
	 * @param mdbId   
	 * @param count 增加的可记录数               
	 */
	public void addMtdCountOfMdb(String mdbId, int count);
}
