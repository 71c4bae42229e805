package com.talbelix.job;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * <P>
 * Description:</br>
 * QuartzJobBean 是 Spring 提供来集成Quartz的工具类 。 重写 executeInternal 方法 是 job 的入口
 * 
 */
public abstract class AbstrackJob extends QuartzJobBean {

	/**
	 * 重写的抽象方法
	 */
	@Override
	public abstract void executeInternal(JobExecutionContext context) throws JobExecutionException;

}
