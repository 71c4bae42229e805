/*
 * Manages catalog tree nodes on top of the generic DefaultBsImpl CRUD base, converting between
 * TreeInfoPo records and TreeInfoVo objects with the inherited mapper. save, delete, findChild,
 * findAllChildren and updNodeMtdQuantity first call validSystemStage. Deletion cascades
 * recursively through ITreeManageDao.findChild. loadServerInfo keeps only root nodes (pid -1) as
 * the in-memory list. updNodeMtdQuantity recounts each node's metadata by querying the node's
 * metadata database through IWebSvcQueryDao and storing the count on the node's record.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.ITreeManageBs;
import com.ms.system.dao.ITreeManageDao;
import com.ms.system.dao.IWebSvcQueryDao;
import com.ms.system.po.TreeInfoPo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.TreeInfoVo;
import com.ms.websvc.server.request.xsd.ComplexCondition;
import com.ms.websvc.server.request.xsd.SimpleCondition;
import com.ms.websvc.server.tools.ComparisonOperatorEnum;
import com.ms.websvc.server.tools.LogicOperatorEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * <p>Title: 目录树管理业务处理实现类</p>
 */
public class TreeManageBsImpl extends DefaultBsImpl implements ITreeManageBs {

	/**
	 * Used by updNodeMtdQuantity to resolve the in-memory metadata database that each node points
	 * to.
	 */
	private IMdbManageBs mdbManageBs;
	private ITreeManageDao treeManageDao;
	/**
	 * Runs the count query issued by updNodeMtdQuantity.
	 */
	private IWebSvcQueryDao queryDao;

	protected Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * @return the treeManageDao
	 */
	public ITreeManageDao getTreeManageDao() {
		return treeManageDao;
	}

	/**
	 * @param treeManageDao the treeManageDao to set
	 */
	public void setTreeManageDao(ITreeManageDao treeManageDao) {
		this.treeManageDao = treeManageDao;
	}

	/**
	 * @return the queryDao
	 */
	public IWebSvcQueryDao getQueryDao() {
		return queryDao;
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
	 * @param queryDao the queryDao to set
	 */
	public void setQueryDao(IWebSvcQueryDao queryDao) {
		this.queryDao = queryDao;
	}
	
	@Override
	public Class<? extends TreeInfoPo> getPoClass() {
		return TreeInfoPo.class;
	}

	@Override
	public Class<? extends TreeInfoVo> getVoClass() {
		return TreeInfoVo.class;
	}

	@Override
	public IDefaultDao getDefaultDao() {
		// Binds the inherited operations (super.save, super.delete, super.find) to the tree DAO.
		return getTreeManageDao();
	}

    /**
     * 保存目录树节点
     */
	@Override
	public String save(IDefaultVo defaultVo) throws BusinessRuntimeException {
		validSystemStage();
		return super.save(defaultVo);
	}

	/**
	 * 级联删除目录树节点
	 */
	@Override
	public void delete(Object cid) throws BusinessRuntimeException {
		validSystemStage();
		// cid must be an Integer, otherwise the cast throws ClassCastException before anything is
		// deleted.
		List<?> defaultPos = getTreeManageDao().findChild((Integer) cid);
		// Children are removed depth-first before their parent, so for node, child and grandchild
		// the order is grandchild, child, node; validSystemStage runs again at each level of the
		// recursion.
		for (Object objPo : defaultPos) {
			this.delete(((TreeInfoPo)objPo).getCid());
		}
		super.delete(cid);
	}
	
	/**
	 * 加载目录树至内存中
	 * @return 内存中目录树数目
	 * @throws BusinessRuntimeException 业务异常
	 */
	@Override
	public int loadServerInfo() throws BusinessRuntimeException {
		List<IDefaultVo> defaultVos = new ArrayList<IDefaultVo>();
		List<IDefaultPo> defaultPos = getTreeManageDao().find();
		for (IDefaultPo defaultPo : defaultPos) {
			TreeInfoPo treeInfoPo = (TreeInfoPo) defaultPo;
			// Only nodes whose parent id is -1 count as roots; for example 5 stored nodes of which
			// 2 have pid -1 leave 2 VOs in memory and the method returns 2.
			if (treeInfoPo.getPid().intValue() == -1) {
				defaultVos.add(this.getMapper().map(defaultPo, this.getVoClass()));
			}
		}
		// Replaces the list held by the base class with the roots just collected.
		this.setDefaultVos(defaultVos);
		return defaultVos.size();
	}
	
	/**
	 * 查找子节点
	 */
	@Override
	public List<TreeInfoVo> findChild(int pid) throws BusinessRuntimeException {
		validSystemStage();
		List<TreeInfoVo> treeInfoVos = new ArrayList<TreeInfoVo>();
		List<?> list = getTreeManageDao().findChild(pid);
		for (Object obj : list) {
			treeInfoVos.add(this.getMapper().map(obj, this.getVoClass()));
		}
		return treeInfoVos;
	}
	
	/**
	 * 查找所有级联的子节点
	 */
	@Override
	public String findAllChildren(TreeInfoVo rootinfo) throws BusinessRuntimeException {
		validSystemStage();
		// The VO is mapped to a PO because the DAO works on persistent objects; the returned
		// string is built entirely by the DAO.
		return getTreeManageDao().findAllChildren(this.getMapper().map(rootinfo, this.getPoClass()));
	}

	/**
     * 对内存中所有目录树节点元数据数量进行统计
     */
	@Override
	public void updNodeMtdQuantity() throws BusinessRuntimeException {
		this.validSystemStage();
		
		List<IDefaultVo> defaultVos = super.find();
		for (IDefaultVo defaultVo : defaultVos) {
			TreeInfoVo treeInfoVo = (TreeInfoVo) defaultVo;
			try {
				MdbInfoVo mdbInfoVo = getMdbManageBs().findMemoryMdbInfo(null, treeInfoVo.getMdbid());
				// The stored record is reloaded by cid so the new quantity is written onto the
				// persistent object before update.
				TreeInfoPo treeInfoPo = (TreeInfoPo) getTreeManageDao().find(treeInfoVo.getCid());
				
				// One LIKE condition on the node's access point against the node's value, combined
				// with AND, forms the query whose hit count becomes the node's quantity.
				ComplexCondition cpxCond = new ComplexCondition();
				SimpleCondition[] simpleConds = new SimpleCondition[1];
				SimpleCondition simpleCond = new SimpleCondition();
				simpleCond.setAccessPoint(treeInfoVo.getPoint());
				simpleCond.setComparisonOperator(ComparisonOperatorEnum.LIKE.toString());
				simpleCond.setValue(treeInfoVo.getCvalue());
				simpleConds[0] = simpleCond;
				cpxCond.setSimpleCondition(simpleConds);
				cpxCond.setLogicOperator(LogicOperatorEnum.AND.toString());
				
				int quantity = getQueryDao().searchRetrieve(cpxCond, mdbInfoVo, null);
				treeInfoPo.setQuantity(quantity);
				this.treeManageDao.update(treeInfoPo);
			}
			catch (Exception e) {
				logger.log(Level.WARN, "目录数节点[" + treeInfoVo.getCname() + "]元数据量统计失败!", e);
			}
		}
	}

}
