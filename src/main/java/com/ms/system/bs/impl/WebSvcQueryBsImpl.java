/*
 * Answers web-service metadata queries. query validates the system stage and the caller's username
 * and password, then takes one of two paths: a 32-character metadata id is fetched directly from
 * the listed databases, and otherwise the complex condition runs, page by page, over every
 * in-memory metadata database the user may query. The query DAO, metadata-database manager and
 * auth manager are set through setters and must all be present before query runs. Counts and
 * documents are packed into a QueryResponse.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.common.util.BasicParams;
import com.ms.common.util.ComplexRecordSet;
import com.ms.common.util.SimpleRecordSet;
import com.ms.system.bs.IAuthManageBs;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IWebSvcQueryBs;
import com.ms.system.dao.IWebSvcQueryDao;
import com.ms.webapp.tools.PrivEnum;
import com.ms.webapp.vo.AuthPrivInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.websvc.server.request.QueryRequest;
import com.ms.websvc.server.request.xsd.ComplexCondition;
import com.ms.websvc.server.request.xsd.Databases;
import com.ms.websvc.server.request.xsd.ElementSet;
import com.ms.websvc.server.request.xsd.RecordSetSortBy;
import com.ms.websvc.server.request.xsd.TimeScope;
import com.ms.websvc.server.response.QueryResponse;
import com.ms.websvc.server.response.xsd.MetadataDocument;
import com.ms.websvc.server.response.xsd.RecordSet;
import com.ms.websvc.server.tools.RecordSetSortConstants;
import com.ms.websvc.server.tools.RecordSetSortTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 检索服务业务实现类。用于处理所有的查询请求。
 * 
 */
public class WebSvcQueryBsImpl extends DefaultBsImpl implements IWebSvcQueryBs {
	/**
	 * Also returned by getDefaultDao, so the base class works through the same DAO.
	 */
	private IWebSvcQueryDao queryDao;

	private IMdbManageBs mdbManageBs;

	private IAuthManageBs authManageBs;
	
	/**
	 * No persistent or value type belongs to this service, so both class hooks return null.
	 */
	@Override
	public Class<? extends IDefaultPo> getPoClass() {
		return null;
	}

	@Override
	public Class<? extends IDefaultVo> getVoClass() {
		return null;
	}
	
	public IWebSvcQueryDao getQueryDao() {
		return queryDao;
	}

	public void setQueryDao(IWebSvcQueryDao queryDao) {
		this.queryDao = queryDao;
	}

	public IMdbManageBs getMdbManageBs() {
		return mdbManageBs;
	}

	public void setMdbManageBs(IMdbManageBs mdbManageBs) {
		this.mdbManageBs = mdbManageBs;
	}

	public IAuthManageBs getAuthManageBs() {
		return authManageBs;
	}

	public void setAuthManageBs(IAuthManageBs authManageBs) {
		this.authManageBs = authManageBs;
	}
	
	@Override
	public IDefaultDao getDefaultDao() {
		return getQueryDao();
	}

	@Override
	public QueryResponse query(QueryRequest req) throws BusinessRuntimeException {
		validSystemStage();
		QueryResponse resp = new QueryResponse();
		RecordSet recordSet = null;
		String _mdCode, _username, _password;
		TimeScope _timeScope;
		Databases _databases;
		RecordSetSortBy _sortBy;
		ElementSet _elementSet;
		int _endIdx, _startIdx;
		ComplexCondition _cpxCond;
		_mdCode = req.getMdId();
		_username = req.getUsername();
		_password = req.getPassword();
		_timeScope = req.getTimeScope();
		_databases = req.getDatabases();
		_sortBy = req.getSortBy();
		_elementSet = req.getElementSet();
		_endIdx = req.getRecordSetEndPoint();
		_startIdx = req.getRecordSetStartPoint();
		_cpxCond = req.getQuery();
		/*
		 * 验证用户查询资源库权限
		 */
		AuthPrivInfoVo authPrivInfoVo = (AuthPrivInfoVo)getAuthManageBs().validateAuthPrivInfo(_username, _password);
		// Loaded up front but only the condition path uses this list; the exact path looks
		// databases up one by one.
		List<? extends IDefaultVo> mdbList = getMdbManageBs().findMemoryAllMdbInfo();
		// A missing or empty element set becomes null, so the DAO never receives an empty
		// selection.
		if(_elementSet  == null || _elementSet.getElement() == null || _elementSet.getElement().length < 1){
			_elementSet = null;
		}
		// 精确检索
		if(_mdCode != null && _mdCode.length() == 32){
			// Reached only for a 32-character id, and it needs at least one database id.
			if (_databases == null || _databases.getDatabaseId() == null || _databases.getDatabaseId().length < 1) {
				throw new BusinessRuntimeException(
						0, "未指定元数据库");
			}
			// Only the first listed database is checked for existence and permission here; failing
			// either check rejects the whole request.
			String _mdbid = _databases.getDatabaseId()[0];
			MdbInfoVo _mdbInfoVo = getMdbManageBs().findMemoryMdbInfo(null, _mdbid);
			if(_mdbInfoVo == null){
				throw new BusinessRuntimeException(
						0, new StringBuilder("指定的元数据库[")
								.append(_mdbid).append("]不存在").toString());
			}
			/*
			 *  检查用户查询当前资源库权限
			 */
			if(!getAuthManageBs().checkAuthPriv(authPrivInfoVo, _mdbInfoVo, PrivEnum.METADATA_QUERY)){
				throw new BusinessRuntimeException(
						0, new StringBuilder("用户 [")
								.append(authPrivInfoVo.getAuthName()).append("] 对元数据库 [")
								.append(_mdbid).append("] 没有查询元数据的权限").toString());
			}
			SimpleRecordSet srs = null;
			// Databases are tried in request order. A known one the user may not query is skipped,
			// an unknown one reaches the DAO as null, and the first non-null result ends the loop.
			// Example: ids [A, B], A yields null and B yields a set, so B's set is used.
			for(int k = 0; k < _databases.getDatabaseId().length; k++){
				 MdbInfoVo _curMdbInfoVo = getMdbManageBs().findMemoryMdbInfo(null, _databases.getDatabaseId()[k]);
				 if(_curMdbInfoVo != null && !getAuthManageBs().checkAuthPriv(authPrivInfoVo, _curMdbInfoVo, PrivEnum.METADATA_QUERY))
					 continue;
				 srs = getQueryDao().searchRetrieve(_mdCode, _curMdbInfoVo, _timeScope, _elementSet);
				 if(srs != null)
					 break;
			}
			
			// Both counts are set to 1 whatever number of documents the set holds.
			if(srs != null && srs.getMddocCount() > 0){
	    		resp.setNumberOfRecordsReturned(1);
	    		resp.setTotalNumberOfRecords(1);
	    		RecordSet rs = new RecordSet();
	    		rs.setRecord(srs.getMddocList().toArray(new MetadataDocument[0]));
	    		resp.setRecordSet(rs);
	    		return resp;
	    	}else{
	    		// A null set and an empty set are both reported as missing metadata.
	    		throw new BusinessRuntimeException(
						0, new StringBuilder("指定的元数据[")
								.append(_mdCode).append("]不存在").toString());
	    	}
		}
		List<IDefaultVo> _tmpMdbInfoVos = null;
		// With no database in memory, the response carries zero counts and no record set.
		if(mdbList != null && !mdbList.isEmpty()){
			if (_databases == null || _databases.getDatabaseId() == null || _databases.getDatabaseId().length < 1) {
				/*
				 *  未指定元数据库, 则将内存中存在的所有资源库均参与检索,但检索前过滤用户查询权限
				 */
				_tmpMdbInfoVos = new ArrayList<IDefaultVo>(mdbList);
			}else{
				/*
				 * 指定了元数据库, 则内存中不存在的资源库将导致异常,但检索前过滤用户查询权限
				 */
				_tmpMdbInfoVos = new ArrayList<IDefaultVo>();
				// Each requested id must match an in-memory mdbId, or the request fails. A
				// repeated id adds the same database twice.
				for(int i = 0; i < _databases.getDatabaseId().length; i++){
					boolean mdbFlag = false;
					for(IDefaultVo defaultVo : mdbList){
						if(((MdbInfoVo)defaultVo).getMdbId().equals(_databases.getDatabaseId()[i])){
							_tmpMdbInfoVos.add(defaultVo);
							mdbFlag = true;
							break;
						}
					}
					if(!mdbFlag){
						throw new BusinessRuntimeException(
								0, new StringBuilder("指定的元数据库[")
										.append(_databases.getDatabaseId()[i]).append("]无法识别").toString());
					}
					mdbFlag = false;
				}
			}
			/*
			 * 检阅,过滤用户权限
			 */
			List<MdbInfoVo> _mdbInfoVos = new ArrayList<MdbInfoVo>();
			// Filtering keeps the order of the list, and that order sets the order in which
			// results are filled.
			if(_tmpMdbInfoVos != null && !_tmpMdbInfoVos.isEmpty()){
				for(IDefaultVo defaultVo : _tmpMdbInfoVos){
					MdbInfoVo _mdbInfoVo = (MdbInfoVo)defaultVo;
					if(getAuthManageBs().checkAuthPriv(authPrivInfoVo, _mdbInfoVo, PrivEnum.METADATA_QUERY)){
						_mdbInfoVos.add((MdbInfoVo)defaultVo);
					}
				}
			}
			if(_mdbInfoVos.isEmpty()){
				throw new BusinessRuntimeException(
						0, "用户权限不足，没有可以查询的元数据库。");
			}
			// A sortBy without an access point, or with sort type None, is treated as no sort.
			_sortBy = (_sortBy == null || _sortBy.getAccessPoint() == null
					|| RecordSetSortConstants.constantEnum(_sortBy.getSortType()) == RecordSetSortTypeEnum.NONE) ? null : _sortBy;
			// A bad range or an unparsable configured maximum both surface as a
			// BusinessRuntimeException wrapping the original exception.
			try{
				int maxCount = Integer.parseInt((String) BasicParams.getSystemConfigureInfo().get("metasmart.query.MaxRetrieve"));
				if(_startIdx < 0 || _endIdx < 0 || _startIdx > _endIdx){
					throw new BusinessRuntimeException(0, new StringBuilder("提取元数据的起始位置[")
						.append(_startIdx).append("]或终止位置[").append(_endIdx).append("]无效").toString());
				}
				// A maximum of 0 means no cap. Example: start 10, end 200, maximum 50 gives end
				// 60, so at most 50 records are returned.
				if(_endIdx - _startIdx >= maxCount && maxCount != 0){
					_endIdx = _startIdx + maxCount;
				}
			}catch(Exception e){
				throw new BusinessRuntimeException(0, e);
			}
			ComplexRecordSet crs = new ComplexRecordSet();
			int totalCount = 0;
			// qc is the page size still to be filled across all databases.
			int qc = _endIdx-_startIdx;
			for(IDefaultVo defaultVo : _mdbInfoVos){
				MdbInfoVo _mdbInfoVo = (MdbInfoVo)defaultVo;
				
				// Retrieval stops once qc hits are collected. The offset is the start index minus
				// the matches already counted in earlier databases, never below 0. Example: start
				// 10, first database with 4 matches gives the second database offset 6.
				if (qc > crs.getHitCount()) {
					int offset = _startIdx - totalCount < 0 ? 0 : _startIdx - totalCount;
					int hitCount = crs.getHitCount();
					SimpleRecordSet srs = getQueryDao().searchRetrieve(_cpxCond, _mdbInfoVo, offset, qc-hitCount, _timeScope, _sortBy, _elementSet);
					crs.appendResultSet(srs);
				}
				// The count runs for every permitted database even after the page is full, so the
				// total covers them all.
				totalCount += getQueryDao().searchRetrieve(_cpxCond, _mdbInfoVo, _timeScope);
			}
			resp.setTotalNumberOfRecords(totalCount);
			resp.setNumberOfRecordsReturned(crs.getRetrievedCount());
			// A record set is attached only when at least one document was retrieved.
			if(crs.getRetrievedCount() > 0){
				recordSet = new RecordSet();
				recordSet.setRecord(crs.getMddocList().toArray(new MetadataDocument[0]));
				resp.setRecordSet(recordSet);
			}
		}else{
			resp.setNumberOfRecordsReturned(0);
			resp.setTotalNumberOfRecords(0);
		}
		return resp;
	}
}
