package com.ms.common.util;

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
 * 
 * @FileName : SerialNManageTimer.java 
 * @Title : SerialNManageTimer 
 * <p>Description:软件序列号监听控制
 * 启动类，要求在 web.xml 中加入如下 Listener	
 * <listener>
		<listener-class>com.ms.common.util.InitSpringConfigure</listener-class>
	   </listener>
	其中类文件InitSpringConfigure 包括软件序列号启动和中止的开关
	使用Quartz来控制软件序列号的验证
 */

public class SerialNManageTimer implements Job {

	private static final Logger logger = Logger
			.getLogger(SerialNManageTimer.class);
	
	/**
	 * 任务调度器
	 */
	public static Scheduler scheduler;
	
	/**
	 * 序列号检测任务入口，当前不执行任何操作
	 */
	public void execute(JobExecutionContext context) throws JobExecutionException {
	}

	
	/**
	 * 启动控制参数
	 * @throws SchedulerException
	 * 
	 * @Method: init 
	 * @Return: void
	 */
	private static void init() throws SchedulerException{
	    try {
	    

		// 检测数据抽取的时间
		String[] ectTimes = {"01","00"};	
		// The first run is fixed at 01:00.
		int hour = Integer.parseInt(ectTimes[0]);
		int minute = Integer.parseInt(ectTimes[1]);
		
		// The arguments are second, minute, hour, giving today's date at 01:00:00.
		long aBeginTime = TriggerUtils.getDateOf(0, minute, hour).getTime();	
		
		// 定时器运行时间间隔（分钟）
		long aCycSpace = Long.parseLong("1440");
		
		// First we must get a reference to a scheduler
		SchedulerFactory factory = new StdSchedulerFactory();
		// Without a shutdown in between, a second startup gets the same scheduler. Scheduling the
		// same job name again then throws, and startup fails.
		scheduler = factory.getScheduler();

		// define the job and tie it to this class
		JobDetail jobDetail = new JobDetail("ValidSNJobDetailName",
				"ValidSNJobDetailGroup", SerialNManageTimer.class);

		long tBufferBeginTime = aBeginTime;
		// 1440 minutes × 60 × 1000 = 86,400,000 ms, one run per day.
		long tBufferCycSpace = aCycSpace * 60 * 1000;
		
		// 触发器（trigger） 定义什么时候触发任务（job）
		Trigger trigger = new SimpleTrigger("ValidSNTriggerName",
				"ValidSNTriggerGroup", new Date(tBufferBeginTime), null,
				SimpleTrigger.REPEAT_INDEFINITELY, tBufferCycSpace);

		// Tell quartz to schedule the job using our trigger
		scheduler.scheduleJob(jobDetail, trigger);
	    }catch (SchedulerException e) {
			logger.log(
					Level.WARN,
					"软件序列号监测任务初始化失败:"
							+ e.getMessage(), e);
			//抛出异常
			throw e;
		}
	}
	
	/**
	 * 服务启动
	 * @throws SchedulerException
	 * 
	 * @Method: startup 
	 * @Return: void
	 */
	public static void startup() throws SchedulerException {
		try {
			// 软件序列号监测任务设置初始化
			init();

			// Triggers fire only after start(), so the job must be scheduled before this call.
			scheduler.start();
			
		} catch (SchedulerException e) {
			logger.log(
					Level.WARN,
					"软件序列号监测任务启动失败:"
							+ e.getMessage(), e);
			throw e;
		}
	}
	
	/**
	 * 服务中止
	 * @throws SchedulerException 
	 * 
	 * @Method: shutdown 
	 * @Return: void
	 */
	public static void shutdown() throws SchedulerException{
		try {
			// The guard allows shutdown when startup never ran or when the scheduler is already
			// stopped.
			if (scheduler != null && !scheduler.isShutdown()) {
				scheduler.shutdown();
			}
		} catch (SchedulerException e) {
			logger.log(
					Level.WARN,
					"软件序列号监测任务停止失败:"
							+ e.getMessage(), e);
			throw e;
		}
	}

}
