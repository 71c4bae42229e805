/*
 * Manages user accounts on top of the inherited DefaultBsImpl CRUD, using
 * AuthPrivInfoPo/AuthPrivInfoVo and the injected IAuthManageDao. User lookups never query the DAO:
 * they scan the inherited in-memory list from getDefaultVos by trimmed name. save uses that scan
 * to reject duplicate names, and login validation uses it to find the account. update drops
 * privilege entries whose mdbId no longer resolves through the injected IMdbManageBs, and
 * checkAuthPriv matches privilege strings per metadatabase id.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.expt.UnknownOperationTypeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IAuthManageBs;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.dao.IAuthManageDao;
import com.ms.system.po.AuthPrivInfoPo;
import com.ms.webapp.tools.PrivConstants;
import com.ms.webapp.tools.PrivEnum;
import com.ms.webapp.vo.AuthPrivInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.PrivInfoVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户管理MBean接口定义业务实现
 * 
 */
public class AuthManageBsImpl extends DefaultBsImpl implements IAuthManageBs {

	// 元数据库管理Bs接口
	private IMdbManageBs mdbManageBs;
	
	// 用户管理Dao接口
	private IAuthManageDao authManageDao;
	
	/**
	 * 获取用户管理PO类
	 */
	@Override
	public Class<? extends AuthPrivInfoPo> getPoClass(){
		return AuthPrivInfoPo.class;
	}
	
	/**
	 * 获取用户管理VO类
	 */
	@Override
	public Class<? extends AuthPrivInfoVo> getVoClass(){
		return AuthPrivInfoVo.class;
	}
	
	/**
	 * 获取用户Dao对象
	 */
	@Override
	public IDefaultDao getDefaultDao() {
		// Inherited CRUD runs through this DAO, so setAuthManageDao must have been called before
		// save, update or find are used.
		return getAuthManageDao();
	}
	
	/**
	 * 新增用户
	 */
	public String save(IDefaultVo defaultVo) throws BusinessRuntimeException {
		validSystemStage();
		// 检查同一个用户名，不能重复创建
		String authName = ((AuthPrivInfoVo)defaultVo).getAuthName().trim();
		if(this.findMemoryAuthInfo(authName) != null) {
			throw new BusinessRuntimeException(0,"用户名已存在!");
		}
		// The inherited save is reached only when the name is free, and its result is returned
		// unchanged.
		return super.save(defaultVo);
	}
	
	/**
	 * 修改用户
	 */
	public void update(IDefaultVo defaultVo) throws BusinessRuntimeException {
		validSystemStage();
		
		// 按当前系统的实际情况为移除不存在的对象记录内部的属性
		List<PrivInfoVo> privInfoVos = ((AuthPrivInfoVo)defaultVo).getPrivInfoVos();
		
		if(privInfoVos != null){
			//临时用于记录需要移除的元素
			List<PrivInfoVo> tmpPrivInfoVos = new ArrayList<PrivInfoVo>();
			//找出不在系统中在的元数据库Id
			for(PrivInfoVo privInfoVo : privInfoVos){
				// A null mdbCode makes the lookup match by id alone; for example, entries for
				// mdbIds A and B where B is no longer in memory leave only A.
				if(getMdbManageBs().findMemoryMdbInfo(null,privInfoVo.getMdbId()) == null){
					tmpPrivInfoVos.add(privInfoVo);
				}
			}
			if(!tmpPrivInfoVos.isEmpty()){
				//移除不存在的元数据库信息
				privInfoVos.removeAll(tmpPrivInfoVos);
			}
		}
		// The list on the caller's vo has already been pruned in place before it is persisted.
		super.update(defaultVo);
	}
	
	
	/**
	 * 查找当前内存中用户信息
	 * 
	 * @param username 用户名
	 * @return null 未发现
	 */
	private IDefaultVo findMemoryAuthInfo(String username) {
		// Returns the first cached account whose trimmed name equals the trimmed argument; callers
		// pass a non-null name.
		this.validSystemStage();
		List authList = this.getDefaultVos();
		for(Iterator iterator = authList.iterator();iterator.hasNext();){
			IDefaultVo defaultVo = (IDefaultVo)iterator.next();
			if(((AuthPrivInfoVo)defaultVo).getAuthName().trim().equals(username.trim()))
				return defaultVo;
		}
		return null;
	}
	
	/**
	 * 验证登录的用户身份
	 * 
	 * @param username 用户名
	 * @param password 密码
	 * @return 已验证成功的用户信息，验证失败时抛出异常
	 */
	public IDefaultVo validateAuthPrivInfo(String username, String password) throws BusinessRuntimeException {
		validSystemStage();
		// 如果用户名为空,返回匿名用户
		if(username == null || "".equals(username.trim())) {
			
			// A null or blank name logs in as the account literally named "guest", with no
			// password comparison on this path.
			AuthPrivInfoVo infoVo = (AuthPrivInfoVo)findMemoryAuthInfo("guest");
			if(infoVo == null) {
				throw new BusinessRuntimeException(0,"用户认证失败，服务不允许匿名(guest)登录。");
			} else {
				return infoVo;
			}
		}
		AuthPrivInfoVo infoVo = (AuthPrivInfoVo)this.findMemoryAuthInfo(username.trim());
		if(infoVo == null) {
			throw new BusinessRuntimeException(0,"用户身份认证失败");
		} else if(infoVo.getAuthName().equals(username.trim()) && infoVo.getAuthPswd().equals(password)) {
			// The stored name is compared here without trimming, so a stored "bob " found by the
			// trimmed lookup still fails for input "bob"; the password must match exactly, and
			// both failure cases give the same message.
			return infoVo;
		} else {
			throw new BusinessRuntimeException(0,"用户身份认证失败");
		}
	}

	/**
	 * Returns true only if the account has a PrivInfoVo with the same mdbId whose privs contain
	 * the text PrivConstants.constantText gives for authPriv's name; a null target, null target id
	 * or null privilege list gives false.
	 */
	@Override
	public boolean checkAuthPriv(AuthPrivInfoVo authPrivInfoVo, MdbInfoVo mdbInfoVo, PrivEnum authPriv) throws BusinessRuntimeException {
		validSystemStage();
		//获取本账户拥有权限列表
		List<PrivInfoVo> privInfoList = authPrivInfoVo.getPrivInfoVos();
		if(mdbInfoVo != null && mdbInfoVo.getMdbId() != null && privInfoList != null){  //权限验证目标不为空，继续验证信息的合法
			for(PrivInfoVo privInfoVo : privInfoList){
				// Every entry with a matching mdbId is scanned, so the privilege can come from any
				// of them.
				if(privInfoVo.getMdbId().equals(mdbInfoVo.getMdbId())){  //库内权限不为空时，继续验证信息的合法
					List<String> privList = privInfoVo.getPrivs();  //获取库内权限列表
					// for each 循环获取权限列表内容
					for(String priv : privList) {
						try {
							if(priv.equals(PrivConstants.constantText(authPriv.toString()))) {  //有此项权限
								return true;
							}
						} catch (UnknownOperationTypeException e){
							// An authPriv name that constantText does not know is surfaced as a
							// BusinessRuntimeException rather than as false.
							throw new BusinessRuntimeException(0, e);
						}
					}
				}
			}
			return false;
		}
		
		return false;
	}

	public IAuthManageDao getAuthManageDao() {
		return authManageDao;
	}

	public void setAuthManageDao(IAuthManageDao authManageDao) {
		this.authManageDao = authManageDao;
	}

	public IMdbManageBs getMdbManageBs() {
		return mdbManageBs;
	}

	public void setMdbManageBs(IMdbManageBs mdbManageBs) {
		this.mdbManageBs = mdbManageBs;
	}

}
