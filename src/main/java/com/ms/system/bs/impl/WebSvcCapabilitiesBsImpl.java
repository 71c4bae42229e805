/*
 * Answers the web service capabilities request: after the system stage check and a
 * username/password check, it lists every metadata database held in memory as DatabaseInfo entries
 * and adds the server's service description, both produced by the inherited mapper. The class has
 * no PO or VO type of its own, so getPoClass and getVoClass return null and only the capabilities
 * DAO is exposed through getDefaultDao.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IAuthManageBs;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.ISysConfigBs;
import com.ms.system.bs.IWebSvcCapabilitiesBs;
import com.ms.system.dao.IWebSvcCapabilitiesDao;
import com.ms.webapp.vo.MTSInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.websvc.server.request.GetCapabilitiesRequest;
import com.ms.websvc.server.response.GetCapabilitiesResponse;
import com.ms.websvc.server.response.xsd.DatabaseInfo;
import com.ms.websvc.server.response.xsd.DatabaseList;
import com.ms.websvc.server.response.xsd.ServiceInfo;

import java.util.List;

/**
 * <p>Title: WebService服务能力查询处理接口实现类</p>
 */
public class WebSvcCapabilitiesBsImpl extends DefaultBsImpl implements IWebSvcCapabilitiesBs {

	/**
	 * Supplies the server configuration that is mapped into ServiceInfo.
	 */
	private ISysConfigBs sysConfigBs;
	private IMdbManageBs mdbManageBs;
	/**
	 * Checks the caller's credentials before any database information is read.
	 */
	private IAuthManageBs authManageBs;
	private IWebSvcCapabilitiesDao capabilitiesDao;

	/**
	 * @return the capabilitiesDao
	 */
	public IWebSvcCapabilitiesDao getCapabilitiesDao() {
		return capabilitiesDao;
	}

	/**
	 * @param capabilitiesDao the capabilitiesDao to set
	 */
	public void setCapabilitiesDao(IWebSvcCapabilitiesDao capabilitiesDao) {
		this.capabilitiesDao = capabilitiesDao;
	}

	/**
	 * @return the mdbManageBs
	 */
	public IMdbManageBs getMdbManageBs() {
		return mdbManageBs;
	}

	/**
	 * @param mdbManageBs the mdbManageBs to set
	 */
	public void setMdbManageBs(IMdbManageBs mdbManageBs) {
		this.mdbManageBs = mdbManageBs;
	}

	/**
	 * @return the authManageBs
	 */
	public IAuthManageBs getAuthManageBs() {
		return authManageBs;
	}

	/**
	 * @param authManageBs the authManageBs to set
	 */
	public void setAuthManageBs(IAuthManageBs authManageBs) {
		this.authManageBs = authManageBs;
	}

	/**
	 * @return the sysConfigBs
	 */
	public ISysConfigBs getSysConfigBs() {
		return sysConfigBs;
	}

	/**
	 * @param sysConfigBs the sysConfigBs to set
	 */
	public void setSysConfigBs(ISysConfigBs sysConfigBs) {
		this.sysConfigBs = sysConfigBs;
	}

	@Override
	public Class<? extends IDefaultPo> getPoClass() {
		return null;
	}

	@Override
	public Class<? extends IDefaultVo> getVoClass() {
		return null;
	}

	@Override
	public IDefaultDao getDefaultDao() {
		return getCapabilitiesDao();
	}

	/**
	 * WebService服务能力查询功能
	 */
	@Override
	public GetCapabilitiesResponse getGetCapabilitiesInfo(GetCapabilitiesRequest req) throws BusinessRuntimeException {
		// 校验系统状态
		this.validSystemStage();
		GetCapabilitiesResponse resp = new GetCapabilitiesResponse();
		// 校验用户名密码
		this.getAuthManageBs().validateAuthPrivInfo(req.getUsername(), req.getPassword());
		
		// Reached only when validateAuthPrivInfo did not throw; its return value is not used.
		// databaseList stays null when no database is in memory, so the response then carries a
		// null list rather than an empty one.
		DatabaseList databaseList = null;
		List<? extends IDefaultVo> defaultVos = this.getMdbManageBs().findMemoryAllMdbInfo();
		// The array is sized to the in-memory list, and index i of the array holds the mapping of
		// index i of the list.
		DatabaseInfo[] databaseInfos = new DatabaseInfo[defaultVos.size()];
		if (defaultVos != null && !defaultVos.isEmpty()) {
			databaseList = new DatabaseList();
			for (int i = 0; i < defaultVos.size(); i++) {
				MdbInfoVo mdbInfoVo = (MdbInfoVo) defaultVos.get(i);
				// Each MdbInfoVo is copied field by field into a new DatabaseInfo by the mapper.
				databaseInfos[i] = this.getMapper().map(mdbInfoVo, DatabaseInfo.class);
			}
			databaseList.setDatabaseInfos(databaseInfos);
		}
		resp.setDatabaseList(databaseList);
		// The service description is filled whether or not any database exists.
		MTSInfoVo mtsInfoVo = this.getSysConfigBs().getMetasmartServerConfig();
		ServiceInfo serviceInfo = this.getMapper().map(mtsInfoVo, ServiceInfo.class);
		resp.setServiceInfo(serviceInfo);
		return resp;
	}

}
