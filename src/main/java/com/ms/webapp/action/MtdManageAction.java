/*
 * Exports stored metadata XML into zip files under the web application's exptfile directory. Both
 * query methods page through the service in batches whose size comes from the mtd.expt.max.count
 * setting, and each non-empty batch becomes one zip. createZipFile opens the file and writeZipFile
 * adds one entry per record. makeFileName cleans each entry name and makes it unique against a
 * name list that lives for one zip only, so duplicate names are resolved within a zip but not
 * across zips.
 */
package com.ms.webapp.action;

import com.ms.common.frame.action.DefaultAction;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.common.util.BasicParams;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.bs.IServerManageBs;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.ExptFileInfoVo;
import com.ms.webapp.vo.MdbInfoVo;
import com.ms.webapp.vo.MtdInfoVo;

import flex.messaging.FlexContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

public class MtdManageAction extends DefaultAction {
	private static final long serialVersionUID = 3363012892689102883L;
	
	/**
	 * Logger for the WARN messages written before exceptions are rethrown.
	 */
	private Logger logger = Logger.getLogger(getClass());
	private IMtdManageBs mtdManageBs;
	private IServerManageBs serverManageBs;
	private IMdbManageBs mdbManageBs;
	
	public IMtdManageBs getMtdManageBs() {
		return mtdManageBs;
	}

	public void setMtdManageBs(IMtdManageBs mtdManageBs) {
		this.mtdManageBs = mtdManageBs;
	}
	
	public IServerManageBs getServerManageBs() {
		return serverManageBs;
	}

	public void setServerManageBs(IServerManageBs serverManageBs) {
		this.serverManageBs = serverManageBs;
	}

	public IMdbManageBs getMdbManageBs() {
		return mdbManageBs;
	}

	public void setMdbManageBs(IMdbManageBs mdbManageBs) {
		this.mdbManageBs = mdbManageBs;
	}

	@Override
	public IDefaultBs getDefaultBs() {
		return getMtdManageBs();
	}

	/**
	 * 元数据按时间查询
	 * 
	 */
	public List<ExptFileInfoVo> onTimeQuery(MdbInfoVo mdbInfoVo,
			AccPntInfoVo accPntInfoVo, String sDate, String eDate) throws Exception {
		try {
			int firstCount = 0;
			
			// Batch size for every page query; a missing or non-numeric setting throws
			// NumberFormatException before any query runs.
			int maxConut = Integer.parseInt(BasicParams.getSystemConfigureInfo().get("mtd.expt.max.count"));
			
			List<ExptFileInfoVo> exptFileInfoVos = new ArrayList<ExptFileInfoVo>();
			List<MtdInfoVo> mtdInfoVos = new ArrayList<MtdInfoVo>();
			// Date.valueOf needs yyyy-[m]m-[d]d text, otherwise it throws
			// IllegalArgumentException, which is logged and rethrown.
			mtdInfoVos = getMtdManageBs().findMetaByTime(mdbInfoVo, accPntInfoVo, Date.valueOf(sDate),
					Date.valueOf(eDate), firstCount, maxConut);
			if (!mtdInfoVos.isEmpty()) {
				exptFileInfoVos.add(createZipFile(mdbInfoVo.getMdbId(),
						mtdInfoVos));
			}
			// Offset paging that only stops when a query returns nothing. For example, with a
			// batch size of 100 and 250 matches, offsets 0, 100 and 200 each give a zip, and the
			// empty query at offset 300 ends the loop.
			while (!mtdInfoVos.isEmpty()) {
				firstCount += maxConut;
				mtdInfoVos = new ArrayList<MtdInfoVo>();
				mtdInfoVos = getMtdManageBs().findMetaByTime(mdbInfoVo, accPntInfoVo, Date.valueOf(sDate),
						Date.valueOf(eDate), firstCount, maxConut);
				if (!mtdInfoVos.isEmpty()) {
					exptFileInfoVos.add(createZipFile(mdbInfoVo.getMdbId(),
							mtdInfoVos));
				}
			}
			return exptFileInfoVos;
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * 元数据按数量查询
	 * 
	 */
	public List<ExptFileInfoVo> onQuantityQuery(String mdbCode,
			String accpntCode, int sIndex, int eIndex) throws Exception {
		// Runs before the try, so a failure here propagates without the WARN log.
		getServerManageBs().validSystemStage();
		try {
			int maxConut = Integer.parseInt(BasicParams.getSystemConfigureInfo().get("mtd.expt.max.count"));
			
			List<ExptFileInfoVo> exptFileInfoVos = new ArrayList<ExptFileInfoVo>();
			// Index ranges are inclusive. For example, sIndex 1, eIndex 250 and a batch size of
			// 100 give 1-100, 101-200 and 201-250, because Math.min clamps the last upper bound.
			for (int firstIndex = sIndex; firstIndex <= eIndex; firstIndex += maxConut) {
				List<MtdInfoVo> mtdInfoVos = getMtdManageBs().findMetaByQuantity(mdbCode, accpntCode,
						firstIndex, Math.min(firstIndex + maxConut - 1, eIndex));
				// An empty batch means no more records, so the later ranges are not queried.
				if (mtdInfoVos.isEmpty()) {
					break;
				}
				// The database id is fetched again for every batch, by code, to name the zip.
				exptFileInfoVos.add(createZipFile(getMdbManageBs().findMemoryMdbInfo(mdbCode, null).getMdbId(), mtdInfoVos));
			}
			return exptFileInfoVos;
		} catch (Exception e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
	}

	/*********************************************************************************************************
	 * 压缩XML
	 *********************************************************************************************************/
	/**
	 * 创建zip文件
	 * 
	 * @param mdbid
	 * @param mtdInfoVos
	 * @return
	 * @throws IOException
	 */
	@SuppressWarnings("deprecation")
	private ExptFileInfoVo createZipFile(String mdbid,
			List<MtdInfoVo> mtdInfoVos) throws IOException {
		String exptAbsolutePath = FlexContext.getServletContext()
				.getRealPath("/exptfile");
		ZipOutputStream zipStream = null;
		ExptFileInfoVo fileInfoVo = new ExptFileInfoVo();
		try {
			long sysTime = System.currentTimeMillis();
			File rootPaht = new File(exptAbsolutePath);
			if (!rootPaht.exists()) {
				rootPaht.mkdirs();
			}
			// The name is the database id plus the current time in milliseconds, for example
			// mdb01_1700000000000.zip. The returned VO carries only this name and the type, not
			// the directory.
			String zipFileName = mdbid + "_" + sysTime + ".zip";
			File zipFilePaht = new File(exptAbsolutePath + "/" + zipFileName);

			OutputStream outStream = new FileOutputStream(zipFilePaht);
			zipStream = new ZipOutputStream(outStream);
			// 支持中文
			zipStream.setEncoding("GB2312");

			writeZipFile(zipStream, mdbid, mtdInfoVos);
			fileInfoVo.setFileName(zipFileName);
			fileInfoVo.setFileType(".zip");
			return fileInfoVo;
		} catch (IOException e) {
			throw e;
		} finally {
			// Closing the zip stream also closes the file stream, and this runs even when writing
			// fails.
			if (zipStream != null) {
				zipStream.close();
			}
		}
	}

	/**
	 * 写入zip文件
	 * 
	 * @param zipStream
	 * @param mdbid
	 * @param mtdInfoVos
	 * @throws IOException
	 */
	private void writeZipFile(ZipOutputStream zipStream, String mdbid,
			List<MtdInfoVo> mtdInfoVos) throws IOException {
		List<String> nameList = new ArrayList<String>();
		for (MtdInfoVo mtdInfoVo : mtdInfoVos) {
			String mdrid = mtdInfoVo.getMdrid();
			String mdxml = mtdInfoVo.getMdxml();
			String _fileName = mtdInfoVo.getFileName();
			// A null file name falls back to mdrid. Otherwise the name is cut to its first 50
			// characters.
			_fileName = _fileName == null ? mdrid : _fileName
					.length() > 50 ? _fileName.substring(0,50) : _fileName;
			// The name is reserved in nameList before the XML null check, so a skipped record
			// still takes a name.
			String fileName = makeFileName(_fileName, nameList);
			if (mdxml != null) {
				try {
					ZipEntry entry = new ZipEntry(fileName);
					zipStream.putNextEntry(entry);
					// getBytes uses the platform default charset for the XML content.
					zipStream.write(mdxml.getBytes());
					nameList.add(_fileName);
				} catch (IOException e) {
					throw e;
				} finally {
					// The entry is closed in finally so that the next putNextEntry starts from a
					// closed entry.
					zipStream.closeEntry();
				}
			}
		}
	}

	/**
	 * 生成指定长度以内的字符串 makeFileName(字符串, 名字列表)
	 * 
	 * @param _fileName
	 * @param nameList
	 * @return
	 */
	private String makeFileName(String _fileName, List<String> nameList) {
		// Replaces each of the characters \ / : * ? " < > | with an underscore. For example, a:b/c
		// becomes a_b_c.
		_fileName = _fileName.replaceAll("\\\\", "_");
		_fileName = _fileName.replaceAll("\\/", "_");
		_fileName = _fileName.replaceAll("\\:", "_");
		_fileName = _fileName.replaceAll("\\*", "_");
		_fileName = _fileName.replaceAll("\\?", "_");
		_fileName = _fileName.replaceAll("\\\"", "_");
		_fileName = _fileName.replaceAll("\\<", "_");
		_fileName = _fileName.replaceAll("\\>", "_");
		_fileName = _fileName.replaceAll("\\|", "_");
		if (_fileName.length() > 50)
			_fileName = _fileName.substring(0, 50);
		int i = 1;
		String _tmpFileName = _fileName;
		// Adds a counter until the name is free: if a_b_c is already taken, it tries a_b_c[1],
		// then a_b_c[2]. The suffix can push the name past 50 characters.
		while (validFileName(_fileName, nameList)) {
			_fileName = _tmpFileName + "[" + i++ + "]";
		}
		nameList.add(_fileName);
		// The name is stored without the extension, so uniqueness is checked on base names.
		return _fileName + ".xml";
	}

	/**
	 * Returns true when the name is already in the list, that is, when it is taken.
	 */
	private boolean validFileName(String _fileName, List<String> nameList) {
		for (String name : nameList) {
			if (_fileName.equals(name)) {
				return true;
			}
		}
		return false;
	}

}
