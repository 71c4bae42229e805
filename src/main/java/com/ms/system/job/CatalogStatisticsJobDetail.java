/*
 * Job detail whose constructor binds it to CatalogStatisticsJob, so scheduling it runs that job.
 */
package com.ms.system.job;

import com.talbelix.job.AbstractJobDetail;

public class CatalogStatisticsJobDetail extends AbstractJobDetail {

	private static final long serialVersionUID = -2823542275797880308L;
	
	public CatalogStatisticsJobDetail () {
		super.setJobClass(CatalogStatisticsJob.class);
	}
}
