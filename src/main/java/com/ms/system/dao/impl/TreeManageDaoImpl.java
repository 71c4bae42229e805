/*
 * Data access for TreeInfoPo nodes, where each row points to its parent through a pid equal to the
 * parent's cid. findAllChildren renders a node and all its descendants as XML. It writes the given
 * root as tree/node, then CreateXML calls findChild for each node and nests one node element per
 * child, depth first. For a root with cid 1 and children 2 and 3, the result is a tree element
 * holding node 1 with nodes 2 and 3 inside it.
 */
package com.ms.system.dao.impl;

import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.system.dao.ITreeManageDao;
import com.ms.system.po.TreeInfoPo;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class TreeManageDaoImpl extends DefaultDaoImpl implements ITreeManageDao
{
	/**
	 * 得到主键字段名
	 */
	@Override
	public String getIdFieldName()
	{
		return "cid";
	}

	/**
	 * 按主键查找：编辑时传入的编码是字符串，主键cid是整数
	 */
	@Override
	public IDefaultPo find(Object code)
	{
		// The key arrives as text, for example "15", and becomes Integer 15 to match the integer
		// cid; non-numeric text throws NumberFormatException.
		return super.find(Integer.valueOf(code.toString()));
	}

	/**
	 * 得到排序字段名
	 */
	@Override
	public String getOrderFieldName()
	{
		return "cid";
	}

	/**
	 * 设置表名
	 */
	@Override
	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}
	
	/**
	 * 得到表名
	 */
	@Override
	public String getTableName()
	{
		return "TreeInfoPo";
	}

	/**
	 * 根据指定的PID查找所有子节点
	 */
	@Override
	public List<?> findChild(int pid)
	{
		String hql = "from TreeInfoPo where pid = ?";
		// Each call runs one query, so building a tree costs one query per node.
		return this.getHibernateTemplate().find(hql,pid);
	}

	/**
	 * 查找所有对象树
	 */
	@Override
	public String findAllChildren(TreeInfoPo rootinfo)
	{
		Document doc = DocumentHelper.createDocument();

		Element rootEle = doc.addElement("tree");
		Element empEle = rootEle.addElement("node");

		// cid and pid must be non-null here, since toString is called on them.
		empEle.addAttribute("cid", rootinfo.getCid().toString());
		empEle.addAttribute("pid", rootinfo.getPid().toString());
		empEle.addAttribute("sign", rootinfo.getSign());
		empEle.addAttribute("cname", rootinfo.getCname());
		empEle.addAttribute("mdbid", rootinfo.getMdbid());
		empEle.addAttribute("point", rootinfo.getPoint());
		empEle.addAttribute("cvalue", rootinfo.getCvalue());
		empEle.addAttribute("quantity", String.valueOf(rootinfo.getQuantity()));
		empEle.addAttribute("remark", rootinfo.getRemark());

		CreateXML(empEle, rootinfo);
		return doc.asXML();
	}

	/**
	 * 创建子树
	 */
	public void CreateXML(Element emp, TreeInfoPo treenode)
	{
		List<?> treeInfoPos = this.findChild(treenode.getCid());
		// An empty list skips the loop, which ends the recursion at leaf nodes.
		if(treeInfoPos == null)
			return;
		else
		{
			for(Object objPo : treeInfoPos)
			{
				Element empEle = emp.addElement("node");
				TreeInfoPo treeinfo = (TreeInfoPo) objPo;

				empEle.addAttribute("cid", treeinfo.getCid().toString());
				empEle.addAttribute("pid", treeinfo.getPid().toString());
				empEle.addAttribute("sign", treeinfo.getSign());
				empEle.addAttribute("cname", treeinfo.getCname());
				empEle.addAttribute("mdbid", treeinfo.getMdbid());
				empEle.addAttribute("point", treeinfo.getPoint());
				empEle.addAttribute("cvalue", treeinfo.getCvalue());
				empEle.addAttribute("quantity", String.valueOf(treeinfo.getQuantity()));
				empEle.addAttribute("remark", treeinfo.getRemark());
				
				CreateXML(empEle, treeinfo);
			}
		}
	}
}
