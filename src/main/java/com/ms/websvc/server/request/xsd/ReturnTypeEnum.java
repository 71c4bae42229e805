package com.ms.websvc.server.request.xsd;

/**
 * 返回结果类型
 *  ReturnTypeEnum object 返回java对象
 *  ReturnTypeEnum xml 返回xml报文的json对象
 */
public enum ReturnTypeEnum {
	/**
	 * Constants are lowercase, so valueOf accepts only "object" or "xml" exactly.
	 */
	object,xml;
}
