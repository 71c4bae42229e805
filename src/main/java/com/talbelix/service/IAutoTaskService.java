package com.talbelix.service;

import com.talbelix.util.Job;
import com.ms.common.expt.AutoTaskServiceException;

import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.ServletContextAware;

/**
 * <P>
 * Description:</br>
 * 增加、删除、修改 调度任务
 * 
 */
public interface IAutoTaskService extends ApplicationContextAware,ServletContextAware {

	/**
	 * Description:</br>
	 * 根据 job 增加调度任务
	 * 
	 * @param job
	 */
	public void addSchedulerTask(Job job) throws AutoTaskServiceException;

	/**
	 * Description:</br>
	 * 根据 job 删除调度任务
	 * 
	 * @param job
	 */
	public void removeSchedulerTask(Job job) throws AutoTaskServiceException;

	/**
	 * Description:</br>
	 * 根据 job 更新调度任务
	 * 
	 * @param job
	 */
	public void updateSchedulerTask(Job job) throws AutoTaskServiceException;

}
