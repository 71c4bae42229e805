/*
 * Concrete task schedule whose doSchedule only prints a banner; all scheduling work comes from
 * AbstractTaskSchedule.
 */
package com.talbelix.task.impl;

import com.talbelix.task.AbstractTaskSchedule;
import com.talbelix.task.ITaskSchedule;

public class TaskScheduleImpl extends AbstractTaskSchedule implements ITaskSchedule {

	@Override
	public void doSchedule() throws Exception {
		System.out.println("------------------- TaskScheduleImpl --------------------");

	}

}
