package com.ms.common.util;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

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
		// Must call super.init, which stores the config and starts Spring's servlet setup.
		super.init(config);
	}

}
