package com.ms.websvc.server.request.xsd;

/*
 * 查询条件定义，组合条件、简单条件是查询条件的子集。将查询条件作为父类，组合条件、简单条件继承此类。
 */
public class QueryCondition {

}
