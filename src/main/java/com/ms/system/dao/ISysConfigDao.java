package com.ms.system.dao;

import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.webapp.vo.MTSInfoVo;

/**
 * Holds both manager account data and server configuration.
 */
public interface ISysConfigDao extends IDefaultDao {
	/**
	 * 获取管理员用户信息
	 * 
	 */
	IDefaultVo getManagerInfo();
	/**
	 * 更新管理员用户信息
	 * 
	 */
	void updManagerInfo(IDefaultVo vo);
	/**
	 * 获取Metasmart服务配置信息
	 * 
	 */
	MTSInfoVo getMetasmartServerConfig();
	/**
	 * Takes the same MTSInfoVo type that getMetasmartServerConfig returns.
	 */
	void updMetasmartServerConfig(MTSInfoVo vo);
	/**
	 * 检查用户所拥有的数据库权限<BR/>
	 * <LI/> 判断用户是否存在<BR/>
	 * <LI/> 判断用户是否拥有访问MSDIR目录的权限<BR/>
	 * <LI/> 判断用户是否拥有读写data目录的权限<BR/>
	 * <LI/> 判断用户是否拥有读写dump目录的权限<BR/>
	 * <LI/> 判断用户是否拥有读写index目录的权限<BR/>
	 * 
	 * 
	 */
	void checkDatabaseUserPrivsAndRoles();
}
