/*
 * Answers web-service metadata queries with Hibernate against a per-database entity whose name is
 * the database's mdbId followed by "_PO". findMetadata fetches one record by code. The three
 * searchRetrieve overloads do the rest: one matches a code plus an optional update-time window,
 * one runs a condition query with paging and sorting, and one counts the matches. The
 * searchRetrieve methods take a session, bind positional parameters in a fixed order, run the
 * query, then clear and close the session in finally. Their errors are wrapped in
 * BusinessRuntimeException with code 0. setSimpleRecordSet turns result rows into MetadataDocument
 * records, carrying either the stored XML or Items built for the requested access points.
 */
package com.ms.system.dao.impl;

import com.ms.common.expt.BadRequestException;
import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.expt.ParseDateTypeException;
import com.ms.common.expt.ParseNumberTypeException;
import com.ms.common.expt.UnknownOperationTypeException;
import com.ms.common.frame.dao.db.DatabaseOperationFactory;
import com.ms.common.frame.dao.db.QueryContent;
import com.ms.common.frame.dao.db.QueryInfo;
import com.ms.common.frame.dao.impl.DefaultDaoImpl;
import com.ms.common.util.SimpleRecordSet;
import com.ms.system.dao.IWebSvcQueryDao;
import com.ms.system.po.AccPntBase64TypePo;
import com.ms.system.po.AccPntDateTypePo;
import com.ms.system.po.AccPntNumberTypePo;
import com.ms.system.po.AccPntTextTypePo;
import com.ms.system.po.MtdInfoPo;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.MtdInfoVo;
import com.ms.websvc.server.request.xsd.ComplexCondition;
import com.ms.websvc.server.request.xsd.ElementSet;
import com.ms.websvc.server.request.xsd.RecordSetSortBy;
import com.ms.websvc.server.request.xsd.TimeScope;
import com.ms.websvc.server.response.xsd.Item;
import com.ms.websvc.server.response.xsd.Items;
import com.ms.websvc.server.response.xsd.MetadataDocument;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.hql.ast.QueryTranslatorImpl;

/**
 * 说明：Webservice 查询接口dao层实现类
 */
public class WebSvcQueryDaoImpl extends DefaultDaoImpl implements IWebSvcQueryDao {

	/**
	 * 获取元数据主表主键
	 */
	public String getIdFieldName() {
		return "code";
	}

	/**
	 * 获取排序字段名
	 */
	public String getOrderFieldName() {
		return "code";
	}
	
	/**
	 * 设置表名
	 */
	public void setTableName(String tableName){
		this.tableName=tableName;
	}
	
	/**
	 * 获取表名
	 */
	public String getTableName() {
		return null;
	}

	/***
	 * 查询点对点元数据
	 * @param mdrid 元数据主键 code
	 * @param mdbInfoVo 元数据库 Vo  通过 code 查询mdbPo
	 * @return 元数据记录 mdtInfoVo hibernate持久化类
	 * @throws com.ms.common.expt.BusinessRuntimeException
	 */
	public MtdInfoVo findMetadata(String mdrid,MdbInfoVo mdbInfoVo)throws BusinessRuntimeException{
		// The entity name is built by appending "_PO" to mdbId, so an mdbId of X gives "FROM X_PO
		// WHERE CODE = ?". Only the code is bound as a parameter.
		StringBuilder hql =new StringBuilder("FROM ")
							.append(mdbInfoVo.getMdbId())
							.append("_PO WHERE CODE = ?");	
		List<?> list=this.getHibernateTemplate().find(hql.toString(),mdrid);
		// Returns the first match, or null when no row has this code.
		return list.isEmpty()?null:(MtdInfoVo) list.get(0);
	}
	
	/**
	 *  Webservice Client  Request 点对点请求 mdid+ 时间段查询
	 *  @return  SimpleRecordSet
	 */
	public SimpleRecordSet searchRetrieve(String mdCode,MdbInfoVo mdbInfoVo,TimeScope timeScope,ElementSet elementSet)
	throws BusinessRuntimeException {
		SimpleRecordSet srs=null;
		// The session is obtained here and released in the finally block below, so callers never
		// hold it after this method returns.
		Session session=this.getSession();
		Query query=null;
		try {
			StringBuffer hqlQueryCond=new StringBuffer();
			hqlQueryCond.append("FROM ");
			hqlQueryCond.append(mdbInfoVo.getMdbId()+"_PO PO ");
			// The always-true "1 = 1" lets every later clause start with AND, whether or not
			// optional bounds follow.
			hqlQueryCond.append("WHERE 1 = 1 "); 
			hqlQueryCond.append("AND "); //添加(PO.CODE = ？)条件
			hqlQueryCond.append("PO.code = ? ");
			
			// A bound is added only when it is non-null. Empty strings are not filtered here:
			// getDate fails on them, and the failure surfaces as a BusinessRuntimeException.
			if(timeScope!=null){
				if(timeScope.getBeginUpdateTime()!=null){
					hqlQueryCond.append("AND ");
					hqlQueryCond.append("PO.lastupdTime >= ? ");
				}
				if(timeScope.getEndUpdateTime()!=null){
					hqlQueryCond.append("AND ");
					hqlQueryCond.append("PO.lastupdTime <= ? ");
				}
			}
			query = session.createQuery(hqlQueryCond.toString());
			query.setString(0, mdCode);
			try {
				// Slot 0 holds mdCode, so time bounds start at 1. With both bounds, begin goes to
				// 1 and end to 2. With only an end bound, it goes to 1. These checks must mirror
				// the clause-building checks above.
				int i=1;
				if(timeScope!=null){
					if(timeScope.getBeginUpdateTime()!=null){
						query.setTimestamp(i,getDate(timeScope.getBeginUpdateTime()));
						i++;
					}
					if(timeScope.getEndUpdateTime()!=null){
						query.setTimestamp(i, getDate(timeScope.getEndUpdateTime()));
					}
				}
				List<?> list = query.list();
				// Yields null rather than an empty record set when nothing matches.
				srs=this.setSimpleRecordSet(list,elementSet,mdbInfoVo);
			} catch (Exception e) {
				throw new BusinessRuntimeException(0, e);
			}
		} finally {
			session.clear();
			session.close();
		}
		return srs;
	}
	
	/**
	 *  Webservice Client  Request 元数据库中查询元数据 CQL 
	 *  @param ComplexCondition mdbInfoVo  startIdx endIdx timeScope sortBy  elementSet
	 *  @return  SimpleRecordSet
	 */
	public SimpleRecordSet searchRetrieve(ComplexCondition cpxCond, MdbInfoVo mdbInfoVo,
				int startIdx, int endIdx, TimeScope timeScope, RecordSetSortBy sortBy,
				ElementSet elementSet) throws BusinessRuntimeException {
		SimpleRecordSet srs=null;
		Session session=this.getSession();
		Query query=null;
		String pagingSql="";
		try {
			// The operator builds the HQL with positional placeholders, plus a QueryInfo list
			// holding the values for those placeholders.
			QueryContent queryContent =DatabaseOperationFactory.getOperater()
			.getQueryMetaDataSql(cpxCond,mdbInfoVo,timeScope,sortBy);
			//========================================Oracle分页查询==============================================
			if(startIdx==0&&cpxCond!=null&&(("").equals(cpxCond.getFullTextQueryValue())||cpxCond.getFullTextQueryValue()==null)){
				QueryTranslatorImpl translator = new QueryTranslatorImpl(queryContent.getQueryHql(),queryContent.getQueryHql(),
							Collections.EMPTY_MAP,(SessionFactoryImplementor)this.getSessionFactory());
				translator.compile(Collections.EMPTY_MAP, false);
				pagingSql=translator.getSQLString();
				pagingSql="select CODE,CREATETIME,LASTUPDTIME,MDBARS from (select row_.* from("+pagingSql+") row_ where rownum <="+endIdx+")";
				// Hibernate gives columns generated aliases. Each pattern strips a numeric suffix
				// such as "1_0_" from "Code1_0_", so the aliases match the outer select list CODE,
				// CREATETIME, LASTUPDTIME, MDBARS. The Code rename uses replaceFirst, so only the
				// first occurrence changes.
				pagingSql=pagingSql.replaceFirst("Code([0-9]+)(_?)([0-9]*)_", "CODE");
				pagingSql=pagingSql.replaceAll("CREATETIME([0-9]+)(_?)([0-9]*)_", "CREATETIME");
				pagingSql=pagingSql.replaceAll("LASTUPDT3_([0-9]+)(_?)([0-9]*)_", "LASTUPDTIME");
				pagingSql=pagingSql.replaceAll("MDBARS([0-9]+)(_?)([0-9]*)_", "MDBARS");
			}
			// The same rownum translation applies when there is no condition at all and the first
			// page is requested.
			if(startIdx==0&&cpxCond==null){
				QueryTranslatorImpl translator = new QueryTranslatorImpl(queryContent.getQueryHql(),queryContent.getQueryHql(),
							Collections.EMPTY_MAP,(SessionFactoryImplementor)this.getSessionFactory());
				translator.compile(Collections.EMPTY_MAP, false);
				pagingSql=translator.getSQLString();
				pagingSql="select CODE,CREATETIME,LASTUPDTIME,MDBARS from (select row_.* from("+pagingSql+") row_ where rownum <="+endIdx+")";
				pagingSql=pagingSql.replaceFirst("Code([0-9]+)(_?)([0-9]*)_", "CODE");
				pagingSql=pagingSql.replaceAll("CREATETIME([0-9]+)(_?)([0-9]*)_", "CREATETIME");
				pagingSql=pagingSql.replaceAll("LASTUPDT3_([0-9]+)(_?)([0-9]*)_", "LASTUPDTIME");
				pagingSql=pagingSql.replaceAll("MDBARS([0-9]+)(_?)([0-9]*)_", "MDBARS");
			}
			//========================================Oracle分页查询==============================================
			if(queryContent!=null){
				List<QueryInfo> queryInfos = queryContent.getQueryInfos();
				//=============================条件查询时,Oracle sql分页查询 
				if(startIdx==0&&cpxCond!=null&&(("").equals(cpxCond.getFullTextQueryValue())||cpxCond.getFullTextQueryValue()==null)){
					// The native SQL result is mapped back onto the same mdbId_PO entity, so the
					// rows can be converted like HQL results.
					query = session.createSQLQuery(pagingSql).addEntity(mdbInfoVo.getMdbId()+"_PO");
				}else if(startIdx==0&&cpxCond==null){
					query = session.createSQLQuery(pagingSql).addEntity(mdbInfoVo.getMdbId()+"_PO");
				}else
					query = session.createQuery(queryContent.getQueryHql());
				// Binding order is fixed: the sort access-point code if present, then each
				// condition value, then the begin time, then the end time. This must match the
				// placeholder order the operator produced.
				int idx=0;
				if(queryContent.getSortByAccPntCode()!=null){
					query.setString(idx, queryContent.getSortByAccPntCode());
					idx++;
				}
				for (QueryInfo queryInfo : queryInfos) {
					this.setQueryValue(queryInfo,query,idx);
					idx++;
				}
				
				if(timeScope!=null){
					// Unlike the code-and-time overload, blank or whitespace-only bounds are
					// skipped here, both when binding and when counting slots.
					if(timeScope.getBeginUpdateTime()!=null&&!timeScope.getBeginUpdateTime().trim().equals("")){
						query.setTimestamp(idx,getDate(timeScope.getBeginUpdateTime()));
						idx++;
					}
					if((timeScope.getEndUpdateTime()!=null&&!timeScope.getEndUpdateTime().trim().equals(""))){
						query.setTimestamp(idx, getDate(timeScope.getEndUpdateTime()));
						idx++;
					}
				}
				// setMaxResults takes endIdx as a row count, not an end position. With startIdx 20
				// and endIdx 40, up to 40 rows are read from offset 20.
				if(startIdx!=0){
					query.setFirstResult(startIdx);
					query.setMaxResults(endIdx);
				}
				// Full-text queries skip the rownum path, so paging is applied here even when
				// startIdx is 0.
				if(cpxCond!=null&&("".equals(cpxCond.getFullTextQueryValue()))==false&&cpxCond.getFullTextQueryValue()!=null){
					query.setFirstResult(startIdx);
					query.setMaxResults(endIdx);
				}
				List<?> list = query.list();
				srs=this.setSimpleRecordSet(list,elementSet,mdbInfoVo);
			}
		} catch (Exception e) {
			// Every failure is wrapped with code 0, including date or number parse errors and an
			// unknown element name from valiateAccPnt.
			throw new BusinessRuntimeException(0, e);
		} finally {
			session.clear();
			session.close();
		}
		return srs;
	}
	
	/**
	 *  Webservice Client  Request 元数据库中查询符合条件的元数据总记录数
	 *  @param ComplexCondition mdbInfoVo timeScope
	 *  @return  总记录数
	 */
	public int searchRetrieve(ComplexCondition cpxCond, MdbInfoVo mdbInfoVo,TimeScope timeScope)throws BusinessRuntimeException {
		Session session=this.getSession();
		Query query=null;
		int totalCount = 0;
		try {
			// The count query has no sort parameter, so condition values bind from slot 0.
			QueryContent queryContent =DatabaseOperationFactory.getOperater()
			.getQueryMetaDataCountSql(cpxCond,mdbInfoVo,timeScope);
			if(queryContent!=null){
				List<QueryInfo> queryInfos = queryContent.getQueryInfos();
				query = session.createQuery(queryContent.getQueryHql());
				int idx=0;
				for (QueryInfo queryInfo : queryInfos) {
					this.setQueryValue(queryInfo,query,idx);
					idx++;
				}
				if(timeScope!=null){
					if(timeScope.getBeginUpdateTime()!=null&&!timeScope.getBeginUpdateTime().trim().equals("")){
						query.setTimestamp(idx,getDate(timeScope.getBeginUpdateTime()));
						idx++;
					}
					if((timeScope.getEndUpdateTime()!=null&&!timeScope.getEndUpdateTime().trim().equals(""))){
						query.setTimestamp(idx, getDate(timeScope.getEndUpdateTime()));
						idx++;
					}
				}
				List<?> list = query.list();
				// The first result row is a Long count, narrowed to int. The total stays 0 when
				// the operator returns null.
				totalCount = ((Long)list.get(0)).intValue();
			}
		} catch (Exception e) {
			throw new BusinessRuntimeException(0, e);
		} finally {
			session.clear();
			session.close();
		}
		return totalCount;
	}
	
	/**
	 * 赋值
	 */
	private void setQueryValue(QueryInfo queryInfo,Query query,int idx) throws ParseDateTypeException, ParseNumberTypeException,
	UnknownOperationTypeException, ParseException {
		// The access-point type selects the setter. TEXT, BOOLEAN and BASE64 values are bound as
		// plain strings, and any type outside the five handled raises
		// UnknownOperationTypeException.
		String attrValue=queryInfo.getAttrValue();
		String accPntType=queryInfo.getAccPntType();
		if(accPntType.equals("TEXT")){
			query.setString(idx, attrValue);
		}else if(accPntType.equals("BOOLEAN")){
			query.setString(idx, attrValue);
		}else if(accPntType.equals("BASE64")){
			query.setString(idx, attrValue);
		}else if(accPntType.equals("DATE")){
			// DATE values are parsed by getDate and bound with setDate rather than setTimestamp.
			Date dateAttrValue=getDate(attrValue);
			query.setDate(idx, dateAttrValue);
		}else if(accPntType.equals("NUMBER")){
			try{
				// A value BigDecimal cannot parse, such as "12a", becomes a
				// ParseNumberTypeException.
				query.setBigDecimal(idx,new BigDecimal(attrValue));
			}catch(Exception e){
				throw new ParseNumberTypeException("数字类型数据解析错误！");
			}
		}else throw new UnknownOperationTypeException("未知的数据类型！");
	}
	
	/**
	 * 将查找记录输出到SimpleRecordSet 对象
	 * @param list elementSet mdbInfoVo
	 * @return  SimpleRecordSet
	 */
	@SuppressWarnings("unchecked")
	private SimpleRecordSet setSimpleRecordSet(List<?> list,ElementSet elementSet,MdbInfoVo mdbInfoVo)
	throws BadRequestException ,SQLException, UnknownOperationTypeException{
		SimpleRecordSet srs=null;
		ArrayList<MetadataDocument> mddocList = null;
		// An empty result list gives null, not an empty SimpleRecordSet.
		if(!list.isEmpty()){
			mddocList = new ArrayList<MetadataDocument>();
			for (Object obj : list) {
				MtdInfoPo mtdInfoPo=null;
				// Rows from a query that selects several things arrive as Object[]. The first
				// MtdInfoPo found in the array is used.
				if(obj instanceof Object[]){
					for(Object o:(Object[])obj){
						if(o instanceof MtdInfoPo){
							mtdInfoPo=(MtdInfoPo) o;
							break;
						}
					}
				}else if(obj instanceof MtdInfoPo){
					mtdInfoPo=(MtdInfoPo) obj;
				}else throw new UnknownOperationTypeException("对象转型错误!");
				// Without an element set, the data is the XML of the record's first xmldb entry.
				if(elementSet==null){
					MetadataDocument mDoc=new MetadataDocument();
					mDoc.setData(mtdInfoPo.getXmldbInfoPos().get(0).getMdxml());
					mDoc.setDatabaseId(mdbInfoVo.getMdbId());
					mDoc.setMdId(mtdInfoPo.getCode());
					Calendar calendar=Calendar.getInstance();
					calendar.setTime(mtdInfoPo.getLastupdTime());
					mDoc.setLastUpdate(calendar);
					mddocList.add(mDoc);
				}else{
					//==================================根据返回元素生成Item对象 ElementSet 生成 accPntInfoVos
					List<AccPntInfoVo> _accPntInfoVos=valiateAccPnt(elementSet,mdbInfoVo);
					//==================================构造Item
					Items itemsList=getAccpntValue(_accPntInfoVos,mtdInfoPo.getAccPntTextTypePos()
							,mtdInfoPo.getAccPntDateTypePos(),mtdInfoPo.getAccPntNumberTypePos(),mtdInfoPo.getAccPntBase64TypePos());
					
					MetadataDocument mDoc=new MetadataDocument();
					mDoc.setItemList(itemsList);
					mDoc.setDatabaseId(mdbInfoVo.getMdbId());
					mDoc.setMdId(mtdInfoPo.getCode());
					Calendar calendar=Calendar.getInstance();
					calendar.setTime(mtdInfoPo.getLastupdTime());
					mDoc.setLastUpdate(calendar);
					mddocList.add(mDoc);
				}
			}
			srs=new SimpleRecordSet(mddocList);
		}
		return srs;
	}
	
	/**
	 * 按访问点汇总 TEXT、DATE、NUMBER、BASE64 型取值，生成 Items
	 */
	private Items getAccpntValue(List<AccPntInfoVo> accPntInfoVos,List<?> textList,List<?> dateList,List<?> numberList,List<?> base64List){
		// Builds one Item per requested access point, in request order.
		Items items=new Items();
		List<Item> itemList=new ArrayList<Item>();
		//=========================遍历访问点
		for (AccPntInfoVo accPntInfoVo : accPntInfoVos) {
			Item item=new Item();
			item.setItemName(accPntInfoVo.getAccPnt());
			List<String> values=new ArrayList<String>();
			//=========================TEXT 型
			for (Object textObj : textList) {
				AccPntTextTypePo po=(AccPntTextTypePo) textObj;
				String _accpnt=po.getAccPntCode();
				// Values are matched by comparing each value's access-point code with the access
				// point's code. They are appended in the order TEXT, DATE, NUMBER, BASE64, and
				// itemValues is reset to the full array after each match.
				if(_accpnt.equals(accPntInfoVo.getCode())){
					values.add(po.getAttrValue());
					item.setItemValues(values.toArray(new String[0]));
				}
			}
			//=========================DATE_TIME 型
			for (Object dateObj : dateList) {
				AccPntDateTypePo po=(AccPntDateTypePo) dateObj;
				String _accpnt=po.getAccPntCode();
				if(_accpnt.equals(accPntInfoVo.getCode())){
					// Dates are formatted as yyyy-MM-dd, so any time part is dropped. A null date
					// is kept as a null entry.
					values.add(po.getAttrValue()==null?null:new SimpleDateFormat("yyyy-MM-dd").format(po.getAttrValue()));
					item.setItemValues(values.toArray(new String[0]));
				}
			}
			//=========================NUMBER 型
			for (Object numberObj : numberList) {
				AccPntNumberTypePo po=(AccPntNumberTypePo) numberObj;
				String _accpnt=po.getAccPntCode();
				if(_accpnt.equals(accPntInfoVo.getCode())){
					values.add(String.valueOf(po.getAttrValue()));
					item.setItemValues(values.toArray(new String[0]));
				}
			}
			//=========================Base64Binay 型
			for (Object base64Obj : base64List) {
				AccPntBase64TypePo po=(AccPntBase64TypePo) base64Obj;
				String _accpnt=po.getAccPntCode();
				if(_accpnt.equals(accPntInfoVo.getCode())){
					values.add(po.getAttrValue());
					item.setItemValues(values.toArray(new String[0]));
				}
			}
			// An access point with no matching value is still added, with itemValues never set.
			itemList.add(item);
		}
		items.setItems(itemList.toArray(new Item[0]));
		return items;
	}
	
	/**
	 * 验证元素ElementSet中的元素
	 * @param ElementSet mdbInfoVo
	 * @return List<AccPntInfoVo>
	 */
	private List<AccPntInfoVo> valiateAccPnt(ElementSet elementSet,MdbInfoVo mdbInfoVo)throws BadRequestException{
		// Each requested name is matched against the accPnt names of the database's standard, and
		// the first match is taken. The result follows request order, and a repeated name yields a
		// repeated entry.
		List<AccPntInfoVo> eleList=new ArrayList<AccPntInfoVo>();
		List<AccPntInfoVo> accPntInfoVos=mdbInfoVo.getStdInfoVo().getAccPntInfoVos();
		boolean eleFlag=false;
		for (String ele : elementSet.getElement()) {
			for (AccPntInfoVo accPntInfoVo : accPntInfoVos) {
				if(ele.equals(accPntInfoVo.getAccPnt())){
					eleList.add(accPntInfoVo);
					eleFlag=true;
					break;	
				}
			}
			// The first unknown name stops validation with a BadRequestException naming both the
			// database and the element.
			if(eleFlag==false){
				throw new BadRequestException("元数据库["+mdbInfoVo.getMdbId()+"]中不存在访问点 ["+ele+"]");
			}else eleFlag=false;
		}
		return eleList;
	}
	
	/**
	 * 将字符串转换成Date类型日期（格式：yyyy-MM-dd 或 yyyy-MM-dd-HH-mm-ss-SSSS）
	 * @param String
	 * @return Date
	 * @throws ParseException 
	 * @throws ParseDateTypeException 
	 */
	private Date getDate(String dateStr) throws ParseException, ParseDateTypeException{
		try{
			String date = "yyyy-MM-dd";
			String dateTime = "yyyy-MM-dd-HH-mm-ss-SSSS";
			// The format is chosen by length. Strings longer than 10 characters use the
			// dash-separated date-time pattern, and shorter ones use yyyy-MM-dd. A new
			// SimpleDateFormat is created on each call.
			return dateStr.length()>10?new SimpleDateFormat(dateTime).parse(dateStr):new SimpleDateFormat(date).parse(dateStr);
		}catch(ParseException e){
			// Parse failures are rethrown as ParseDateTypeException, which callers wrap again.
			throw new ParseDateTypeException("时间数据解析错误！");
		}
	}
	
}
