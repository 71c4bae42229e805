/*
 * Quartz job that takes the tree-management service stored under "treeManageBs" in its job data
 * map and runs its node-quantity update.
 */
package com.ms.system.job;

import com.talbelix.job.AbstrackJob;
import com.ms.system.bs.ITreeManageBs;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class CatalogStatisticsJob extends AbstrackJob {

	protected Logger logger = Logger.getLogger(this.getClass());
	
	@Override
	public void executeInternal(JobExecutionContext jobExecutionContext) throws JobExecutionException {
		ITreeManageBs treeManageBs = (ITreeManageBs) jobExecutionContext.getJobDetail().getJobDataMap().get("treeManageBs");
		try {
			treeManageBs.updNodeMtdQuantity();
		} catch (Exception e) {
			// Any failure, including a null service from a missing map entry, is logged at WARN
			// and swallowed, so Quartz never sees this run fail.
			this.logger.log(Level.WARN, e.getMessage(), e);
		} 
	}
	
}
