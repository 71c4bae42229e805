/*
 * Posts XML records as multipart file uploads to /upload for database UPLD, which is created once
 * per JVM. The response body is a code: "1" for saved, "2" for a malformed or duplicate record,
 * "3" while the service is stopped. Each outcome is checked against two counts: the database's
 * in-memory record count, and a search on access point 10.1.1 for the title.
 */
package com.ms.webapp.tools;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.util.IO;
import org.junit.Before;
import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.dao.IWebSvcQueryDao;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.websvc.server.request.xsd.ComplexCondition;
import com.ms.websvc.server.request.xsd.SimpleCondition;
import com.ms.websvc.server.tools.ComparisonOperatorEnum;
import com.ms.websvc.server.tools.LogicOperatorEnum;

/** J9: an XML record posted to /upload. */
public class XmlFileUploadConverterTest extends WebappTestBase {

	/**
	 * Static so the database is created only once and shared by both tests.
	 */
	private static MdbInfoVo mdb;

	@Before
	public void running() throws Exception {
		runPastLicenceCheck();
		if (mdb == null) {
			mdb = createMetadatabase("UPLD");
		}
	}

	@Test
	public void anUploadedRecordIsSavedFoundAndCounted() throws Exception {
		int count = memoryCount();
		assertEquals("1", upload(record("uploaded", "s")));
		assertEquals(1, titled("uploaded"));
		assertEquals(count + 1, memoryCount());
	}

	@Test
	public void aMalformedOrDuplicateRecordAnswersTwoAStoppedServiceThreeAndNothingIsSaved() throws Exception {
		assertEquals("1", upload(record("twice", "s")));
		// Counted after the first "twice" upload, so every refused upload below must leave the
		// count unchanged.
		int count = memoryCount();
		assertEquals("2", upload("<record><title>broken</title>"));
		// The same title with a different second value is still refused as a duplicate.
		assertEquals("2", upload(record("twice", "other")));
		// Stops every IDefaultBs bean directly, which is how the stopped stage is reached without
		// a shutdown.
		for (IDefaultBs bs : context.getBeansOfType(IDefaultBs.class).values()) {
			bs.setSystemStage(SystemStageEnum.STOPPED);
		}
		try {
			assertEquals("3", upload(record("stopped", "s")));
		} finally {
			// Restarts in finally so that the count checks below, and later tests, run on a
			// running service.
			runPastLicenceCheck();
		}
		assertEquals(0, titled("stopped"));
		assertEquals(1, titled("twice"));
		assertEquals(count, memoryCount());
	}

	private static int memoryCount() {
		// Reads the in-memory record count of UPLD, not a database count, so it shows what the
		// running service holds.
		return context.getBean(IMdbManageBs.class).findMemoryMdbInfo(null, "UPLD").getMtdQuantity();
	}

	private static int titled(String title) {
		SimpleCondition equal = new SimpleCondition();
		equal.setAccessPoint("10.1.1");
		equal.setComparisonOperator(ComparisonOperatorEnum.EQUAL.toString());
		equal.setValue(title);
		ComplexCondition condition = new ComplexCondition();
		condition.setSimpleCondition(new SimpleCondition[] { equal });
		condition.setLogicOperator(LogicOperatorEnum.AND.toString());
		// Searches the database with one EQUAL condition under AND and returns the number of
		// matching records, for example 1 for "uploaded".
		return context.getBean(IWebSvcQueryDao.class).searchRetrieve(condition, mdb, null);
	}

	/** Posts the record as the file of a multipart form, mdbId in the URL. */
	private static String upload(String xml) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + "/upload?mdbId=UPLD").openConnection();
		http.setDoOutput(true);
		// The boundary XYZ must match the delimiters written into the body below.
		http.setRequestProperty("Content-Type", "multipart/form-data; boundary=XYZ");
		try (OutputStream out = http.getOutputStream()) {
			// The form field is Filedata and the part ends in CRLF. The final delimiter carries
			// the trailing "--" that closes the multipart body.
			out.write(("--XYZ\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"record.xml\"\r\n"
					+ "Content-Type: text/xml\r\n\r\n" + xml + "\r\n--XYZ--\r\n").getBytes("UTF-8"));
		}
		// Reads the response body; an error status would throw here instead of returning a code.
		return IO.toString(http.getInputStream(), "UTF-8");
	}
}
