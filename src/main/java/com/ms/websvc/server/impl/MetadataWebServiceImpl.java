/*
 * Exposes four metadata web-service operations (capabilities, query, manage, catalog tree). Each
 * one checks the request, hands it to an injected business object and turns failures into an
 * ExceptionInfo on the response instead of throwing. The steps always run in the same order: a
 * pause check through the server manage object, a protocol-version check that accepts only "3.1"
 * ignoring case, a statistics counter increment, then the delegated call. A container sets the
 * collaborators through setters, and every call shares them.
 */
package com.ms.websvc.server.impl;

import com.ms.common.expt.AuthenticationFailureException;
import com.ms.common.expt.BadRequestException;
import com.ms.common.expt.ServiceNotAvailableException;
import com.ms.common.expt.UnsupportedProtocolException;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.bs.IServerManageBs;
import com.ms.system.bs.IWebSvcCapabilitiesBs;
import com.ms.system.bs.IWebSvcCatalogTreeBs;
import com.ms.system.bs.IWebSvcManageBs;
import com.ms.system.bs.IWebSvcQueryBs;
import com.ms.webapp.tools.SystemServiceEventEnum;
import com.ms.webapp.tools.SystemServiceStatistics;
import com.ms.websvc.server.IMetadataWebService;
import com.ms.websvc.server.request.GetCapabilitiesRequest;
import com.ms.websvc.server.request.GetCatalogTreeRequest;
import com.ms.websvc.server.request.ManageRequest;
import com.ms.websvc.server.request.QueryRequest;
import com.ms.websvc.server.request.xsd.ManageOperationConstants;
import com.ms.websvc.server.request.xsd.ManageOperationEnum;
import com.ms.websvc.server.response.GetCapabilitiesResponse;
import com.ms.websvc.server.response.GetCatalogTreeResponse;
import com.ms.websvc.server.response.ManageResponse;
import com.ms.websvc.server.response.QueryResponse;
import com.ms.websvc.server.response.xsd.ExceptionInfo;
import com.ms.websvc.server.response.xsd.ManageStatusConstants;
import com.ms.websvc.server.response.xsd.ManageStatusEnum;

import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * MetadataWebServiceImpl: MetadataWebService实现类
 */
public class MetadataWebServiceImpl implements IMetadataWebService {

	/**
	 * The logger is looked up from the runtime class, so a subclass logs under its own name.
	 */
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Each business object stays null until its setter is called; the operations read them through
	 * the getters, except the index update in manage, which reads mtdManageBs directly.
	 */
	private IWebSvcQueryBs queryBs;					//查询业务对象
	private IWebSvcManageBs manageBs;				//管理业务对象
	private IServerManageBs serverManageBs;			//服务器管理业务对象
	private IWebSvcCatalogTreeBs catalogTreeBs;		//目录树业务对象
	private IWebSvcCapabilitiesBs capabilitiesBs;	//能力信息业务对象
	private IMtdManageBs mtdManageBs;					//索引管理业务对象

	/**
	 * Returns either the capabilities object built by the business layer or a fresh response
	 * holding only an ExceptionInfo whose name tells the client which check failed.
	 */
	@Override
	public GetCapabilitiesResponse getCapabilities(GetCapabilitiesRequest request) {

		// This empty response carries every early rejection; on success a different object from
		// the business layer is returned instead.
		GetCapabilitiesResponse response = new GetCapabilitiesResponse();

		//服务器暂停判断
		try {
			//判断服务器是否处于暂停状态
			getServerManageBs().validSystemStage();
		} catch (Exception e) {
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg("服务暂停！");
			// Any exception from validSystemStage, whatever its cause, is reported as the service
			// being paused; the original exception is neither logged nor passed on.
			exception.setExceptName(ServiceNotAvailableException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
		
		//协议判断
		if(request.getProtocolVersion() == null || !request.getProtocolVersion().equalsIgnoreCase("3.1")){

			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg("指定的协议版本不支持！");
			// The protocol check sits outside any try, so a null request throws to the caller
			// instead of becoming an ExceptionInfo; the text 3.1 passes, while 3.0, a padded " 3.1
			// " or a null version is rejected.
			exception.setExceptName(UnsupportedProtocolException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
		
		//获取服务器运行信息统计
		SystemServiceStatistics statistics = getServerManageBs().getServerInfo().getSysStatManage();
		//计数
		statistics.eventHappened(SystemServiceEventEnum.CAPABILITIES_OPERATION);
		
		//尝试执行getCapabilities
		try {
			// The counter was already incremented above, so a call that fails here is still
			// counted, while requests rejected by the pause or protocol checks are not.
			return getCapabilitiesBs().getGetCapabilitiesInfo(request);
		} catch (Exception e) {
			
			logger.log(Level.WARN, e.getMessage(), e);
			
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg(e.getMessage());
			// Every capabilities business failure is labelled BadRequestException, with the
			// underlying message copied as the text.
			exception.setExceptName(BadRequestException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
		
	}

	/**
	 * Follows the same pause, protocol and counting steps as getCapabilities, then times the
	 * delegated query.
	 */
	@Override
	public QueryResponse query(QueryRequest request) {

		QueryResponse response = new QueryResponse();
		//服务器暂停判断
		try {
			//判断服务器是否处于暂停状态
			getServerManageBs().validSystemStage();
		} catch (Exception e) {
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg("服务暂停！");
			exception.setExceptName(ServiceNotAvailableException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
		//协议判断
		if((request.getProtocolVersion() == null) || (!request.getProtocolVersion().equalsIgnoreCase("3.1"))){
			
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg("指定的协议版本不支持！");
			exception.setExceptName(UnsupportedProtocolException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
		
		//获取服务器运行信息统计
		SystemServiceStatistics statistics = getServerManageBs().getServerInfo().getSysStatManage();
		//计数
		statistics.eventHappened(SystemServiceEventEnum.QUERY_OPERATION);
		//尝试查询
		try {
			long start = System.currentTimeMillis();
			// If query throws, response still refers to the empty object created at the start, and
			// the catch below fills that one.
			response = getQueryBs().query(request);
			long end = System.currentTimeMillis();
			// Elapsed wall-clock milliseconds: start 1000 and end 1250 logs 250; nothing is logged
			// when query throws.
			logger.log(Level.INFO, "查询用时 [" + (end-start) + "] 毫秒");
			return response;
		} catch (Exception e) {
			
			logger.log(Level.WARN, e.getMessage(), e);
			
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg(e.getMessage());
			// Any failure of the query business call, whatever its type, is reported under the
			// name AuthenticationFailureException.
			exception.setExceptName(AuthenticationFailureException.class.getSimpleName());
			response.setException(exception);
			
			//返回响应
			return response;
		}
		
	}

	/**
	 * The operation type is mapped through ManageOperationConstants.constantEnum and matched
	 * against add, delete, update, clear and UNKNOWN in that order, calling constantEnum again for
	 * each comparison. Unlike the other operations, the counter is incremented inside each branch,
	 * so an unrecognised type is not counted. If constantEnum yields a value that none of the
	 * branches match, the method falls through and returns null.
	 */
	@Override
	public ManageResponse manage(ManageRequest request) {

		ManageResponse response = new ManageResponse();
	
		//服务器暂停判断
		try {
			//判断服务器是否处于暂停状态
			getServerManageBs().validSystemStage();
		} catch (Exception e) {
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg("服务暂停！");
			exception.setExceptName(ServiceNotAvailableException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
		//协议判断
		if(request.getProtocolVersion() == null || !request.getProtocolVersion().equalsIgnoreCase("3.1")){
			
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg("指定的协议版本不支持！");
			exception.setExceptName(UnsupportedProtocolException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
		//尝试管理
		try {

			//获取服务器运行信息统计
			SystemServiceStatistics statistics = getServerManageBs().getServerInfo().getSysStatManage();
			//判断操作类型
			if(ManageOperationConstants.constantEnum(request.getOperationType()) == ManageOperationEnum.METADATA_ADD){
				//处理数据添加
				//计数
				statistics.eventHappened(SystemServiceEventEnum.METADATA_ADD_OPERATION);
				// Add is the only branch that replaces the response with the business layer's
				// result; the index for the request's database is refreshed right after, and if
				// that refresh throws, the catch marks the already saved result as FAILURE.
				response = getManageBs().saveMetadata(request);
				//添加数据后，即时更新索引
				mtdManageBs.updateIndex(request.getDatabaseId());
				//成功
				response.setOperationState(ManageStatusConstants.constantText(ManageStatusEnum.SUCCESS));
				//返回结果
				return response;
			}//判断是否为数据删除
			else if(ManageOperationConstants.constantEnum(request.getOperationType()) == ManageOperationEnum.METADATA_DELETE){
				//处理数据删除
				//计数
				statistics.eventHappened(SystemServiceEventEnum.METADATA_DELETE_OPERATION);
				// For delete, update and clear the fresh response carries only the SUCCESS state,
				// so the client learns nothing beyond whether the call returned normally.
				getManageBs().deleteMetadata(request);
				//成功
				response.setOperationState(ManageStatusConstants.constantText(ManageStatusEnum.SUCCESS));
				//返回结果
				return response;
			}//判断是否为数据更新
			else if(ManageOperationConstants.constantEnum(request.getOperationType()) == ManageOperationEnum.METADATA_UPDATE){
				//处理数据更新
				//计数
				statistics.eventHappened(SystemServiceEventEnum.METADATA_UPDATE_OPERATION);
				getManageBs().updateMetadata(request);
				//成功
				response.setOperationState(ManageStatusConstants.constantText(ManageStatusEnum.SUCCESS));
				//返回结果
				return response;
			}//判断是否为数据库清空
			else if(ManageOperationConstants.constantEnum(request.getOperationType()) == ManageOperationEnum.METADATA_CLEAR){
				//处理数据库清空
				//计数
				statistics.eventHappened(SystemServiceEventEnum.METADATA_CLEAR_OPERATION);
				getManageBs().clearMetadata(request);
				//成功
				response.setOperationState(ManageStatusConstants.constantText(ManageStatusEnum.SUCCESS));
				//返回结果
				return response;
			}//处理非法类型
			else if(ManageOperationConstants.constantEnum(request.getOperationType()) == ManageOperationEnum.UNKNOWN){
				//设置失败状态
				response.setOperationState(ManageStatusConstants.constantText(ManageStatusEnum.FAILURE));
				//创建异常信息
				ExceptionInfo exception = new ExceptionInfo();
				//设置异常信息
				exception.setExceptMsg("请求的操作类型[" + request.getOperationType() + "]无法识别！");
				// The raw operation type is echoed in the message, so a null type appears as the
				// text null.
				exception.setExceptName(BadRequestException.class.getSimpleName());
				response.setException(exception);
				//返回结果
				return response;
			}
			
		} catch (Exception e) {
			// Exceptions from the statistics lookup, the business calls or the index update all
			// land here and are logged at WARN with their stack trace.
			logger.log(Level.WARN, e.getMessage(), e);
			
			//设置失败状态
			response.setOperationState(ManageStatusConstants.constantText(ManageStatusEnum.FAILURE));
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg(e.getMessage());
			// Every manage failure is named IOException regardless of its real type, and the state
			// is set to FAILURE before the fault is attached.
			exception.setExceptName(IOException.class.getSimpleName());
			response.setException(exception);
			// 返回响应
			return response;
		}
		//其他操作类型返回null
		return null;
	}

	/**
	 * Uses the same pause, protocol and counting steps as getCapabilities and times the tree build
	 * the way query times its search.
	 */
	@Override
	public GetCatalogTreeResponse getCatalogTree(GetCatalogTreeRequest request) {
		
		GetCatalogTreeResponse response = new GetCatalogTreeResponse();

		//服务器暂停判断
		try {
			//判断服务器是否处于暂停状态
			getServerManageBs().validSystemStage();
		} catch (Exception e) {
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg("服务暂停！");
			exception.setExceptName(ServiceNotAvailableException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
		
		//协议判断
		if(request.getProtocolVersion() == null || !request.getProtocolVersion().equalsIgnoreCase("3.1")){
			
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg("指定的协议版本不支持！");
			exception.setExceptName(UnsupportedProtocolException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
		
		//获取服务器运行信息统计
		SystemServiceStatistics statistics = getServerManageBs().getServerInfo().getSysStatManage();
		//计数
		statistics.eventHappened(SystemServiceEventEnum.CATALOG_TREE_OPERATION);
				
		//尝试执行getCatalogTree
		try {
			long start = System.currentTimeMillis();
			// As in query, a throw leaves response pointing at the initial empty object, which the
			// catch then fills with the fault.
			response = getCatalogTreeBs().getCatalogTree(request);
			long end = System.currentTimeMillis();
			logger.log(Level.INFO, "查询用时 [" + (end-start) + "] 毫秒");
			return response;
		} catch (Exception e) {
			
			logger.log(Level.WARN, e.getMessage(), e);
			
			//创建异常信息
			ExceptionInfo exception = new ExceptionInfo();
			//设置异常信息
			exception.setExceptMsg(e.getMessage());
			// Catalog-tree failures use the BadRequestException name, matching getCapabilities.
			exception.setExceptName(BadRequestException.class.getSimpleName());
			response.setException(exception);
			//返回响应
			return response;
		}
	}

	//**************************** IoC容器注入**************************//
	
	public IWebSvcQueryBs getQueryBs() {
		return queryBs;
	}

	/**
	 * The setters are the injection points; since the fields are shared by all requests, replacing
	 * a collaborator affects every later call.
	 */
	public void setQueryBs(IWebSvcQueryBs queryBs) {
		this.queryBs = queryBs;
	}

	public IWebSvcManageBs getManageBs() {
		return manageBs;
	}

	public void setManageBs(IWebSvcManageBs manageBs) {
		this.manageBs = manageBs;
	}

	public IWebSvcCatalogTreeBs getCatalogTreeBs() {
		return catalogTreeBs;
	}

	public void setCatalogTreeBs(IWebSvcCatalogTreeBs catalogTreeBs) {
		this.catalogTreeBs = catalogTreeBs;
	}

	public IWebSvcCapabilitiesBs getCapabilitiesBs() {
		return capabilitiesBs;
	}

	public void setCapabilitiesBs(IWebSvcCapabilitiesBs capabilitiesBs) {
		this.capabilitiesBs = capabilitiesBs;
	}

	/**
	 * Every operation calls this getter for both the pause check and the statistics, so this
	 * collaborator must be set before any request arrives.
	 */
	public IServerManageBs getServerManageBs() {
		return serverManageBs;
	}

	public void setServerManageBs(IServerManageBs serverManageBs) {
		this.serverManageBs = serverManageBs;
	}

	/**
	 * mtdManageBs is used only by the add branch of manage, to refresh the index after saving.
	 */
	public void setMtdManageBs(IMtdManageBs mtdManageBs) {
		this.mtdManageBs = mtdManageBs;
	}

	public IMtdManageBs getMtdManageBs() {
		return mtdManageBs;
	}
	
}
