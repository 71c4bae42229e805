/*
 * A Spring root-context listener that, on each initialization, first runs the destroy step, then
 * clears any root context attribute still present and loads a new context. Only when no root
 * context was found does it also start the SerialNManageTimer schedule, and it logs scheduler
 * failures without rethrowing them.
 */
package com.ms.common.util;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.quartz.SchedulerException;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

/**
 * @File Name : InitSpringConfigure.java
 * @Description:  Listener 监听Spring 配置文件
 * <p>
 * SpringConfigure Listener
 * </p>
 */

public class InitSpringConfigure extends ContextLoaderListener {

	protected Logger logger = Logger.getLogger(this.getClass());
	private ServletContext context =null;

	public InitSpringConfigure() {

	}

	/**
	 * Only this constructor sets the context that the no-argument contextInitialized relies on.
	 */
	public InitSpringConfigure(ServletContext context) {
		this.context = context;
	}
	
	/**
	 * @Method	: contextInitialized 
	 * @return  : void
	 * @Description	: 执行发布web应用时候的动作
	 */
	public void contextInitialized() {
		// After the default constructor, context is null and ServletContextEvent rejects a null
		// source with IllegalArgumentException.
		ServletContextEvent event = new ServletContextEvent(this.context);
		contextInitialized(event);
	}

	/**
	 * 执行发布web应用时候的动作,
	 */
	public void contextInitialized(ServletContextEvent event) {
		
		//执行销毁事件
		contextDestroyed(event);
		
		ServletContext context = event.getServletContext();
		WebApplicationContext applicationContext = (WebApplicationContext) context
				.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
		logger.info("Initialize SessionFactory Starting...");

		if (applicationContext != null) {
			// ContextLoader will not start while this attribute already holds a context, so it is
			// removed before reloading.
			context.removeAttribute(XmlWebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
			super.contextInitialized(event);
		} else {
			super.contextInitialized(event);
			//启动时间监听
			startValidSerialNMTimer();
		}
		
		logger.info("Initialize SessionFactory Success!");
		
	}

	/**
	 * 执行撤销Web应用时候的动作
	 */
	public void contextDestroyed(ServletContextEvent event) {
		super.contextDestroyed(event);
	}

	
	/**
	 * 开启软件序列号监测任务
	 */
	private void startValidSerialNMTimer(){
	    try {
			SerialNManageTimer.startup();
		} catch (SchedulerException e) {
			// Only a warning is logged, so startup goes on without the schedule.
			logger.log(Level.WARN, e.getMessage(), e);
		}	
	}
	
	/**
	 * 停止软件序列号监测任务
	 */
	private void shutdownValidSerialNMTimer(){
	    try {
	    	SerialNManageTimer.shutdown();
		} catch (SchedulerException e) {
			logger.log(Level.WARN, e.getMessage(), e);
		}	
	}
	
}
