/*
 * Manages metadatabases as cached MdbInfoVo objects backed by IMdbManageDao. Creating one builds
 * its database structures through the DAO in a fixed order before the descriptor is saved, and
 * deleting drops the database and sequence before the descriptor is removed. loadServerInfo fills
 * the inherited in-memory list through find(), which stamps each entry with its record count from
 * the DAO. Other beans read that list through findMemoryMdbInfo and findMemoryAllMdbInfo, and
 * adjust mtdQuantity on the cached objects in place, as clearMetadata does here.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.dao.IMdbManageDao;
import com.ms.system.po.MdbInfoPo;
import com.ms.webapp.vo.MdbInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 元数据库管理MBean接口实现
 * 
 */
public class MdbManageBsImpl extends DefaultBsImpl implements IMdbManageBs {

	private IMdbManageDao mdbManageDao;
	
	public IMdbManageDao getMdbManageDao() {
		return mdbManageDao;
	}

	public void setMdbManageDao(IMdbManageDao mdbManageDao) {
		this.mdbManageDao = mdbManageDao;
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
	 * 获取Dao对象
	 */
	@Override
	public IDefaultDao getDefaultDao() {
		return getMdbManageDao();
	}
	
	/**
	 * 重载新增接口，创建元数据库及其序列和相关表后再保存元数据库信息.
	 */
	public String save(IDefaultVo defaultVo) throws BusinessRuntimeException {
		this.validSystemStage();
		
		// 检查同一个元数据库ID，不能重复创建
		if(this.findMemoryMdbInfo(null, ((MdbInfoVo)defaultVo).getMdbId()) != null) {
			// The duplicate id is checked only against the in-memory list and before any DAO call,
			// so nothing is created for a rejected id.
			throw new BusinessRuntimeException(0,"元数据库ID已存在!");
		}
		
		// 创建元数据库
		getMdbManageDao().createMetaDatabase((MdbInfoVo)defaultVo);
		
		// 初始化一个元数据库内的相关索引和信息
		getMdbManageDao().initSingleMetadatabase(((MdbInfoVo)defaultVo).getMdbId());
		
		// 完成此表序列的构建
		getMdbManageDao().createMdbSequence(((MdbInfoVo)defaultVo).getMdbId());
	
		// 元数据库内创建元属性xpath路径表
		getMdbManageDao().createMdbCtxxpath(((MdbInfoVo)defaultVo).getMdbId());
		
		// 元数据库内创建元数据内属性值表
		getMdbManageDao().createMdbContext(((MdbInfoVo)defaultVo).getMdbId());
		
		// 元数据库内创建元属性值索引表
		getMdbManageDao().createMdbXmlIndex(((MdbInfoVo)defaultVo).getMdbId());
				
		// The descriptor is persisted only after the database, sequence, xpath, context and index
		// structures all exist; if any DAO step throws, super.save never runs.
		return super.save(defaultVo);
	}
	
	/**
	 * 重载删除接口，在删除元数据库信息时，将删除相关联信息.
	 */
	@Override
	public void delete(Object code) throws BusinessRuntimeException {
		this.validSystemStage();
		
		// 取元数据库信息
		MdbInfoPo mdbInfoPo = (MdbInfoPo)getMdbManageDao().find(code);
		
		// 删除元数据库
		getMdbManageDao().dropMetaDatabase(mdbInfoPo.getMdbId());
		
		// 删除此表序列
		getMdbManageDao().dropMdbSequence(mdbInfoPo.getMdbId());

		// The code is used first to load the PO that supplies mdbId for the drops; the descriptor
		// itself is removed last.
		super.delete(code);
		
	}
	
	
	/**
	 * 加载系统信息，到内存中.
	 */
	public int loadServerInfo() throws BusinessRuntimeException {
		// Replaces the in-memory list wholesale and reports its size; unlike the other methods it
		// does not call validSystemStage first.
		List<IDefaultVo> defaultVos = this.find();
		this.setDefaultVos(defaultVos);
		return defaultVos.size();
	}
	
	/**
	 * 通过调用持久层的相关方法得到目标对象列表，并设置各库的可记录数量
	 */
	@Override
	public List<IDefaultVo> find() throws BusinessRuntimeException {
		// Costs one count query per descriptor, so three metadatabases mean one find plus three
		// queryMtdTotalQuantity calls.
		List<?> defaultPos = getMdbManageDao().find();
		List<IDefaultVo> defaultVos = new ArrayList<IDefaultVo>();
		for(Object defaultPo : defaultPos) {
			MdbInfoVo mdbInfoVo = getMapper().map(defaultPo, this.getVoClass());
			int quantity = findMtdTotalQuantity(mdbInfoVo.getMdbId());
			mdbInfoVo.setMtdQuantity(quantity);
			defaultVos.add(mdbInfoVo);
		}
		return defaultVos;
	}
	
	/**
	 * 清空元数据库中所有可记录
	 * 
	 * @param mdbInfoVo 元数据库信息Vo
	 */
	public void clearMetadata(MdbInfoVo mdbInfoVo) throws BusinessRuntimeException {
		this.validSystemStage();
		// Records are cleared by mdbId, but the cached count is located by code only, so a vo
		// whose code is absent from memory leaves every cached count unchanged.
		getMdbManageDao().clearMetadata(mdbInfoVo.getMdbId());
		//更新当前元数据库的可记录数量为0
		MdbInfoVo _mdbInfoVo = findMemoryMdbInfo(mdbInfoVo.getCode(), null); //通过元数据库编号找到所需对象
		if(_mdbInfoVo != null) {
			_mdbInfoVo.setMtdQuantity(0);
		}
	}
	
	/**
	 * 获取目标元数据库中已包含可记录的总数量
	 * 
	 * @param mdbId
	 */
	public int findMtdTotalQuantity(String mdbId) throws BusinessRuntimeException {
		// Reads the count from the DAO each time, not from the cached mtdQuantity, and skips
		// validSystemStage.
		return getMdbManageDao().queryMtdTotalQuantity(mdbId);
	}
	
	/**
	 * 查找当前内存中元数据库信息
	 * 
	 * @param mdbCode
	 * @param mdbId
	 * @return null 未发现
	 */
	public MdbInfoVo findMemoryMdbInfo(String mdbCode, String mdbId) throws BusinessRuntimeException {
		// With both arguments set, both must match; with one set, only that one is compared; with
		// both null, nothing matches and null is returned. Arguments are trimmed but stored values
		// are not, and the first match wins.
		this.validSystemStage();
		List<? extends IDefaultVo> defaultVos = this.getDefaultVos();
		for(IDefaultVo defaultVo : defaultVos) {
			if(mdbCode != null && mdbId != null){  //两个参数同时不为空，就两特征都要匹配到，才会返回
				if(((MdbInfoVo)defaultVo).getCode().equals(mdbCode.trim()) && ((MdbInfoVo)defaultVo).getMdbId().equals(mdbId.trim())) {  //通过元数据库编号和ID找到所需对象
					return (MdbInfoVo)defaultVo;
				}	
			}else if(mdbId != null){
				if(((MdbInfoVo)defaultVo).getMdbId().equals(mdbId.trim())) {  //通过元数据库ID找到所需对象
					return (MdbInfoVo)defaultVo;
				}
			}else if(mdbCode != null){
				if(((MdbInfoVo)defaultVo).getCode().equals(mdbCode.trim())) {  //通过元数据库编号找到所需对象
					return (MdbInfoVo)defaultVo;
				}
			}
		}
		return null;
	}
	
	/**
	 * 查找当前内存中所有元数据库信息
	 * 
	 * @return 内存中的所有元数据库信息
	 */
	public List<? extends IDefaultVo> findMemoryAllMdbInfo() throws BusinessRuntimeException {
		// Returns whatever getDefaultVos currently holds, so the result reflects the last
		// loadServerInfo.
		this.validSystemStage();
		return this.getDefaultVos();
	}

}
