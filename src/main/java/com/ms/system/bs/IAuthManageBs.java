package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.webapp.tools.PrivEnum;
import com.ms.webapp.vo.AuthPrivInfoVo;
import com.ms.webapp.vo.MdbInfoVo;

/**
 * 用户管理MBean
 */
public interface IAuthManageBs extends IDefaultBs {
	
	/**
	 * 验证登录的用户身份
	 * 
	 * @param authName 用户名
	 * @param authPswd 密碼
	 * @return 已验证成功的用户信息，验证失败时抛出异常
	 */
	public IDefaultVo validateAuthPrivInfo(String authName, String authPswd);
	
	/**
	 * 系统权限验证
	 * 
	 * @param authPrivInfoVo 权限信息VO
	 * @param mdbInfoVo 元数据库信息VO
	 * @param authPriv 权限
	 * @return boolean true 验证类型可用， false 验证类型不可用
	 */
	public boolean checkAuthPriv(AuthPrivInfoVo authPrivInfoVo, MdbInfoVo mdbInfoVo, PrivEnum authPriv);
	
}
