/*
 * Counts service events in memory. Each call to eventHappened raises the overall total, raises the
 * counter for the event's kind and stamps the time of the last operation. The four
 * metadata-management kinds also stamp a separate last-management time. The time getters return ""
 * until a matching event has been counted, and setters allow every field to be overwritten
 * directly.
 */
package com.ms.webapp.tools;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Title: 记录系统服务状态类
 */
public class SystemServiceStatistics implements Serializable
{
    /* serialVersionUID */
    private static final long serialVersionUID = -4738184497201930741L;

    /* 服务操作总数 */
    private long numTotal = 0;
    /* GetCapabilities操作数 */
    private long numCapabilities = 0;
    /* GetRecords操作数 */
    private long numQuery = 0;
    /* 目录树操作数 */
    private long numCatalogTree = 0;
    /* 添加元数据操作数 */
    private long numMetadataAdd = 0;
    /* 修改元数据操作数 */
    private long numMetadataUpdate = 0;
    /* 删除元数据操作数 */
    private long numMetadataDelete = 0;
    /* 清空元数据操作数 */
    private long numMetadataClear = 0;
    /* 上次操作时间 */
    private String lastOperateTime;
    /*数据管理最后一次操作时间*/
    private String lastOperateTimeMetadataManage;
    
    /**
     * 事件发生
     * 
     * @param evt
     */
    public void eventHappened(SystemServiceEventEnum evt)
    {
        // The total and the last-operation time are updated before the kind is checked. Any event,
        // including null or a kind with no branch, therefore still counts toward numTotal.
        numTotal++;
        lastOperateTime = longTimeToStringTime(System.currentTimeMillis());
        
        if(evt == SystemServiceEventEnum.CAPABILITIES_OPERATION)
        {
            numCapabilities ++ ;
        }
        else if(evt == SystemServiceEventEnum.QUERY_OPERATION)
        {
            numQuery ++;
        }
        else if(evt == SystemServiceEventEnum.CATALOG_TREE_OPERATION)
        {
            numCatalogTree ++;
        }
        else if(evt == SystemServiceEventEnum.METADATA_ADD_OPERATION)
        {
            numMetadataAdd ++;
            // Only add, delete, update and clear events reach this stamp. Capabilities, query and
            // catalog-tree events leave the management time unchanged.
            lastOperateTimeMetadataManage = longTimeToStringTime(System.currentTimeMillis());
        }
        else if(evt == SystemServiceEventEnum.METADATA_DELETE_OPERATION)
        {
            numMetadataDelete ++;
            lastOperateTimeMetadataManage = longTimeToStringTime(System.currentTimeMillis());
        }
        else if(evt == SystemServiceEventEnum.METADATA_UPDATE_OPERATION)
        {
            numMetadataUpdate ++;
            lastOperateTimeMetadataManage = longTimeToStringTime(System.currentTimeMillis());
        }
        else if(evt == SystemServiceEventEnum.METADATA_CLEAR_OPERATION)
        {
            numMetadataClear ++;
            lastOperateTimeMetadataManage = longTimeToStringTime(System.currentTimeMillis());
        }
    }
    
    /**
     * long类型转化为规定格式字符串的日期  'yyyy/MM/dd HH:mm:ss'
     * @param datetime 时间long类型
     * @return  格式化后的日期字符串
     */
    private String longTimeToStringTime(long datetime)
    {
        // Converts the epoch milliseconds using the JVM's default time zone. A new
        // SimpleDateFormat is created on each call, so no formatter is shared between calls.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(datetime);
        // 获取格式化后的日期
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return df.format(calendar.getTime());
    }

    public String getLastOperateTimeMetadataManage()
    {
        // Returns "" while all four management counters are zero, even if a time was set through
        // the setter. Once any of them is non-zero, the stored string is returned, and it may
        // still be null.
        if(numMetadataAdd ==0 && numMetadataDelete == 0 && numMetadataUpdate == 0 && numMetadataClear == 0)
            return "";
        return lastOperateTimeMetadataManage;
    }

    public void setLastOperateTimeMetadataManage(
            String lastOperateTimeMetadataManage)
    {
        this.lastOperateTimeMetadataManage = lastOperateTimeMetadataManage;
    }

    public String getLastOperateTime()
    {
        // Tied to numTotal the same way: the total must be positive before the stored time is
        // shown.
        if(numTotal>0)
            return lastOperateTime;
        else
            return "";
    }

    public void setLastOperateTime(String lastOperateTime)
    {
        this.lastOperateTime = lastOperateTime;
    }

    public long getNumTotal()
    {
        return numTotal;
    }

    /**
     * The per-kind setters overwrite their counters without touching numTotal, so after setters
     * are used the total need not equal the sum of the per-kind counters.
     */
    public void setNumTotal(long numTotal)
    {
        this.numTotal = numTotal;
    }

    public long getNumCapabilities()
    {
        return numCapabilities;
    }

    public void setNumCapabilities(long numCapabilities)
    {
        this.numCapabilities = numCapabilities;
    }

    public long getNumQuery()
    {
        return numQuery;
    }

    public void setNumQuery(long numQuery)
    {
        this.numQuery = numQuery;
    }

    public long getNumCatalogTree()
    {
        return numCatalogTree;
    }

    public void setNumCatalogTree(long numCatalogTree)
    {
        this.numCatalogTree = numCatalogTree;
    }

    public long getNumMetadataAdd()
    {
        return numMetadataAdd;
    }

    public void setNumMetadataAdd(long numMetadataAdd)
    {
        this.numMetadataAdd = numMetadataAdd;
    }

    public long getNumMetadataUpdate()
    {
        return numMetadataUpdate;
    }

    public void setNumMetadataUpdate(long numMetadataUpdate)
    {
        this.numMetadataUpdate = numMetadataUpdate;
    }

    public long getNumMetadataDelete()
    {
        return numMetadataDelete;
    }

    public void setNumMetadataDelete(long numMetadataDelete)
    {
        this.numMetadataDelete = numMetadataDelete;
    }

    public long getNumMetadataClear()
    {
        return numMetadataClear;
    } 
    
    public void setNumMetadataClear(long numMetadataClear)
    {
        this.numMetadataClear=numMetadataClear;
    }
}
