package com.ms.webapp.tools;

/**
 * 用户权限枚举
 * 
 * 枚举顺序与PrivConstants裡面的顺序相对应，阅读起来查勘方便
 */
public enum PrivEnum
{
    /*增加配置表权限*/
    METADATA_ADD,
    /*删除配置表权限*/
    METADATA_DELETE,
    /*修改配置表信息权限*/
    METADATA_UPDATE,
    /*查询配置表信息权限*/
    METADATA_QUERY,
    /*清空配置表信息权限权限*/
    METADATA_CLEAR
}
