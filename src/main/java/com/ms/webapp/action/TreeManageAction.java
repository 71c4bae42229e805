/*
 * Action for the standard tree that uses the injected ITreeManageBs as its default service. It
 * lists nodes level by level through findChild, returns a whole subtree as a single String, and
 * deletes nodes by id. Failures in deletion and subtree lookup are logged at WARN and rethrown,
 * while child listing passes ServiceNotAvailableException straight through.
 */
package com.ms.webapp.action;

import com.ms.common.expt.ServiceNotAvailableException;
import com.ms.common.frame.action.DefaultAction;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IServerManageBs;
import com.ms.system.bs.ITreeManageBs;
import com.ms.webapp.vo.TreeInfoVo;

import java.util.List;

import org.apache.log4j.Level;

/**
 * 模块名称：树管理模块  
 * 
 * 类描述：标准树管理Action层
 *  
 */
public class TreeManageAction extends DefaultAction {

	private static final long serialVersionUID = -348374586313748205L;
	private ITreeManageBs treeManageBs; 
	private IMdbManageBs mdbManageBs;
	private IServerManageBs serverManageBs;
	
	public ITreeManageBs getTreeManageBs() {
		return treeManageBs;
	}
	
	public void setTreeManageBs(ITreeManageBs treeManageBs) {
		this.treeManageBs = treeManageBs;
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

	@Override
	public IDefaultBs getDefaultBs() {
		return getTreeManageBs();
	}
	
	@Override
	public List<TreeInfoVo> onListNoCond() throws ServiceNotAvailableException
	{
		// Overrides the unconditional list to return only the direct children of parent id -1, so
		// callers get that top level rather than every node.
		return findchild(-1);
	}

	/**
	 * 根据id删除节点
	 * 
	 * @param cid
	 * @throws Exception 
	 */
	public void deleteByID(int cid) throws Exception {
		try {
			// The int id is boxed because the service delete call takes an object key.
			getTreeManageBs().delete(Integer.valueOf(cid));
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
	}
	
	/**
	 * 获取父节点的直接孩子节点
	 * 
	 * @param pid 父id
	 * @throws ServiceNotAvailableException 
	 */
	public List<TreeInfoVo> findchild(int pid) throws ServiceNotAvailableException{
		// Returns only one level, so a client has to call it again for each node it expands.
		return getTreeManageBs().findChild(pid);
	}

	/**
	 * 获取根节点的所有孩子节点
	 * 
	 * @param rootinfo 根节点
	 * @throws Exception 
	 */
	public String findallchildren(TreeInfoVo rootinfo) throws Exception{
		try {
			// The subtree comes back as one String built by the service for the given root.
			return getTreeManageBs().findAllChildren(rootinfo);
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
	}
}
