/*
 * Serves the web service catalog tree request: it requires a tree sign and a return type,
 * authenticates the caller, then asks the catalog tree DAO for the tree starting at parent id
 * "-1", either as an XML string or as TreeItem objects. The chosen form is stored in a CatalogTree
 * that is wrapped in the response. Any other return type ends in a BusinessRuntimeException.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IAuthManageBs;
import com.ms.system.bs.ITreeManageBs;
import com.ms.system.bs.IWebSvcCatalogTreeBs;
import com.ms.system.dao.IWebSvcCatalogTreeDao;
import com.ms.websvc.server.request.GetCatalogTreeRequest;
import com.ms.websvc.server.request.xsd.ReturnTypeEnum;
import com.ms.websvc.server.response.GetCatalogTreeResponse;
import com.ms.websvc.server.response.xsd.CatalogTree;
import com.ms.websvc.server.response.xsd.TreeItem;

import java.util.List;

/**
 * <p>Title: WebService目录树查询处理接口实现类</p>
 */
public class WebSvcCatalogTreeBsImpl extends DefaultBsImpl implements IWebSvcCatalogTreeBs {

	/**
	 * Produces the tree in either of the two return forms.
	 */
	private IWebSvcCatalogTreeDao catalogTreeDao;
	private IAuthManageBs authManageBs;
	private ITreeManageBs treeManageBs;
	
	/**
	 * @return the catalogTreeDao
	 */
	public IWebSvcCatalogTreeDao getCatalogTreeDao() {
		return catalogTreeDao;
	}

	/**
	 * @param catalogTreeDao the catalogTreeDao to set
	 */
	public void setCatalogTreeDao(IWebSvcCatalogTreeDao catalogTreeDao) {
		this.catalogTreeDao = catalogTreeDao;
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
	 * @return the treeManageBs
	 */
	public ITreeManageBs getTreeManageBs() {
		return treeManageBs;
	}

	/**
	 * @param treeManageBs the treeManageBs to set
	 */
	public void setTreeManageBs(ITreeManageBs treeManageBs) {
		this.treeManageBs = treeManageBs;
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
		return getCatalogTreeDao();
	}

	/**
	 * WebService目录树查询功能
	 */
	@Override
	public GetCatalogTreeResponse getCatalogTree(GetCatalogTreeRequest req) throws BusinessRuntimeException {
		// 校验系统状态
		this.validSystemStage();
		
		GetCatalogTreeResponse resp = new GetCatalogTreeResponse();
		CatalogTree catalogTree = new CatalogTree();
		
		// 接收请求参数
		String _tSign = req.getTreeSign();
		String _rType = req.getReturnType();
		String _username = req.getUsername();
		String _password = req.getPassword();
	
		// A blank or whitespace-only sign is rejected like a missing one; both parameter checks
		// run before authentication, so malformed requests fail without the credentials being
		// checked.
		if (_tSign == null || _tSign.trim().length() < 1) {
			throw new BusinessRuntimeException(0, "未指定目录树表示");
		}
		if (_rType == null) {
			throw new BusinessRuntimeException(0, "未指定索取目录树类型");
		}
		
		// 校验用户名密码
		this.getAuthManageBs().validateAuthPrivInfo(_username, _password);
		
		// The return type must equal ReturnTypeEnum.xml.toString() or
		// ReturnTypeEnum.object.toString() exactly, since String.equals is case-sensitive.
		if (_rType.equals(ReturnTypeEnum.xml.toString())) {
			// "-1" is the parent id of root nodes, the same value TreeManageBsImpl.loadServerInfo
			// uses to pick roots.
			String treeXML = getCatalogTreeDao().findTreeToXML("-1", _tSign);
			catalogTree.setTreeXml(treeXML);
		}
		else if (_rType.equals(ReturnTypeEnum.object.toString())) {
			List<TreeItem> treeList = getCatalogTreeDao().findTreeToObject("-1", _tSign);
			// A null list from the DAO becomes an empty array, so object mode always sets a
			// non-null items array.
			catalogTree.setTreeItems(treeList == null ? new TreeItem[0] : treeList.toArray(new TreeItem[0]));
		}
		else {
			throw new BusinessRuntimeException(0, "指定索取目录树类型不正确");
		}
		resp.setCatalogTree(catalogTree);
		return resp;
	}

}
