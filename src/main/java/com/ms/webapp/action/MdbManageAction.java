/*
 * Action for metadata databases that uses the injected IMdbManageBs as its default service and
 * adds two operations on an in-memory database record. Both first look up that record with
 * findMemoryMdbInfo, by code or by id.
 */
package com.ms.webapp.action;

import com.ms.common.frame.action.DefaultAction;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.bs.IServerManageBs;
import com.ms.webapp.vo.MdbInfoVo;

import org.apache.log4j.Level;

/**
 * 模块名称：元数据库管理模块

 * 
 * 类描述：元数据库管理Action层
 
 */
public class MdbManageAction extends DefaultAction {

	private static final long serialVersionUID = 736858095690587163L;

	private IMdbManageBs mdbManageBs;
	
	private IMtdManageBs mtdManageBs;
	
	private IServerManageBs serverManageBs;
	
	public IDefaultBs getDefaultBs() {
		return getMdbManageBs();
	}

	public IMdbManageBs getMdbManageBs() {
		return mdbManageBs;
	}

	public void setMdbManageBs(IMdbManageBs mdbManageBs) {
		this.mdbManageBs = mdbManageBs;
	}

	public IServerManageBs getServerManageBs() {
		return serverManageBs;
	}

	public void setServerManageBs(IServerManageBs serverManageBs) {
		this.serverManageBs = serverManageBs;
	}

	/**
	 * Adds no behaviour of its own and passes the VO straight to the inherited save.
	 */
	@Override
	public void onSave(IDefaultVo defaultVo) throws Exception {
		super.onSave(defaultVo);
	}
	
	/**
	 * 清理元数据
	 */
	public void clearMetadata(String code) throws Exception {
		try {
			MdbInfoVo mdbInfoVo = mdbManageBs.findMemoryMdbInfo(code, null);
			getMdbManageBs().clearMetadata(mdbInfoVo);
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}

	}
	
	/**
	 * Looks the record up by id only and sets its metadata count to 0 on the returned object. No
	 * save call follows. A null lookup result throws NullPointerException here.
	 */
	public void clearMtdCountOfMdb(String mdbid) throws Exception {
		MdbInfoVo mdbInfoVo = mdbManageBs.findMemoryMdbInfo(null, mdbid);
		mdbInfoVo.setMtdQuantity(0);
	}

	public IMtdManageBs getMtdManageBs() {
		return mtdManageBs;
	}

	public void setMtdManageBs(IMtdManageBs mtdManageBs) {
		this.mtdManageBs = mtdManageBs;
	}

}
