/*
 * Saves a metadata database and one record through the business objects, then reads the stored
 * rows back through Hibernate from the entities made for that database. Both queries find rows by
 * the record code that saveMetadata returns.
 */
package com.ms.system.bs.impl;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

import com.ms.WebappTestBase;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.po.AccPntNumberTypePo;
import com.ms.system.po.XMLDBInfoPo;
import com.ms.webapp.action.MdbManageActionTest;

/** The Oracle stand-in at work: a metadata database's tables and mapping, made while the program runs. */
public class MdbManageBsImplTest extends WebappTestBase {

	@Before
	public void running() throws Exception {
		runPastLicenceCheck();
	}

	@Test
	public void aRecordSavedInANewMetadataDatabaseIsReadBack() throws Exception {
		// nanoTime in base 36, upper-cased, gives each run a fresh database id, so a re-run never
		// meets the tables of an earlier one.
		String mdbId = "M3" + Long.toString(System.nanoTime(), 36).toUpperCase();
		context.getBean(IMdbManageBs.class).save(
				MdbManageActionTest.metadataDatabase(mdbId, "stand-in", MdbManageActionTest.savedStandard()));
		String xml = String.format(MdbManageActionTest.RECORD, "read back");
		String code = context.getBean(IMtdManageBs.class).saveMetadata(mdbId, xml);

		HibernateTemplate hibernate = new HibernateTemplate(context.getBean(SessionFactory.class));
		// The entity name is built from the database id, so it exists only after save has made the
		// mapping for that id.
		List<?> stored = hibernate.find("from " + mdbId + "_XML_PO x where x.mtdInfoPo.code = ?", code);
		assertEquals(xml, ((XMLDBInfoPo) stored.get(0)).getMdxml());
		List<?> numbers = hibernate.find("from " + mdbId + "_NUMBER_PO n where n.mtdInfoPo.code = ?", code);
		// compareTo ignores scale, so 7, 7.0 and 7.00 all pass; the 7 is the size element of
		// RECORD.
		assertEquals(0, new BigDecimal(7).compareTo(((AccPntNumberTypePo) numbers.get(0)).getAttrValue()));
	}
}
