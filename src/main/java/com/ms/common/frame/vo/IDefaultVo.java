package com.ms.common.frame.vo;

import java.io.Serializable;

/**
 * 默认的值对象父类
 * 
 * 
 */
public interface IDefaultVo extends Serializable {

}
