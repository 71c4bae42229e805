/*
 * Rebuilds the typed attribute rows of one stored metadata record from an XML string.
 * updateMetadata finds the record by code under an entity name built from the MDB id, deletes its
 * current text, number, date and base64 child rows, and stamps the update time. It then passes the
 * XML and the standard's access-point list to resolveMetadata, which builds new child lists and
 * attaches them to the record before the record is written back.
 */
package com.ms.system.dao.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.expt.ParseDateTypeException;
import com.ms.common.expt.ParseNumberTypeException;
import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.common.util.HelperTools;
import com.ms.system.dao.IWebSvcManageDao;
import com.ms.system.po.AccPntBase64TypePo;
import com.ms.system.po.AccPntDateTypePo;
import com.ms.system.po.AccPntNumberTypePo;
import com.ms.system.po.AccPntTextTypePo;
import com.ms.system.po.MtdInfoPo;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.StdInfoVo;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;

public class WebSvcManageDaoImpl extends DefaultDaoImpl implements IWebSvcManageDao {

	/**
	 * Records are keyed and ordered by their code field.
	 */
	@Override
	public String getIdFieldName() {
		return "code";
	}

	@Override
	public String getOrderFieldName() {
		return "code";
	}

	@Override
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	@Override
	public String getTableName() {
		// Until setTableName is called with a non-null name, the default entity name MtdInfoPo is
		// returned.
		return this.tableName == null ? "MtdInfoPo" : this.tableName;
	}

	@Override
	public void updateMetadata(MdbInfoVo mdbInfoVo, String mdrCode, String xmlStr) throws BusinessRuntimeException {
		
		// 先删除元数据原有的子属性对象，再按照xml重新解析一次属性，最后更新元数据
	
		String hql = new StringBuilder().append("from ").append(mdbInfoVo.getMdbId()).append("_PO").append(" where code = ?").toString();
		// The entity name is chosen at run time from the MDB id, so an id of M01 gives "from
		// M01_PO where code = ?", and mdrCode fills the single positional parameter.
		List<?> metaList = getHibernateTemplate().find(hql, mdrCode);
		// A code that matches no record stops the update before anything is deleted.
		if(metaList.isEmpty()){
			throw new BusinessRuntimeException(0,"指定元数据不存在");
		}
		//仅仅更新属性配置项的值
		
		MtdInfoPo mtdInfoPo = (MtdInfoPo) metaList.get(0);
		// Only the first match is used. Its child lists are read here, before the delete loops
		// remove their rows, so that the loops have the rows to remove.
		List<AccPntTextTypePo> accPntTextTypePos = mtdInfoPo.getAccPntTextTypePos();
	
		List<AccPntNumberTypePo> accPntNumberTypePos = mtdInfoPo.getAccPntNumberTypePos();
		List<AccPntDateTypePo> accPntDateTypePos = mtdInfoPo.getAccPntDateTypePos();
		List<AccPntBase64TypePo> accPntBase64TypePos = mtdInfoPo.getAccPntBase64TypePos();
		
		// Each child row is deleted under an entity name formed the same way as the record's, for
		// example M01_TEXT_PO for text rows.
		for (AccPntTextTypePo textTypePo : accPntTextTypePos) {
			getHibernateTemplate().delete(new StringBuilder().append(mdbInfoVo.getMdbId()).append("_TEXT_PO").toString(), textTypePo);
		}
		for (AccPntNumberTypePo numberTypePo : accPntNumberTypePos) {
			getHibernateTemplate().delete(new StringBuilder().append(mdbInfoVo.getMdbId()).append("_NUMBER_PO").toString(), numberTypePo);
		}
		for (AccPntDateTypePo dateTypePo : accPntDateTypePos) {
			getHibernateTemplate().delete(new StringBuilder().append(mdbInfoVo.getMdbId()).append("_DATE_PO").toString(), dateTypePo);
		}
		for (AccPntBase64TypePo base64TypePo : accPntBase64TypePos) {
			getHibernateTemplate().delete(new StringBuilder().append(mdbInfoVo.getMdbId()).append("_TEXT_PO").toString(), base64TypePo);
		}
		
		//保持其他信息不变，仅仅更新元数据的属性项
		Timestamp date = new Timestamp(System.currentTimeMillis());
		// Only the update time and the attribute lists change; every other field of the record
		// keeps its loaded value.
		mtdInfoPo.setLastupdTime(date);
		
		StdInfoVo stdInfoVo = mdbInfoVo.getStdInfoVo();
		List<AccPntInfoVo> accPntInfoVos = stdInfoVo.getAccPntInfoVos();
		try {
			// Any failure while parsing the XML or building rows is rethrown as a
			// BusinessRuntimeException with code 0. By that point the deletes above have already
			// been issued.
			resolveMetadata(xmlStr,mdbInfoVo, mtdInfoPo, accPntInfoVos);
		} catch (Exception e) {
			throw new BusinessRuntimeException(0,e);
		}
		
		// The record is written back under the same dynamic entity name, with the lists that
		// resolveMetadata attached.
		getHibernateTemplate().update(new StringBuilder().append(mdbInfoVo.getMdbId()).append("_PO").toString(),
				mtdInfoPo);
	}

	/**
	 * For each access point, every value found at its XML path becomes one child row. A path that
	 * matches three nodes gives three rows, and a path that matches none gives no row. The type
	 * name is compared without regard to case: TEXT, BOOLEAN and any unrecognised type go to the
	 * text list, while BASE64, DATE and NUMBER each go to their own list.
	 */
	private void resolveMetadata(String xmlStr,MdbInfoVo mdbInfoVo, MtdInfoPo mtdInfoPo, List<AccPntInfoVo> accPntInfoVos) throws DocumentException, IOException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, ParseNumberTypeException, ParseException, ParseDateTypeException{
		List<AccPntTextTypePo> accPntTextTypePos = new ArrayList<AccPntTextTypePo>();
		List<AccPntNumberTypePo> accPntNumberTypePos = new ArrayList<AccPntNumberTypePo>();
		List<AccPntDateTypePo> accPntDateTypePos = new ArrayList<AccPntDateTypePo>();
		List<AccPntBase64TypePo> accPntBase64TypePos = new ArrayList<AccPntBase64TypePo>();
		
		for (AccPntInfoVo accPntInfoVo : accPntInfoVos) {
			List<String> values = HelperTools.getXMLAttrValue(accPntInfoVo.getAccPntPath(), xmlStr);
			if (!values.isEmpty()) {
				for (String value : values) {
					if (accPntInfoVo.getAccPntType().equalsIgnoreCase("TEXT")) {
						AccPntTextTypePo accPntTextTypePo = new AccPntTextTypePo();
						// Each row stores the access point's code, the raw string value, the MDB
						// code and a link back to the owning record.
						accPntTextTypePo.setAccPntCode(accPntInfoVo.getCode());
						accPntTextTypePo.setAttrValue(value);
						accPntTextTypePo.setMdbCode(mdbInfoVo.getCode());
						accPntTextTypePo.setMtdInfoPo(mtdInfoPo);
						
						accPntTextTypePos.add(accPntTextTypePo);
						
					} else if(accPntInfoVo.getAccPntType().equalsIgnoreCase("BOOLEAN")) {
						//boolean 类型通过TEXT表保存
						AccPntTextTypePo accPntTextTypePo = new AccPntTextTypePo();
						accPntTextTypePo.setAccPntCode(accPntInfoVo.getCode());
						accPntTextTypePo.setAttrValue(value);
						accPntTextTypePo.setMdbCode(mdbInfoVo.getCode());
						accPntTextTypePo.setMtdInfoPo(mtdInfoPo);
						
						accPntTextTypePos.add(accPntTextTypePo);
						
						
					} else if(accPntInfoVo.getAccPntType().equalsIgnoreCase("BASE64")){
						//Base64类型保持再TEXT表中
						AccPntBase64TypePo accPntBase64TypePo = new AccPntBase64TypePo();
						accPntBase64TypePo.setAccPntCode(accPntInfoVo.getCode());
						accPntBase64TypePo.setAttrValue(value);
						accPntBase64TypePo.setMdbCode(mdbInfoVo.getCode());
						accPntBase64TypePo.setMtdInfoPo(mtdInfoPo);
						
						accPntBase64TypePos.add(accPntBase64TypePo);
					
					}else if (accPntInfoVo.getAccPntType().equalsIgnoreCase("DATE")) {
						AccPntDateTypePo accPntDateTypePo = new AccPntDateTypePo();
						accPntDateTypePo.setAccPntCode(accPntInfoVo.getCode());
						accPntDateTypePo.setAttrValue(value);
						accPntDateTypePo.setMdbCode(mdbInfoVo.getCode());
						accPntDateTypePo.setMtdInfoPo(mtdInfoPo);
						
						accPntDateTypePos.add(accPntDateTypePo);
					} else if(accPntInfoVo.getAccPntType().equalsIgnoreCase("NUMBER")){
						AccPntNumberTypePo accPntNumberTypePo = new AccPntNumberTypePo();
						accPntNumberTypePo.setAccPntCode(accPntInfoVo.getCode());
						accPntNumberTypePo.setAttrValue(value);
						accPntNumberTypePo.setMdbCode(mdbInfoVo.getCode());
						accPntNumberTypePo.setMtdInfoPo(mtdInfoPo);
						
						accPntNumberTypePos.add(accPntNumberTypePo);
					} else {
						//其他类型数据解析成TEXT存储
						
						AccPntTextTypePo accPntTextTypePo = new AccPntTextTypePo();
						accPntTextTypePo.setAccPntCode(accPntInfoVo.getCode());
						accPntTextTypePo.setAttrValue(value);
						accPntTextTypePo.setMdbCode(mdbInfoVo.getCode());
						accPntTextTypePo.setMtdInfoPo(mtdInfoPo);
						
						accPntTextTypePos.add(accPntTextTypePo);
					}
				}
			}
		}
		
		// All four lists replace the record's lists outright, so a type with no values leaves the
		// record with an empty list for it.
		mtdInfoPo.setAccPntBase64TypePos(accPntBase64TypePos);
		mtdInfoPo.setAccPntDateTypePos(accPntDateTypePos);
		mtdInfoPo.setAccPntNumberTypePos(accPntNumberTypePos);
		mtdInfoPo.setAccPntTextTypePos(accPntTextTypePos);
	}
}
