/*
 * Plain checked exception with no error code. It holds a message and an optional cause for a
 * faulty uploaded metadata document.
 */
package com.ms.common.expt;

/**
 * 作为处理用户上传元数据库文档时文件出现错误抛出
 *
 */
public class BadMetadataDocumentException extends Exception {
	private static final long serialVersionUID = -5204168749066740342L;

	public BadMetadataDocumentException(String msg) {
		super(msg);
	}

	public BadMetadataDocumentException(String msg, Throwable e) {
		super(msg, e);
	}
}
