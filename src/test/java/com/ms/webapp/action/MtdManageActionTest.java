/*
 * Saves three records titled a, b and c into a new metadatabase EXPT, then runs the export actions
 * and opens the zip files they write under the webroot's exptfile folder. Each zip entry is
 * checked to hold exactly the record its name points to. The database and its first access point
 * are kept in static fields, so they are created only once per JVM and shared by every test. The
 * time-range test temporarily lowers the per-zip limit in the webapp's SystemConfigure.properties
 * and always writes the shipped bytes back.
 */
package com.ms.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.jetty.util.IO;
import org.junit.Before;
import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.system.bs.IMtdManageBs;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.MdbInfoVo;

/** J6: export of records as zip files in <webroot>/exptfile. */
public class MtdManageActionTest extends WebappTestBase {

	/**
	 * Static because JUnit makes a new instance for each test; a null value means the records have
	 * not been saved yet in this JVM.
	 */
	private static MdbInfoVo mdb;
	/**
	 * The first access point of the database's standard, passed to both export actions.
	 */
	private static AccPntInfoVo title;

	@Before
	public void threeRecordsTitledABC() throws Exception {
		runPastLicenceCheck();
		if (mdb == null) {
			mdb = createMetadatabase("EXPT");
			IMtdManageBs mtdManageBs = context.getBean(IMtdManageBs.class);
			for (String t : new String[] { "a", "b", "c" }) {
				// The content must equal record(t, "s"), because entries() later compares every
				// zip entry with exactly that string.
				mtdManageBs.saveMetadata("EXPT", record(t, "s"));
			}
			title = mdb.getStdInfoVo().getAccPntInfoVos().get(0);
		}
	}

	@Test
	public void onTimeQueryWritesTheRecordsOfTheRangeInZipsOfMaxCountEntries() throws Exception {
		File config = new File(context.getServletContext().getRealPath("/WEB-INF/config/SystemConfigure.properties"));
		// ISO-8859-1 maps every byte to one char and back, so the file can be edited as text and
		// restored byte for byte.
		String shipped = new String(Files.readAllBytes(config.toPath()), StandardCharsets.ISO_8859_1);
		// With a limit of 2 the three records split into zips of 2 and 1. If the shipped line does
		// not read exactly this way, replace changes nothing and the assertion below fails.
		Files.write(config.toPath(), shipped.replace("mtd.expt.max.count=100", "mtd.expt.max.count=2").getBytes(StandardCharsets.ISO_8859_1));
		List<List<String>> zips = new ArrayList<List<String>>();
		try {
			// The range runs from today to tomorrow, which covers the records saved in setup
			// today.
			for (Object file : (List<?>) amf("mtdManageAction.onTimeQuery", mdb, title, LocalDate.now().toString(),
					LocalDate.now().plusDays(1).toString())) {
				zips.add(entries((String) ((Map<?, ?>) file).get("fileName")));
			}
		} finally {
			// Restoring in finally keeps the limit at 100 for later tests, even when the export
			// throws.
			Files.write(config.toPath(), shipped.getBytes(StandardCharsets.ISO_8859_1));
		}
		// Largest zip first, so the result does not depend on the order the action returns its
		// files in; the names inside each zip are already sorted by entries().
		Collections.sort(zips, (x, y) -> y.size() - x.size());
		assertEquals("[[a.xml, b.xml], [c.xml]]", zips.toString());

		// No record was saved in 2000, and the action answers with an empty list rather than an
		// empty zip.
		assertTrue(((List<?>) amf("mtdManageAction.onTimeQuery", mdb, title, "2000-01-01", "2000-01-02")).isEmpty());
	}

	@Test
	public void onQuantityQueryWritesTheRecordsAtTheGivenPositions() throws Exception {
		// Positions 2 to 3 of the saved order are b and c. Two records stay under the shipped
		// limit of 100, so only one zip is written.
		List<?> files = (List<?>) amf("mtdManageAction.onQuantityQuery", mdb.getCode(), title.getCode(), 2, 3);
		assertEquals(1, files.size());
		String name = (String) ((Map<?, ?>) files.get(0)).get("fileName");
		assertTrue(name, name.startsWith("EXPT_"));
		assertEquals("[b.xml, c.xml]", entries(name).toString());
	}

	@Test
	public void shutdownDeletesTheZipFiles() throws Exception {
		// A single position gives one zip, which is enough to watch the delete on shutdown.
		List<?> files = (List<?>) amf("mtdManageAction.onQuantityQuery", mdb.getCode(), title.getCode(), 1, 1);
		File zip = exptFile((String) ((Map<?, ?>) files.get(0)).get("fileName"));
		assertTrue(zip.exists());
		try {
			amf("serverManageAction.shutdown");
		} finally {
			// Runs in finally so later tests in this JVM find the service running again, even if
			// shutdown throws.
			runPastLicenceCheck();
		}
		assertFalse(zip.exists());
	}

	private static File exptFile(String name) {
		return new File(context.getServletContext().getRealPath("/exptfile"), name);
	}

	/** The zip's entry names, each entry checked to hold its record. */
	private static List<String> entries(String zipName) throws Exception {
		List<String> names = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(exptFile(zipName))) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				// The entry's name without ".xml" is the record's title. For example, "b.xml" must
				// hold record("b", "s").
				String xml = IO.toString(zip.getInputStream(entry), "UTF-8");
				assertEquals(record(entry.getName().replace(".xml", ""), "s"), xml);
				names.add(entry.getName());
			}
		}
		// Sorted so that callers can compare against a fixed string whatever order the zip stores
		// its entries in.
		Collections.sort(names);
		return names;
	}
}
