package com.ms.system.bs;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.webapp.vo.TreeInfoVo;

import java.util.List;

/**
 * 目录树管理MBean接口信息
 */
public interface ITreeManageBs extends IDefaultBs {
	
	/**
	 * 查找子节点
	 * 
	 * @param groupId 父节点Id
	 * 
	 * @return List<TreeInfoVo> 得到的子节点
	 */	
	public List<TreeInfoVo> findChild(int groupId);
	
	/**
	 * 查找所有子节点
	 *
	 * @param treeInfoVo 父节点信息
	 * 
	 * @return String(JSON) 得到所有子节点
	 */
	public String findAllChildren(TreeInfoVo treeInfoVo);
	
	/**
	 * 更新节点上的元数据数量
	 * 
	 */	
	public void updNodeMtdQuantity();
}
