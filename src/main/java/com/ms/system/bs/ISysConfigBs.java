package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.webapp.vo.MTSInfoVo;

/**
 * 系统配置MBean接口信息
 */
public interface ISysConfigBs extends IDefaultBs {
	
	/**
	 * 获取管理员数据
	 */
	public IDefaultVo getManagerInfo();
	
	/**
	 * 更新管理员数据
	 * 
	 * @param defaultVo
	 */
	public void updManagerInfo(IDefaultVo defaultVo);
	
	
	/**
	 * 获取Metasmart服务器数据
	 */
	public MTSInfoVo getMetasmartServerConfig();
	
	/**
	 * 更新Metasmart服务器数据
	 * 
	 * @param mtsInfoVo
	 */
	public void updMetasmartServerConfig(MTSInfoVo mtsInfoVo);
	
	/**
	 * 验证数据库用户权限和角色是否合格
	 */
	public void checkDatabaseUserPrivsAndRoles();

}
