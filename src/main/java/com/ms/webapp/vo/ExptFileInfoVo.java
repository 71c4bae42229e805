/*
 * Describes one exported file by name and type; the two values are independent, so nothing makes
 * the name end with fileType.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;

/**
 * @说明   导出文件信息 VO
 */
public class ExptFileInfoVo implements IDefaultVo{

	private static final long serialVersionUID = -1516332504028307865L;
	
	/**
	 * 文件名(位于 exptfile 目录下)
	 */
	private String fileName;
	
	/**
	 * 文件类型，如 .zip
	 */
	private String fileType;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	
}
