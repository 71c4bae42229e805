package com.ms.webapp.tools;

/**
 * Title: 系统所处的各种状态定义(可根据系统需求扩展)<br>
 */
public enum SystemStageEnum
{
    /* 系统处于正常服务状态 */
    RUNNING,
    /* 系统处于停服状态 */
    STOPPED,
    /* 系统处于临时挂起状态，暂停客户的服务 */
    SUSPEND;

    /* 初始化操作，各状态均不需要处理 */
    public void init()
    {
    }
}
