/*
 * Extends Spring's DispatcherServlet so that each request first checks whether this servlet's own
 * context still has the root context of the servlet context as its parent. If it does not, the
 * servlet context is reparented and refreshed, and only then is the request dispatched as usual.
 */
package com.ms.common.util;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.ConfigurableWebApplicationContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * 自定义分发器
 * 
 * 
 */
public class CustomDispatcherServlet extends DispatcherServlet {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 704535110710328263L;

	public CustomDispatcherServlet() {
		super();
	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// InitSpringConfigure's re-initialisation (updMetasmartServerConfig) closes this servlet's
		// context with the old root context: it is built again on the new root.
		WebApplicationContext root = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
		ConfigurableWebApplicationContext wac = (ConfigurableWebApplicationContext) getWebApplicationContext();
		// Locked on the servlet so that concurrent requests after a root change refresh only once;
		// later threads find the parent already set.
		synchronized (this) {
			// With no root context registered, the existing context is used unchanged.
			if (root != null && wac.getParent() != root) {
				wac.setParent(root);
				wac.refresh();
			}
		}
		super.service(request, response);
	}
}
