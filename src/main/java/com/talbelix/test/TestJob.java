/*
 * Sample job that prints a banner and then the system stage from the bean stored under
 * "treeManageBs" in its JobDataMap, which AutoTaskServiceImpl puts there from a property of that
 * name.
 */
package com.talbelix.test;

import com.talbelix.job.AbstrackJob;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.webapp.tools.SystemStageEnum;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TestJob extends AbstrackJob {

	@Override
	public void executeInternal(JobExecutionContext context) throws JobExecutionException {

		System.out.println("======================== TestJob ========================");

		IDefaultBs defaultBs = (IDefaultBs) context.getJobDetail().getJobDataMap().get("treeManageBs");

		SystemStageEnum se = defaultBs.getSystemStage();
		
		System.out.println(se.toString());
		
	}

}
