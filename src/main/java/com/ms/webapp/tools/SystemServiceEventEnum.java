package com.ms.webapp.tools;

/**
 * Title: 系统服务事件类型枚举
 */
public enum SystemServiceEventEnum
{
    /* GetCapabilities操作 */
    CAPABILITIES_OPERATION,
    /* GetRecords操作 */
    QUERY_OPERATION,
    /* 目录树操作 */
    CATALOG_TREE_OPERATION,
    /* 添加元数据操作 */
    METADATA_ADD_OPERATION,
    /* 修改元数据操作 */
    METADATA_UPDATE_OPERATION,
    /* 删除元数据操作 */
    METADATA_DELETE_OPERATION,
    /*清空元数据操作*/
    METADATA_CLEAR_OPERATION
}
