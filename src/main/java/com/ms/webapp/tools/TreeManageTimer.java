/*
 * Schedules this class as a Quartz job that fires first at a given clock time today and then
 * repeats forever every given number of minutes. startup first builds the job and trigger through
 * init, which stores the scheduler in the static field, and only then starts that scheduler.
 * shutdown later stops the same scheduler. Scheduler failures are logged at WARN and rethrown to
 * the caller.
 */
package com.ms.webapp.tools;

import java.util.Date;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Title: TreeManageTimer
 */

public class TreeManageTimer implements Job
{
    private static final Logger logger = Logger.getLogger(TreeManageTimer.class);
    public static Scheduler scheduler;
    
    @Override
    public void execute(JobExecutionContext context)
            throws JobExecutionException
    {
    }
    
    /**
     * 初始化任务
     * 
     * @param ectTime   执行时间   HH:mm
     * @param ectGrary   执行周期，单位分钟
     * @throws SchedulerException
     */
    private static void init(String ectTime,String ectGrary)
            throws SchedulerException
    {
        try
        {
            String[] ectTimes = ectTime.split(":");
            // ectTime must be in "HH:mm" form. A missing ':' or a non-numeric part throws an
            // unchecked exception that is neither caught nor logged here.
            int hour = Integer.parseInt(ectTimes[0]);
            int minute = Integer.parseInt(ectTimes[1]);
            // getDateOf(second, minute, hour) builds today's date at that time, so "02:30" gives
            // today at 02:30:00.
            long aBeginTime = TriggerUtils.getDateOf(0, minute, hour).getTime();
            long aCycSpace = Long.parseLong(ectGrary);
            SchedulerFactory factory = new StdSchedulerFactory();
            scheduler = factory.getScheduler();
            JobDetail jobDetail = new JobDetail("TreeNodeStatJobDetailName",
                    "TreeNodeStatJobDetailGroup", TreeManageTimer.class);
            // Converts minutes to milliseconds: an ectGrary of "60" gives 60 * 60 * 1000 =
            // 3,600,000 ms between firings.
            long tBufferCycSpace = aCycSpace * 60 * 1000;
            // A null end time together with REPEAT_INDEFINITELY keeps the trigger firing until the
            // scheduler is shut down.
            Trigger trigger = new SimpleTrigger(
                    "TreeNodeStatTriggerName",
                    "TreeNodeStatTriggerGroup",
                    new Date(aBeginTime),
                    null,
                    SimpleTrigger.REPEAT_INDEFINITELY,
                    tBufferCycSpace);
            scheduler.scheduleJob(jobDetail, trigger);
        }
        catch (SchedulerException e)
        {
            logger.log(Level.WARN,"目录树节点数量统计任务初始化失败:"+e.getMessage(),e);
            throw e;
        }
    }

    /**
     * 开始执行任务
     * @throws SchedulerException
     */
    public static void startup(String ectTime,String ectGrary)
            throws SchedulerException
    {
        try
        {
            init(ectTime, ectGrary);
            scheduler.start();
            logger.log(Level.INFO, "目录树节点数量统计任务启动成功...");
            logger.log(Level.INFO, "目录树节点数量统计任务启动成功,开始执行时间为："+ectTime+"……………执行周期为："+ectGrary+"分钟");
        }
        catch (SchedulerException e)
        {
            logger.log(Level.WARN,"目录树节点数量统计任务启动失败:"+e.getMessage(),e);
            throw e;
        }
    }

    /**
     * 停止任务
     * @throws SchedulerException
     */
    public static void shutdown() throws SchedulerException
    {
        try
        {
            // Skips the call when startup never created a scheduler or when it is already shut
            // down, so shutdown can be called more than once.
            if (scheduler != null && scheduler.isShutdown() == false)
            {
                scheduler.shutdown();
            }
        }
        catch (SchedulerException e)
        {
            logger.log(Level.WARN,"目录树节点数量统计任务停止失败:"+e.getMessage(),e);
            throw e;
        }
    }
}
