package com.ms.common.expt;

/**
 * 
 * 系统异常等级
 *
 */
public enum ExceptionLevelEnum {

	/**
	 * 重大系统异常，不可恢复
	 */
	SYS_GRAVE_EXPT,

	/**
	 * 一般系统异常，可能恢复
	 */
	SYS_GENERAL_EXPT,

	/**
	 * 单点异常
	 */
	SYS_POINT_EXPT,

}
