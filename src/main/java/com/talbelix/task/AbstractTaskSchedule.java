/*
 * Wraps a Quartz Scheduler with add, remove and update operations keyed by job name and group,
 * leaving doSchedule to subclasses. Adding first looks for a job with the same name and group and
 * removes it, so a repeat add replaces the old job and its trigger. The cron variant takes a
 * prepared JobDetailBean; the simple-trigger variant builds its own JobDetail in the default
 * group. Update is a remove followed by an add. setScheduler must be called before any other
 * method.
 */
package com.talbelix.task;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.springframework.scheduling.quartz.CronTriggerBean;
import org.springframework.scheduling.quartz.JobDetailBean;
import org.springframework.scheduling.quartz.SimpleTriggerBean;

public abstract class AbstractTaskSchedule implements ITaskSchedule {

	private Logger logger = Logger.getLogger(getClass());

	private Scheduler scheduler;

	public abstract void doSchedule() throws Exception;

	public void setScheduler(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void removeSchedule(String taskName) throws Exception {
		try {
			// The existence check makes removing an absent job do nothing instead of failing.
			if (scheduler.getJobDetail(taskName, Scheduler.DEFAULT_GROUP) != null) {
				scheduler.deleteJob(taskName, Scheduler.DEFAULT_GROUP);
				scheduler.unscheduleJob(taskName, Scheduler.DEFAULT_GROUP);
			}
		} catch (Exception e) {
			// Logged at WARN and then rethrown, so callers still see the failure.
			logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}

	}

	@Override
	public void removeSchedule(String taskName, String group) throws Exception {

		try {
			if (scheduler.getJobDetail(taskName, group) != null) {
				scheduler.deleteJob(taskName, group);
				scheduler.unscheduleJob(taskName, group);
			}
		} catch (Exception e) {
			logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}

	}

	@Override
	public void updateSchedule(String jobName, String group, String cronExpression, JobDetailBean bean) throws Exception {

		removeSchedule(jobName, group);
		addSchedule(jobName, group, cronExpression, bean);

	}

	@Override
	public void addSchedule(String jobName, Date startDate, String triggerName, int startDaly, int repeatCount, int repeatInterval, Object jobObject,
			Collection<?> list, HashMap<?, ?> map) throws Exception {

		// Only the class of jobObject is used; Quartz makes its own instance of that class each
		// time the job fires.
		JobDetail jobDetail = new JobDetail(jobName, Scheduler.DEFAULT_GROUP, jobObject.getClass());

		if (list != null) {
			jobDetail.getJobDataMap().put("LIST", list);
		}

		if (map != null) {
			jobDetail.getJobDataMap().put("MAP", map);
		}

		// The running job can reach the scheduler under "SCHEDULE" and its own name under
		// "TaskName".
		jobDetail.getJobDataMap().put("SCHEDULE", scheduler);
		jobDetail.getJobDataMap().put("TaskName", jobName);

		SimpleTriggerBean trigger = new SimpleTriggerBean();
		trigger.setStartTime(startDate);
		trigger.setName(triggerName);
		// startDaly is in milliseconds and counts from when afterPropertiesSet runs below.
		trigger.setStartDelay(startDaly);
		trigger.setRepeatCount(repeatCount);

		trigger.setJobDetail(jobDetail);
		trigger.setRepeatInterval(repeatInterval);
		// the bean's initialisation, which applies the start delay (from now)
		trigger.afterPropertiesSet();

		if (scheduler.getJobDetail(jobName, Scheduler.DEFAULT_GROUP) != null) {
			removeSchedule(jobName);
			scheduler.scheduleJob(jobDetail, trigger);
		} else {
			scheduler.scheduleJob(jobDetail, trigger);
		}

	}

	/**
	 * Description:</br>
	 * 
	 * @param jobName
	 * @param group
	 * @param cronExpression
	 * @param bean
	 * @throws Exception
	 */
	@Override
	public void addSchedule(String jobName, String group, String cronExpression, JobDetailBean bean) throws Exception {

		CronTriggerBean cronTriggerBean = new CronTriggerBean();
		// The trigger name joins group and job name with no separator: group "report" and job
		// "daily" give "reportdaily".
		cronTriggerBean.setName(group + jobName);
		cronTriggerBean.setJobDetail(bean);
		cronTriggerBean.setCronExpression(cronExpression);

		// An existing job with this name and group is removed before scheduling, which keeps one
		// job per name and group.
		if (scheduler.getJobDetail(jobName, group) != null) {
			removeSchedule(jobName, group);
			scheduler.scheduleJob(bean, cronTriggerBean);
		} else {
			scheduler.scheduleJob(bean, cronTriggerBean);
		}

	}
}
