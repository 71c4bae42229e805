/*
 * Vetoes a firing while another firing of the same AutoTask id is still running. Running ids sit
 * in a static list shared by every listener instance: an id is added when its firing passes the
 * veto check and removed when its trigger completes. Firings whose merged data map has no
 * "autoTask" entry are never vetoed.
 */
package com.talbelix.test;

import com.talbelix.util.AutoTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.quartz.JobExecutionContext;
import org.quartz.Trigger;
import org.quartz.TriggerListener;

/**
 * <P>
 * Description:</br> 只允许一个job 进入job 列表调度列表, 相同的job
 * 
 */
public class SameTaskTriggerListener implements TriggerListener {

	/**
	 * Static, so all listeners share one set of running ids.
	 */
	private static List<String> list = Collections.synchronizedList(new ArrayList<String>());

	private String name;

	public SameTaskTriggerListener(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void triggerFired(Trigger trigger, JobExecutionContext jobExecutionContext) {
	}

	public boolean vetoJobExecution(Trigger trigger, JobExecutionContext jobExecutionContext) {

		Object object = jobExecutionContext.getMergedJobDataMap().get("autoTask");
		if (object != null) {
			AutoTask importTask = (AutoTask) object;

			// the check and the add are one step, so two firings of the task can't both pass
			synchronized (list) {
				if (list.contains(importTask.getId())) {
					return true;
				} else {
					list.add(importTask.getId());
					return false;
				}
			}
		}

		return false;
	}

	public void triggerMisfired(Trigger trigger) {
	}

	public void triggerComplete(Trigger trigger, JobExecutionContext jobExecutionContext, int triggerInstructionCode) {

		Object object = jobExecutionContext.getMergedJobDataMap().get("autoTask");
		if (object != null) {
			AutoTask importTask = (AutoTask) object;
			list.remove(importTask.getId());
		}

	}

}
