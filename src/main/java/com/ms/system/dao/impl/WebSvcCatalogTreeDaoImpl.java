/*
 * Builds the catalog tree of TreeInfoPo rows for the web service, either as a flat list of
 * TreeItem objects or as an XML string. Both public finders first fetch the node matching the
 * given pid and sign, then walk its descendants depth first by calling findChild on each node's
 * cid. The outer methods and findChild each open their own session and clear and close it in
 * finally, so every child query runs in a fresh session.
 */
package com.ms.system.dao.impl;

import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.system.dao.IWebSvcCatalogTreeDao;
import com.ms.system.po.TreeInfoPo;
import com.ms.websvc.server.response.xsd.TreeItem;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.hibernate.Query;
import org.hibernate.Session;

public class WebSvcCatalogTreeDaoImpl extends DefaultDaoImpl implements IWebSvcCatalogTreeDao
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
		return tableName == null ? "TreeInfoPo" : tableName;
	}
	
	/**
	 * 根据指定的PID查找指定节点以及节点下的所有子节点
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TreeItem> findTreeToObject(String pid, String sign)
	{
		Session session = this.getSession();
		
		try
		{
			List<TreeItem> treeItems = new ArrayList<TreeItem>();
			
			String hql = "from TreeInfoPo where pid = ? and sign = ?";
			
			Query query = session.createQuery(hql);
			// pid arrives as text and is parsed to an int, so non-numeric text throws
			// NumberFormatException before any query runs.
			query.setInteger(0, Integer.parseInt(pid));
			query.setString(1, sign);
			
			List<?> list = query.list();
		
			// When no node matches, the result is null, not an empty list.
			if(list.isEmpty())
				return null;
			
			// Only the first row becomes the root, and any further rows with the same pid and sign
			// are ignored.
			TreeInfoPo treeInfoPo = (TreeInfoPo)list.get(0);
			
			treeItems.add(this.getTreeItem(treeInfoPo));
				
			// Items are added in pre-order: a root 1 with children 2 and 3, where 2 has child 4,
			// gives the list 1, 2, 4, 3.
			createObjectChildren(treeInfoPo, treeItems);
		
			return treeItems;
		}
		finally
		{
			session.clear();
			session.close();
		}			
	}
	
	/**
	 * 生成子树
	 */
	private void createObjectChildren(TreeInfoPo treeInfoPo, List<TreeItem> treeItems)
	{
	    // One query runs for every visited node, each in its own session inside findChild.
	    List<?> treeList = this.findChild(treeInfoPo.getCid());
	    
	    for (Object obj : treeList)
	    {
	        TreeInfoPo tObj = (TreeInfoPo)obj;
	        
	        treeItems.add(this.getTreeItem(tObj));
	        
	        createObjectChildren(tObj, treeItems);
	    }
	}
	
	/**
	 * 设置特征对象树节点属性信息
	 */
	private TreeItem getTreeItem(TreeInfoPo treenode)
	{
		// Copies cid to nid, cname to nname, sign to psign and cvalue to value, and remark is not
		// carried over.
		TreeItem item = new TreeItem();
		
		item.setMdbid(treenode.getMdbid());
		item.setNid(treenode.getCid());
		item.setNname(treenode.getCname());
		item.setPid(treenode.getPid());
		item.setPoint(treenode.getPoint());
		item.setPsign(treenode.getSign());
		item.setValue(treenode.getCvalue());
		item.setQuantity(treenode.getQuantity());
		
		return item;		
	}
	
	/**
	 * 根据PID，Sign查找指定的特征对象树
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String findTreeToXML(String pid, String sign)
	{
		Session session = this.getSession();
		Query query = null;
		
		try
		{
			String hql = "from TreeInfoPo where pid = ? and sign = ?";
			
			query = session.createQuery(hql);
			query.setInteger(0, Integer.parseInt(pid));
			query.setString(1, sign);
			
			// 对象树只有一个根
			List<?> list = query.list();
			
			if(list.isEmpty())
				return null;
			
			Document doc = DocumentHelper.createDocument();
			
			// Only the first row is rendered as the root of the XML tree.
			TreeInfoPo treenode = (TreeInfoPo)list.get(0);
			
			this.createXmlRoot(doc, treenode);
			
			return doc.asXML();		
		}
		finally
		{
			session.clear();
			session.close();
		}			
	}
	
	/**
	 * 构建对象树根
	 */
	private void createXmlRoot(Document doc, TreeInfoPo treenode)
	{
		Element rootEle = doc.addElement("tree");
		Element empEle = rootEle.addElement("node");

		empEle.addAttribute("cid", treenode.getCid().toString());
		empEle.addAttribute("pid", treenode.getPid().toString());
		empEle.addAttribute("sign", treenode.getSign());
		empEle.addAttribute("cname", treenode.getCname());
		empEle.addAttribute("mdbid", treenode.getMdbid());
		empEle.addAttribute("point", treenode.getPoint());
		empEle.addAttribute("cvalue", treenode.getCvalue());
		empEle.addAttribute("quantity", String.valueOf(treenode.getQuantity()));
		empEle.addAttribute("remark", treenode.getRemark());

		// The children are nested under the root's node element, not directly under tree.
		this.createXmlChildren(empEle, treenode);
	}
	
	/**
	 * 构建对象树子节点
	 */
	public void createXmlChildren(Element emp, TreeInfoPo treenode)
	{
		// An empty child list adds nothing and ends the recursion at leaves.
		List<?> treeInfoPos = this.findChild(treenode.getCid());
		
		if(treeInfoPos != null)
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
				
				createXmlChildren(empEle, treeinfo);
			}
		}
	}
	
	/**
	 * 查找子节点
	 * @param pid	父节点编号
	 * @return	返回子节点列表信息
	 */
	@SuppressWarnings("unchecked")
	private List<?> findChild(int pid)
	{
		// Each call uses its own session, separate from the one the caller holds, and releases it
		// before the list is returned.
		Session session = this.getSession();
		
		String hql = "from TreeInfoPo where pid = ?";
		
		try
		{
			Query query = session.createQuery(hql);
			query.setParameter(0, pid);
			
			return query.list();
		}
		finally
		{
			session.clear();
			session.close();
		}	
	}
}
