/*
 * Handles individual metadata records within a metadatabase. Saving resolves the database through
 * the injected IMdbManageBs cache and may validate the XML against the template XSD. It then reads
 * each check access point's values from the XML and refuses the save if the DAO finds a record
 * that already holds them. Most other operations forward to IMtdManageDao after validSystemStage.
 * findMetaByQuantity converts a 1-based range into an offset and count, and addMtdCountOfMdb
 * adjusts the cached record count of a database.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.util.BasicParams;
import com.ms.common.util.HelperTools;
import com.ms.common.util.Path;
import com.ms.common.util.XMLUtil;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.dao.IMtdManageDao;
import com.ms.system.dao.impl.MtdManageDaoImpl;
import com.ms.system.po.MdbInfoPo;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.CheckAccPntInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.MtdInfoVo;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * 元数据接口实现
 * 
 */
public class MtdManageBsImpl extends DefaultBsImpl implements IMtdManageBs {
	
	/**
	 * Supplies in-memory database lookups, so it must be injected before saveMetadata,
	 * findMetaByQuantity or addMtdCountOfMdb run.
	 */
	private IMdbManageBs mdbManageBs;
	private IMtdManageDao mtdManageDao;

	/**
	 * 获取Dao对象
	 */
	@Override
	public IDefaultDao getDefaultDao() {
		return getMtdManageDao();
	}
	
	public IMtdManageDao getMtdManageDao() {
		return mtdManageDao;
	}

	
	public void setMtdManageDao(IMtdManageDao mtdManageDao) {
		this.mtdManageDao = mtdManageDao;
	}

	
	public IMdbManageBs getMdbManageBs() {
		return mdbManageBs;
	}

	
	public void setMdbManageBs(IMdbManageBs mdbManageBs) {
		this.mdbManageBs = mdbManageBs;
	}

	@Override
	public Class<? extends MdbInfoPo> getPoClass(){
		return MdbInfoPo.class;
	}
	
	@Override
	public Class<? extends MdbInfoVo> getVoClass(){
		return MdbInfoVo.class;
	}
	
	/**
	 * 保存元数据
	 * 
	 * @param mdbId
	 * @param xmlStr
	 */
	public String saveMetadata(String mdbId, String xmlStr) throws BusinessRuntimeException {
		this.validSystemStage();
		// 根据模板内容，验证schema格式
		MdbInfoVo mdbInfoVo = getMdbManageBs().findMemoryMdbInfo(null, mdbId);  //根据元数据库ID在内存中查询
		// An unknown id fails here, before any schema or duplicate check.
		if(mdbInfoVo == null) {
			throw new BusinessRuntimeException(0, "元数据库[" + mdbId + "]不存在");
		}
		String xsdStr = mdbInfoVo.getStdInfoVo().getStdContent();
		try {
			// XSD validation runs only when the configured value is exactly "true". Any exception
			// from the config read or the validation is wrapped in BusinessRuntimeException.
			String validateStr = (String)BasicParams.getSystemConfigureInfo().get("mtd.schema.validate");
			if(validateStr.equals("true")) {
				XMLUtil.validateXMLByXSD(xsdStr, xmlStr); // 按模板XSD验证XML
			}
		} catch (Exception e) {
			throw new BusinessRuntimeException(0, e);
		}
		
		// 获取唯一可用检索点对象VO
		List<CheckAccPntInfoVo> checkAccPntInfoVos = mdbInfoVo.getStdInfoVo().getCheckAccPntInfoVos();
		
		// With no check access points the duplicate check is skipped entirely, and the record is
		// saved directly.
		if(checkAccPntInfoVos != null && !checkAccPntInfoVos.isEmpty()) {
			// 检验文件是否存在
			List<MtdManageDaoImpl.AccPntContent> accPntContList = new ArrayList<MtdManageDaoImpl.AccPntContent>();
			
			try {
				for(CheckAccPntInfoVo checkAccPntInfoVo : checkAccPntInfoVos) {
					AccPntInfoVo accPntInfoVo = checkAccPntInfoVo.getAccPntInfoVo();
					
					List<String> values = HelperTools.getXMLAttrValue(accPntInfoVo.getAccPntPath(), xmlStr);
					
					// Paths that yield null contribute no criterion, while a non-null but empty
					// list is still passed to the DAO.
					if(values != null) {
						MtdManageDaoImpl.AccPntContent content = new MtdManageDaoImpl.AccPntContent();
						content.setMdbCode(mdbInfoVo.getCode());
						content.setAccPntType(accPntInfoVo.getAccPntType());
						content.setValues(values);
						
						accPntContList.add(content);
					}
				}
			} catch (Exception e) {
				throw new BusinessRuntimeException(0, e);
			}
			// Any match rejects the save; for example, with one check point on an identifier, a
			// second record with the same identifier value throws "文件已经存在!".
			List mtdAttrValueIdList = getMtdManageDao().findMtdAttrValue(accPntContList, mdbInfoVo);
			if(!mtdAttrValueIdList.isEmpty()) {  //已有相同检索点值的元数据
				throw new BusinessRuntimeException(0, "文件已经存在!");
			}
		}
		
		// The cached vo is mapped to the PO type the DAO takes, and the DAO's returned record code
		// is the result.
		MdbInfoPo mdbInfoPo = getMapper().map(mdbInfoVo, this.getPoClass());
		return getMtdManageDao().saveMetadata(mdbInfoPo, xmlStr);
	}
	
	/**
	 * 更新索引
	 * 
	 * @param mdbId    	            
	 */
	public void updateIndex(String mdbId){
		// Builds a vo carrying only mdbId, without validSystemStage or a cache lookup, so the id
		// is not checked against known databases.
		MdbInfoVo mdbInfoVo = new MdbInfoVo();
		mdbInfoVo.setMdbId(mdbId);
		getMtdManageDao().updateMdbIndex(mdbInfoVo);
	}
	
	/**
	 * 删除元数据
	 * 
	 * @param mdrCode 可记录编码
	 * @param mdbInfoVo 元数据库信息Vo
	 */
	public void deleteMetadata(String mdrCode, MdbInfoVo mdbInfoVo){
		this.validSystemStage();
		// Only the vo's mdbId is used, and the cached mtdQuantity is not changed here.
		getMtdManageDao().deleteMetadata(mdrCode, mdbInfoVo.getMdbId());
	}
	
	/**
	 * 更新元数据
	 * 
	 * @param mdbInfoVo 元数据库信息Vo
	 * @param mdrCode 可记录编码
	 * @param xmlStr 可记录
	 */
	public void updateMetadata(MdbInfoVo mdbInfoVo, String mdrCode, String xmlStr){
		this.validSystemStage();
		getMtdManageDao().updateMetadata(mdbInfoVo, mdrCode, xmlStr);
	}
	
	/**
	 * 按时间段查询并导出满足条件的文件
	 * 
	 * @param mdbInfoVo 被查询的元数据库
	 * @param accPntInfoVo 查询的方式 如按标识符、按创建时间....
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @param firstCount 起始记录
	 * @param maxCount 最大记录数
	 */
	public List<MtdInfoVo> findMetaByTime(MdbInfoVo mdbInfoVo, AccPntInfoVo accPntInfoVo, java.sql.Date startDate,java.sql.Date endDate, 
	                                                                                  int firstCount, int maxCount) {
		this.validSystemStage();
		return getMtdManageDao().findMetaByTime(mdbInfoVo, accPntInfoVo, startDate, endDate,firstCount,maxCount);
	}
	
	/**
	 * 按数量段查询并导出满足条件的文件
	 * 
	 * @param mdbCode 被查询和操作的元数据库
	 * @param accpntCode 检索点编码
	 * @param startIndex 从第几个导出
	 * @param endIndex 到第几个导出
	 */
	public List<MtdInfoVo> findMetaByQuantity(String mdbCode, String accpntCode, int startIndex, int endIndex) throws BusinessRuntimeException {
		this.validSystemStage();
		// The database is resolved by code alone from the in-memory list.
		MdbInfoVo mdbInfoVo = getMdbManageBs().findMemoryMdbInfo(mdbCode, null);  //根据元数据库编号在内存中查询
		for(AccPntInfoVo accPntInfoVo : mdbInfoVo.getStdInfoVo().getAccPntInfoVos()) {
			// Matches by code among all of the template's access points, not only the check ones.
			// A match on 1-based positions 11 to 20 becomes offset 10 and count 10.
			if(accPntInfoVo.getCode().equals(accpntCode)) {
				// 第startIndex个至第endIndex个（从1起）
				return getMtdManageDao().findMetaByQuantity(mdbInfoVo, accPntInfoVo, startIndex - 1, endIndex - startIndex + 1);
			}
		}
		// Reached only when no access point of the template has the requested code.
		throw new BusinessRuntimeException(0, "检索点不存在!");
	}
	
	/**
	 * 清除系统上缓存的ZIP文件
	 * 
	 */
	public void delZipFile() throws BusinessRuntimeException{
		// The export directory sits under the project's absolute path, as resolved for the Path
		// class.
		String zipFilePath = Path.getProjectAbsolutePath(Path.class) + "/exptfile";
		File exptZipFile = new File(zipFilePath);
		File[] zipFiles = exptZipFile.listFiles();
		// 目录不存在或不可读时无文件可删
		if(zipFiles == null){
			return;
		}
		for(File zipFile : zipFiles){
			// Only direct entries are removed; java.io.File.delete does not remove a non-empty
			// subdirectory.
			zipFile.delete();
		}
	}
	
	/**
	 * 增加元数据库内可纪录总数
	 * 
	 * @param mdbId
	 * @param count 增加的可记录数 			           
	 */
	public void addMtdCountOfMdb(String mdbId, int count){
		MdbInfoVo _mdbInfoVo = getMdbManageBs().findMemoryMdbInfo(null, mdbId); //通过元数据库ID找到所需对象
		// Locking the cached object serializes concurrent increments for the same database; a
		// count of 3 on a quantity of 5 leaves 8, and a negative count lowers it.
		synchronized (_mdbInfoVo) {
			_mdbInfoVo.setMtdQuantity(_mdbInfoVo.getMtdQuantity() + count);
		}
	}

}
