/*
 * Holds the system's current stage as a serializable value. It starts as STOPPED until
 * setSystemState changes it, and it performs no check on transitions.
 */
package com.ms.webapp.tools;

import java.io.Serializable;

/**
 * Title: 系统所处的各种状态便利类
 */
public class SystemStageHandler implements Serializable
{
    /* serialVersionUID */
    private static final long serialVersionUID = 5735759236115258472L;
    /* 当前系统状态 */
    private SystemStageEnum systemState = SystemStageEnum.STOPPED;
     /**
      * 取系统当前状态
      */
    public SystemStageEnum getSystemState()
    {
        return systemState;
    }

    public void setSystemState(SystemStageEnum systemState)
    {
        this.systemState = systemState;
    }
}
