package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.util.SimpleRecordSet;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.MtdInfoVo;
import com.ms.websvc.server.request.xsd.ComplexCondition;
import com.ms.websvc.server.request.xsd.ElementSet;
import com.ms.websvc.server.request.xsd.RecordSetSortBy;
import com.ms.websvc.server.request.xsd.TimeScope;

/**
 * 检索服务数据访问接口。 定义了和检索服务相关的数据访问方法。
 * 
 */
public interface IWebSvcQueryDao extends IDefaultDao {
	/**
	 * WebSvcQueryBsImpl uses the searchRetrieve overloads below. The mdCode overload serves exact
	 * lookup, the paged one asks for count records starting at startIdx, and the int overload
	 * counts every match for the reported total. The paged and counting calls get the same
	 * condition and time scope.
	 */
	MtdInfoVo findMetadata(String mdCode, MdbInfoVo    mdbInfoVo);
	/**
	 * 根据数据库的元数据ID， 从数据库检索指定元数据的全部内容
	 * 
	 * 
	 * @param mdCode
	 *            元数据的数据库ID
	 * @param mdbInfoVo 
	 *            元数据所在的MDB的信息
	 * @return SimpleRecordSet
	 * 			    返回的元数据简单数据集
	 */
	SimpleRecordSet searchRetrieve(String mdCode, MdbInfoVo mdbInfoVo, TimeScope timeScope, ElementSet elementSet);
	
	/**
	 * 根据指定的条件, 在知识库中查询相关的知识
	 * @param cpxCond 
	 *            复合查询条件, 条件格式为: DC@Title:1 exact <dc:title>电视</dc:title> or AC@*:2
	 *            all <dc:title>语文</dc> and -DC@Title:3 scope
	 *            <tv>2007-02-01 00:00:00 2007-02-02 00:00:00</tv>
	 * @param startIdx
	 *            起始位置
	 * @param count
	 *            返回的记录条数
	 * @param mdbInfoVo 
	 *            元数据所在的MDB的信息
	 */	
	SimpleRecordSet searchRetrieve(ComplexCondition cpxCond, MdbInfoVo mdbInfoVo, int startIdx, int count, TimeScope timeScope, RecordSetSortBy sortBy, ElementSet elementSet);
	/**
	 * 根据指定的条件，查询知识库中符合要求的知识条目个数
	 * 
	 * 
	 * @param cpxCond 
	 *            检索条件
	 * @param mdbInfoVo 
	 *            元数据所在的MDB的信息
	 */
	int searchRetrieve(ComplexCondition cpxCond, MdbInfoVo mdbInfoVo, TimeScope timeScope);
}
