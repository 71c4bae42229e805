/*
 * Job detail whose constructor sets TestJob as the job class Quartz runs.
 */
package com.talbelix.test;

import com.talbelix.job.AbstractJobDetail;

public class TestJobDetail extends AbstractJobDetail {

	private static final long serialVersionUID = -2823542275797880308L;
	
	public TestJobDetail() {
		super.setJobClass(TestJob.class);
	}

}
