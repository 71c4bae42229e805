/*
 * Handles the web service metadata management requests: add, delete, clear and update. Each
 * follows the same order: system stage check, required-parameter checks, lookup of the target
 * metadata database in memory, authentication, then a privilege check for that database and the
 * specific PrivEnum action, before delegating to the metadata or database business service. Add
 * and delete also move the in-memory metadata count of the database by one, clear and update leave
 * it alone, and update also requests a reindex of the database.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IAuthManageBs;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.bs.IWebSvcManageBs;
import com.ms.system.dao.IWebSvcManageDao;
import com.ms.webapp.tools.PrivEnum;
import com.ms.webapp.vo.AuthPrivInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.websvc.server.request.ManageRequest;
import com.ms.websvc.server.response.ManageResponse;

/**
 * <p>Title: WebService管理处理接口实现类</p>
 */
public class WebSvcManageBsImpl extends DefaultBsImpl implements IWebSvcManageBs {

	private IWebSvcManageDao manageDao;
	/**
	 * Performs the metadata save, delete, update and reindex.
	 */
	private IMtdManageBs mtdManageBs;
	/**
	 * Resolves in-memory databases by id and clears them.
	 */
	private IMdbManageBs mdbManageBs;
	private IAuthManageBs authManageBs;
	
	/**
	 * @return the manageDao
	 */
	public IWebSvcManageDao getManageDao() {
		return manageDao;
	}

	/**
	 * @param manageDao the manageDao to set
	 */
	public void setManageDao(IWebSvcManageDao manageDao) {
		this.manageDao = manageDao;
	}

	/**
	 * @return the mtdManageBs
	 */
	public IMtdManageBs getMtdManageBs() {
		return mtdManageBs;
	}

	/**
	 * @param mtdManageBs the mtdManageBs to set
	 */
	public void setMtdManageBs(IMtdManageBs mtdManageBs) {
		this.mtdManageBs = mtdManageBs;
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

	@Override
	public Class<? extends IDefaultPo> getPoClass() {
		return null;
	}

	@Override
	public Class<? extends IDefaultVo> getVoClass() {
		return null;
	}

	/**
     * 添加元数据
     */
	@Override
	public ManageResponse saveMetadata(ManageRequest req) throws BusinessRuntimeException {
		// 校验系统状态
		this.validSystemStage();
		ManageResponse resp = new ManageResponse();
		// 接收请求参数
		String _mddoc = req.getData();
		String _mdbid = req.getDatabaseId();
		String _username = req.getUsername();
		String _password = req.getPassword();

		// The database id is checked before the document, so a request missing both reports the
		// missing database.
		if (_mdbid == null || _mdbid.trim().length() < 1) {
			throw new BusinessRuntimeException(0, "未指定元数据库");
		}
		if (_mddoc == null || _mddoc.trim().length() < 1) {
			throw new BusinessRuntimeException(0, "未指定元数据");
		}

		// Unknown database ids are rejected before the credentials are checked.
		MdbInfoVo _mdbInfoVo = this.getMdbManageBs().findMemoryMdbInfo(null, _mdbid);
		if (_mdbInfoVo == null) {
			throw new BusinessRuntimeException(0, "元数据库[" + _mdbid + "]不存在");
		}
		// 校验用户名密码及权限
		AuthPrivInfoVo authPrivInfoVo = (AuthPrivInfoVo)this.getAuthManageBs().validateAuthPrivInfo(_username, _password);
		// The privilege is checked per database, so a user may hold METADATA_ADD on one database
		// and not on another.
		if (!this.getAuthManageBs().checkAuthPriv(authPrivInfoVo, _mdbInfoVo, PrivEnum.METADATA_ADD)) {
			throw new BusinessRuntimeException(0, "用户 [" + authPrivInfoVo.getAuthName() + "] 对元数据库 [" + _mdbid + "] 没有添加元数据的权限");
		}
		// The returned code identifies the new record and is sent back as mdId; the count is
		// raised only after the save returns, so a throwing save leaves the count unchanged.
		String code = getMtdManageBs().saveMetadata(_mdbid, _mddoc);
		// 对内存中元数据库数据量进行统计
		addMtdCountOfMdb(_mdbid, 1);
		resp.setMdId(code);
		return resp;
	}

	/**
     * 删除元数据
     */
	@Override
	public void deleteMetadata(ManageRequest req) throws BusinessRuntimeException {
		// 校验系统状态
		this.validSystemStage();
		
		// 接收请求参数
		String _code = req.getMdId();
		String _mdbid = req.getDatabaseId();
		String _username = req.getUsername();
		String _password = req.getPassword();

		// Same checks as saveMetadata, with the record code taking the place of the document.
		if (_code == null || _code.trim().length() < 1) {
			throw new BusinessRuntimeException(0, "未指定元数据CODE");
		}
		if (_mdbid == null || _mdbid.trim().length() < 1) {
			throw new BusinessRuntimeException(0, "未指定元数据库");
		}

		MdbInfoVo _mdbInfoVo = this.getMdbManageBs().findMemoryMdbInfo(null, _mdbid);
		if (_mdbInfoVo == null) {
			throw new BusinessRuntimeException(0, "元数据库[" + _mdbid + "]不存在");
		}
		// 校验用户名密码及权限
		AuthPrivInfoVo authPrivInfoVo = (AuthPrivInfoVo)this.getAuthManageBs().validateAuthPrivInfo(_username, _password);
		if (!this.getAuthManageBs().checkAuthPriv(authPrivInfoVo, _mdbInfoVo, PrivEnum.METADATA_DELETE)) {
			throw new BusinessRuntimeException(0, "用户 [" + authPrivInfoVo.getAuthName() + "] 对元数据库 [" + _mdbid + "] 没有删除元数据的权限");
		}
		// Unlike save, deletion receives the resolved MdbInfoVo rather than the id; the count is
		// lowered only after the delete returns.
		getMtdManageBs().deleteMetadata(_code, _mdbInfoVo);
		// 对内存中元数据库数据量进行统计
		delMtdCountOfMdb(_mdbid, 1);
	}

	/**
     * 对内存中元数据库数据量进行统计
     * @throws BusinessRuntimeException 业务异常
     */
	public void addMtdCountOfMdb(String mdbid, int count) throws BusinessRuntimeException {
		this.validSystemStage();
		MdbInfoVo mdbInfoVo = mdbManageBs.findMemoryMdbInfo(null, mdbid);
		// Locks on the shared in-memory MdbInfoVo so concurrent adds and deletes on the same
		// database do not overwrite each other's count; two adds starting from 10 end at 12.
		synchronized (mdbInfoVo) {
			mdbInfoVo.setMtdQuantity(mdbInfoVo.getMtdQuantity() + 1);
		}
	}

	/**
     * 对内存中元数据库数据量进行统计
     * @throws BusinessRuntimeException 业务异常
     */
	public void delMtdCountOfMdb(String mdbid, int count) throws BusinessRuntimeException {
		this.validSystemStage();
		MdbInfoVo mdbInfoVo = mdbManageBs.findMemoryMdbInfo(null, mdbid);
		// Uses the same lock object as addMtdCountOfMdb, so increments and decrements on one
		// database are serialised; from 10, one add and one delete end at 10.
		synchronized (mdbInfoVo) {
			mdbInfoVo.setMtdQuantity(mdbInfoVo.getMtdQuantity() - 1);
		}
	}
	
	
	/**
     * 清空元数据
     */
	@Override
	public void clearMetadata(ManageRequest req) throws BusinessRuntimeException {
		// 校验系统状态
		this.validSystemStage();
		// 接收请求参数
		String _mdbid = req.getDatabaseId();
		String _username = req.getUsername();
		String _password = req.getPassword();

		if (_mdbid == null || _mdbid.trim().length() < 1) {
			throw new BusinessRuntimeException(0, "未指定元数据库");
		}

		MdbInfoVo _mdbInfoVo = this.getMdbManageBs().findMemoryMdbInfo(null, _mdbid);
		if (_mdbInfoVo == null) {
			throw new BusinessRuntimeException(0, "元数据库[" + _mdbid + "]不存在");
		}
		// 校验用户名密码及权限
		AuthPrivInfoVo authPrivInfoVo = (AuthPrivInfoVo)this.getAuthManageBs().validateAuthPrivInfo(_username, _password);
		if (!this.getAuthManageBs().checkAuthPriv(authPrivInfoVo, _mdbInfoVo, PrivEnum.METADATA_CLEAR)) {
			throw new BusinessRuntimeException(0, "用户 [" + authPrivInfoVo.getAuthName() + "] 对元数据库 [" + _mdbid + "] 没有清空元数据的权限");
		}
		// No count adjustment is made in this method.
		getMdbManageBs().clearMetadata(_mdbInfoVo);
	}
	
	/**
     * 更新元数据
     */
	@Override
	public void updateMetadata(ManageRequest req) throws BusinessRuntimeException {
		// 校验系统状态
		this.validSystemStage();
		
		// 接收请求参数
		String _code = req.getMdId();
		String _mddoc = req.getData();
		String _mdbid = req.getDatabaseId();
		String _username = req.getUsername();
		String _password = req.getPassword();

		if (_code == null || _code.trim().length() < 1) {
			throw new BusinessRuntimeException(0, "未指定要修改的元数据的code");
		}
		if (_mdbid == null || _mdbid.trim().length() < 1) {
			throw new BusinessRuntimeException(0, "未指定元数据库");
		}
		if (_mddoc == null || _mddoc.trim().length() < 1) {
			throw new BusinessRuntimeException(0, "未指定元数据");
		}

		MdbInfoVo _mdbInfoVo = this.getMdbManageBs().findMemoryMdbInfo(null, _mdbid);
		if (_mdbInfoVo == null) {
			throw new BusinessRuntimeException(0, "元数据库[" + _mdbid + "]不存在");
		}
		// 校验用户名密码及权限
		AuthPrivInfoVo authPrivInfoVo = (AuthPrivInfoVo)this.getAuthManageBs().validateAuthPrivInfo(_username, _password);
		if (!this.getAuthManageBs().checkAuthPriv(authPrivInfoVo, _mdbInfoVo, PrivEnum.METADATA_UPDATE)) {
			throw new BusinessRuntimeException(0, "用户 [" + authPrivInfoVo.getAuthName() + "] 对元数据库 [" + _mdbid + "] 没有更新元数据的权限");
		}
		// updateIndex is called with the database id only after updateMetadata returns; if the
		// update throws, no reindex is requested.
		getMtdManageBs().updateMetadata(_mdbInfoVo, _code, _mddoc);
		getMtdManageBs().updateIndex(_mdbid);
	}
	
}
