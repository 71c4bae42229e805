/*
 * Turns a Job description into an AutoTask and adds, removes or replaces the matching Quartz job
 * through the injected ITaskSchedule. Each public method rejects a null job with
 * IllegalArgumentException, builds the AutoTask with handleSchedulerAllTask, and wraps any later
 * failure in AutoTaskServiceException. Add and update create the JobDetail class named by the job
 * through reflection, name it by task id, group it by task type, and fill its JobDataMap with the
 * AutoTask and with beans taken from the application context. The task schedule and application
 * context must be set before any call.
 */
package com.talbelix.service.impl;

import com.talbelix.job.AbstractJobDetail;
import com.talbelix.service.IAutoTaskService;
import com.talbelix.task.ITaskSchedule;
import com.talbelix.util.AutoTask;
import com.talbelix.util.Job;
import com.talbelix.util.Property;
import com.ms.common.expt.AutoTaskServiceException;

import javax.servlet.ServletContext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

public class AutoTaskServiceImpl implements IAutoTaskService {

	/**
	 * Every add, remove and update goes through this; it stays null until setTaskSchedule is
	 * called.
	 */
	private ITaskSchedule taskSchedule;

	private ServletContext svtContext;

	/**
	 * Looked up for each Property ref, so properties fail if this was never set by the container.
	 */
	private ApplicationContext appContext;

	@Override
	public void addSchedulerTask(Job job) throws AutoTaskServiceException {

		if (job == null) {

			throw new IllegalArgumentException("参数异常!");

		}

		try {
			AutoTask autoTask = handleSchedulerAllTask(job);
			doAddTaskSchedule(autoTask, job);
		} catch (Exception e) {

			// The cause is kept, so a bad class name, a missing bean or a scheduler error all
			// reach the caller as this one checked exception.
			throw new AutoTaskServiceException("调度任务异常", e);
		}

	}

	@Override
	public void removeSchedulerTask(Job job) throws AutoTaskServiceException {

		if (job == null) {

			throw new IllegalArgumentException("参数异常!");

		}

		try {
			AutoTask autoTask = handleSchedulerAllTask(job);
			doRemoveTaskSchedule(autoTask);
		} catch (Exception e) {
			throw new AutoTaskServiceException("调度任务异常", e);
		}

	}

	@Override
	public void updateSchedulerTask(Job job) throws AutoTaskServiceException {

		if (job == null) {

			throw new IllegalArgumentException("参数异常!");

		}

		try {
			AutoTask autoTask = handleSchedulerAllTask(job);
			doUpdateTaskSchedule(autoTask, job);
		} catch (Exception e) {
			throw new AutoTaskServiceException("调度任务异常", e);
		}

	}

	/**
	 * Description:</br>
	 * 实例化 job 指定的 JobDetail 并加入调度
	 * 
	 * @param autoTask
	 * @param job
	 */
	private void doAddTaskSchedule(AutoTask autoTask, Job job) throws Exception {

		// The named class needs a public no-argument constructor and must extend
		// AbstractJobDetail, or newInstance or the cast throws.
		AbstractJobDetail jobDetail = (AbstractJobDetail) (Class.forName(job.getClazz())).newInstance();
		jobDetail.setName(autoTask.getId());
		jobDetail.setGroup(autoTask.getTaskType());
		// Puts the AutoTask under "autoTask" in the JobDataMap, the key SameTaskTriggerListener
		// reads.
		jobDetail.setAutoTask(autoTask);
		// 传递属性参数
		if (job.getProperty() != null) {
			for (Property prop : job.getProperty()) {
				// The property name becomes the map key for the bean its ref names; a name of
				// "treeManageBs" gives the key TestJob reads.
				jobDetail.getJobDataMap().put(prop.getName(), getAppContext().getBean(prop.getRef()));
			}
		}

		getTaskSchedule().addSchedule(autoTask.getId(), autoTask.getTaskType(), autoTask.getCronexprssion(), jobDetail);

	}

	/**
	 * Description:</br>
	 * 从调度中删除任务
	 * 
	 * @param autoTask
	 */
	private void doRemoveTaskSchedule(AutoTask autoTask) throws Exception {

		// Only id and task type identify the job, so removal needs neither the class nor the
		// properties.
		getTaskSchedule().removeSchedule(autoTask.getId(), autoTask.getTaskType());
	}

	/**
	 * Description:</br>
	 * 实例化 job 指定的 JobDetail 并更新调度
	 * 
	 * @param autoTask
	 * @param job
	 */
	private void doUpdateTaskSchedule(AutoTask autoTask, Job job) throws Exception {

		AbstractJobDetail jobDetail = (AbstractJobDetail) (Class.forName(job.getClazz())).newInstance();
		jobDetail.setName(autoTask.getId());
		jobDetail.setGroup(autoTask.getTaskType());
		jobDetail.setAutoTask(autoTask);
		// 传递属性参数
		if (job.getProperty() != null) {
			for (Property prop : job.getProperty()) {
				jobDetail.getJobDataMap().put(prop.getName(), getAppContext().getBean(prop.getRef()));
			}
		}
		// updateSchedule removes the id and type pair and adds it again with this new detail and
		// cron expression.
		getTaskSchedule().updateSchedule(autoTask.getId(), autoTask.getTaskType(), autoTask.getCronexprssion(), jobDetail);
	}

	/**
	 * Description:</br>
	 * 根据 job 生成 AutoTask
	 * 
	 * @param job
	 * @return
	 */
	public AutoTask handleSchedulerAllTask(Job job) throws Exception {

		AutoTask autoTask = new AutoTask();
		// Id and name both come from the task name, so two jobs with the same task name and type
		// map to one Quartz job, and adding the second replaces the first.
		autoTask.setId(job.getTaskName());
		autoTask.setTaskName(job.getTaskName());
		autoTask.setTaskType(job.getTaskType());
		autoTask.setCronexprssion(job.getCron());

		return autoTask;
	}

	public ITaskSchedule getTaskSchedule() {
		return taskSchedule;
	}

	public void setTaskSchedule(ITaskSchedule taskSchedule) {
		this.taskSchedule = taskSchedule;
	}

	public void setApplicationContext(ApplicationContext appContext) throws BeansException {
		this.appContext = appContext;

	}

	@Override
	public void setServletContext(ServletContext svtContext) {
		this.svtContext = svtContext;
	}

	public ServletContext getSvtContext() {
		return svtContext;
	}

	public ApplicationContext getAppContext() {
		return appContext;
	}

}
