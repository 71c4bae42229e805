/*
 * Exercises the scheduled tasks. The manual tasks from the webapp's task.xml are added, updated,
 * fired, checked by their node counts and removed at shutdown; a second test shows that a job
 * still running is not started again. The first test polls the tree nodes until their quantities
 * arrive; the second uses BlockingJob and static latches to hold one firing open while a second
 * one is tried.
 */
package com.ms.system.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.listeners.JobListenerSupport;

import com.ms.WebappTestBase;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.bs.ITreeManageBs;
import com.ms.webapp.vo.TreeInfoVo;
import com.talbelix.job.AbstractJobDetail;
import com.talbelix.service.IAutoTaskService;
import com.talbelix.task.ITaskSchedule;
import com.talbelix.util.Job;
import com.talbelix.util.XmlBeanHelper;

/** J10: the manual tasks of task.xml, scheduled at service start; CatalogStatisticsJob. */
public class CatalogStatisticsJobTest extends WebappTestBase {

	private Scheduler scheduler;
	private IAutoTaskService autoTaskService;

	@Before
	public void running() throws Exception {
		runPastLicenceCheck();
		scheduler = context.getBean("scheduler", Scheduler.class);
		autoTaskService = context.getBean(IAutoTaskService.class);
	}

	@Test
	public void theStatisticsTaskIsScheduledAtStartCountsEachNodeAndIsRemovedAtShutdown() throws Exception {
		createMetadatabase("STAT");
		IMtdManageBs mtdManageBs = context.getBean(IMtdManageBs.class);
		// Two records share subject alpha and one has beta, which gives the expected counts 2 and
		// 1.
		for (String[] r : new String[][] { { "1", "alpha" }, { "2", "alpha" }, { "3", "beta" } }) {
			mtdManageBs.saveMetadata("STAT", record(r[0], r[1]));
		}
		ITreeManageBs treeManageBs = context.getBean(ITreeManageBs.class);
		// Each node matches access point 10.1.2, the subject, against its value, under the root
		// parent.
		treeManageBs.save(node("STAT-alpha", "alpha"));
		treeManageBs.save(node("STAT-beta", "beta"));

		// what ServerManageBsImpl.startup does after the loaders
		String conf = context.getServletContext().getRealPath("/WEB-INF/conf");
		for (Job job : XmlBeanHelper.getTaskFromXml(conf + "/task.xml", conf + "/task.xsd")
				.getJobdetail().getManaulTask().getJob()) {
			autoTaskService.addSchedulerTask(job);
		}
		assertNotNull(scheduler.getJobDetail("catalogStatistics", "catalog"));
		// The trigger is named group plus job name, catalog + catalogStatistics, and sits in the
		// DEFAULT trigger group.
		assertEquals("0 0 1 * * ?", ((CronTrigger) scheduler.getTrigger("catalogcatalogStatistics", "DEFAULT")).getCronExpression());

		// an update keeps the task's property beans and leaves a job of the same name in another group
		AbstractJobDetail other = new BlockingJobDetail();
		other.setName("catalogStatistics");
		other.setGroup(Scheduler.DEFAULT_GROUP);
		// A job with the same name in DEFAULT, scheduled so far ahead that it never fires during
		// the test.
		context.getBean(ITaskSchedule.class).addSchedule("catalogStatistics", Scheduler.DEFAULT_GROUP, "0 0 1 1 1 ? 2099", other);
		for (Job job : XmlBeanHelper.getTaskFromXml(conf + "/task.xml", conf + "/task.xsd")
				.getJobdetail().getManaulTask().getJob()) {
			autoTaskService.updateSchedulerTask(job);
		}
		assertNotNull(scheduler.getJobDetail("catalogStatistics", Scheduler.DEFAULT_GROUP));
		// Removed by hand, since the update left it in place.
		scheduler.deleteJob("catalogStatistics", Scheduler.DEFAULT_GROUP);

		scheduler.triggerJob("catalogStatistics", "catalog");
		Map<String, Integer> quantities = new HashMap<String, Integer>();
		// Polls every 100 ms for up to 10 s and stops as soon as the collected quantities equal
		// the expected map.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !quantities.equals(expected());) {
			Thread.sleep(100);
			for (IDefaultVo vo : treeManageBs.find()) {
				TreeInfoVo node = (TreeInfoVo) vo;
				if (node.getCname().startsWith("STAT-")) {
					quantities.put(node.getCname(), node.getQuantity());
				}
			}
		}
		assertEquals(expected(), quantities);

		try {
			amf("serverManageAction.shutdown");
		} finally {
			// Shutdown stops the service, so this puts every business object back to RUNNING for
			// the tests that follow, even if the call throws.
			runPastLicenceCheck();
		}
		assertNull(scheduler.getJobDetail("catalogStatistics", "catalog"));
	}

	private static Map<String, Integer> expected() {
		Map<String, Integer> expected = new HashMap<String, Integer>();
		expected.put("STAT-alpha", 2);
		expected.put("STAT-beta", 1);
		return expected;
	}

	private static TreeInfoVo node(String name, String subject) {
		TreeInfoVo node = new TreeInfoVo();
		node.setPid(-1);
		node.setSign(name);
		node.setCname(name);
		node.setMdbid("STAT");
		node.setPoint("10.1.2");
		node.setCvalue(subject);
		return node;
	}

	/**
	 * Static because Quartz creates BlockingJob itself from its class, so the test cannot hand it
	 * fields; the latches are one-shot, so the blocking test works once per class load.
	 */
	static final AtomicInteger runs = new AtomicInteger();
	static final CountDownLatch started = new CountDownLatch(1);
	static final CountDownLatch release = new CountDownLatch(1);

	public static class BlockingJobDetail extends AbstractJobDetail {
		private static final long serialVersionUID = 1L;

		public BlockingJobDetail() {
			setJobClass(BlockingJob.class);
		}
	}

	public static class BlockingJob implements org.quartz.Job {
		public void execute(JobExecutionContext context) {
			runs.incrementAndGet();
			started.countDown();
			try {
				// Waits for the release for at most 10 s, so a test that never releases cannot
				// hold the worker thread for ever.
				release.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		}
	}

	@Test
	public void aFiringOfATaskStillRunningIsVetoed() throws Exception {
		Job job = new Job();
		job.setTaskName("blocking");
		job.setTaskType("test");
		job.setCron("0 0 1 1 1 ? 2099");
		job.setClazz(BlockingJobDetail.class.getName());
		autoTaskService.addSchedulerTask(job);
		final CountDownLatch vetoed = new CountDownLatch(1);
		scheduler.addGlobalJobListener(new JobListenerSupport() {
			public String getName() {
				return "vetoed";
			}

			public void jobExecutionVetoed(JobExecutionContext context) {
				vetoed.countDown();
			}
		});
		try {
			scheduler.triggerJob("blocking", "test");
			assertTrue(started.await(10, TimeUnit.SECONDS));
			// Fired again while the first run still waits, so this firing must be vetoed.
			scheduler.triggerJob("blocking", "test");
			assertTrue(vetoed.await(10, TimeUnit.SECONDS));
			release.countDown();
			assertEquals(1, runs.get());
		} finally {
			// Counting down a latch already at zero does nothing, so this second release is
			// harmless and frees the worker when an assertion failed first.
			release.countDown();
			// the firings' own triggers go once they are done
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
					&& scheduler.getTriggersOfJob("blocking", "test").length > 1;) {
				Thread.sleep(50);
			}
			scheduler.removeGlobalJobListener("vetoed");
			// Removes the job so that it does not stay scheduled for the other tests sharing the
			// server.
			autoTaskService.removeSchedulerTask(job);
		}
	}
}
