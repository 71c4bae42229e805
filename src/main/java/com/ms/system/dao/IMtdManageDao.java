package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;
import com.ms.system.dao.impl.MtdManageDaoImpl;
import com.ms.system.po.MdbInfoPo;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.MtdInfoVo;

import java.sql.Date;
import java.util.List;

/**
 * Metadata操作数据访问接口
 * 
 */
public interface IMtdManageDao extends IDefaultDao {
	/**
	 * Takes the target database PO and XML text. This interface imports MtdManageDaoImpl so that
	 * findMtdAttrValue can take its nested AccPntContent type, which ties the interface to that
	 * class.
	 */
	String saveMetadata(MdbInfoPo mdbInfoPo, String xml) ;
	/**
	 * 更新指定元数据在库中的索引名
	 * 
	 * 
	 */
	void updateMdbIndex(MdbInfoVo mdbInfoVo);
	
	/**
	 * 删除指定元数据
	 * 
	 * 
	 */
	void deleteMetadata(String mdCode, String mdbId);
	
	/**
	 * 更新指定元数据内容
	 * 
	 * 
	 */
	void updateMetadata(MdbInfoVo mdbInfoVo, String mdCode, String xmlStr);
	
	/**
	 * 提取指定范围内的元数据中指定接入点的值
	 */
	List<?> findMtdAttrValue(List<MtdManageDaoImpl.AccPntContent> accPntContents, MdbInfoVo mdbInfoVo);
	
	/**
	 * 依据指定时间点提取元数据
	 * 
	 * @param mdbInfoVo 指定了mdbid信息的元数据库的VO对象
	 * @param accPntInfoVo 接入点的VO对象
	 * @param startDate 起始时间
	 * @param endDate 终止时间
	 * @param startPoint 元数据起始位置
	 * @param endPoint 元数据终止位置
	 */
	List<MtdInfoVo> findMetaByTime(MdbInfoVo mdbInfoVo, AccPntInfoVo accPntInfoVo, Date startDate, Date endDate,int startPoint,int endPoint);
	
	/**
	 * 依据元数据位置提取元数据（按创建先后）
	 *
	 * @param mdbInfoVo 指定了mdbid信息的元数据库的VO对象
	 * @param accPntInfoVo 接入点的VO对象
	 * @param firstCount 起始记录
	 * @param maxCount 最大记录数
	 */
	List<MtdInfoVo> findMetaByQuantity(MdbInfoVo mdbInfoVo, AccPntInfoVo accPntInfoVo, int firstCount, int maxCount);
	
}
