/*
 * Handles the administrator logon and system settings through the injected ISysConfigBs. Logon
 * compares the given account and password with the single manager record the service returns, and
 * updManagerInfo replaces that account and password. The server configuration is read and written
 * as an MTSInfoVo. Every failure except one in the privilege check is logged at WARN and rethrown
 * unchanged.
 */
package com.ms.webapp.action;

import com.ms.common.frame.action.DefaultAction;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.system.bs.ISysConfigBs;
import com.ms.webapp.vo.MTSInfoVo;
import com.ms.webapp.vo.ManagerInfoVo;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class SysConfigAction extends DefaultAction {
	
	/**
	 * 模块名称：系统配置模块

	 * 
	 * 类描述：系统配置Action层
	 
	 */

	private static final long serialVersionUID = -6747187668366885220L;
	
	/**
	 * MdbManageAction logs through this.logger without declaring it, so the base class provides
	 * one; this field of the same name hides it inside this class.
	 */
	protected Logger logger = Logger.getLogger(getClass());
	
	/**
	 * 系统登录信息维护
	 */
	private ISysConfigBs sysConfigBs;
	
	public IDefaultBs getDefaultBs() {
		return getSysConfigBs();
	}
	public ISysConfigBs getSysConfigBs() {
		return sysConfigBs;
	}
	public void setSysConfigBs(ISysConfigBs sysConfigBs) {
		this.sysConfigBs = sysConfigBs;
	}

	/**
	 * 登陆校验
	 * @param account 账号
	 * @param pwd 密码
	 */
	public boolean onLogon(String account, String pwd) throws Exception {
		try {
			ManagerInfoVo infoVo = (ManagerInfoVo)getSysConfigBs().getManagerInfo();
			// Both values must match exactly, case included. A null argument gives false, while a
			// null stored value throws NullPointerException, which is logged and rethrown.
			if(infoVo.getAccount().equals(account) && infoVo.getPassword().equals(pwd)){
				return true;
			}
			else{
				return false;
			}
			
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
		
	}
	
	/**
	 * 修改登录账号密码
	 * @param account 账号
	 * @param pwd 密码
	 */
	public void updManagerInfo(String account, String pwd) throws Exception {
		// The new VO holds only the account and password, and it is built before the try, so
		// errors here are not logged.
		ManagerInfoVo infoVo = new ManagerInfoVo();
		infoVo.setAccount(account);
		infoVo.setPassword(pwd);
		try {
			getSysConfigBs().updManagerInfo(infoVo);
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
	}
	
	/**
	 * 获取MetaSmart服务器配置信息
	 */
	public MTSInfoVo getMetasmartServerConfig() throws Exception {
		try {
			return getSysConfigBs().getMetasmartServerConfig();
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
	}
	
	/**
	 * 更新MetaSmart服务器配置
	 * @param configVo
	 */
	public void updMetasmartServerConfig(MTSInfoVo configVo) throws Exception {

		try {
			getSysConfigBs().updMetasmartServerConfig(configVo);
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
	}
	
	/**
	 * 检查DatabaseUser是否有权限
	 */
	public void checkDatabaseUserPrivsAndRoles() throws Exception{
		  // No logging here, so exceptions reach the caller without a WARN entry.
		  getSysConfigBs().checkDatabaseUserPrivsAndRoles();
	}

}
