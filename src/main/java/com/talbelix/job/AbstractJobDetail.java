package com.talbelix.job;

import com.talbelix.util.AutoTask;

import org.springframework.scheduling.quartz.JobDetailBean;

/**
 * <P>
 * Description:</br>
 * JobDetailBean 是Spring 为Quartz 提供的一个 JobDetail 工具类对象
 * 
 */
public abstract class AbstractJobDetail extends JobDetailBean {

	/**
	 * Jobs and SameTaskTriggerListener read the task from the JobDataMap "autoTask" entry, not
	 * from this field.
	 */
	private AutoTask autoTask;

	/**
	 * 设置任务信息，并放入 JobDataMap 的 "autoTask" 中
	 * 
	 * @param autoTask
	 */
	public void setAutoTask(AutoTask autoTask) {
		this.autoTask = autoTask;
		// 目前 只有这里 能设置 autoTask
		this.getJobDataMap().put("autoTask",this.autoTask);
	}

	private static final long serialVersionUID = -5982418408791691807L;

}
