/*
 * Guesses a text file's charset from its bytes in a fixed order: a byte-order mark, then an
 * encoding attribute in a leading XML declaration, then strict UTF-8 decoding, with GBK when that
 * fails. readBytes loads the whole file first, so every check works on the same array and a read
 * failure surfaces as IOException before any guess is made.
 */
package com.ms.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @FileName : CharacterEnding.java 
 * @Title : 文件编码检测
 * <p>Description:	检测文本(XML/XSD)文件的字符编码
 */
public class CharacterEnding {

	/**
	 * XML声明中的encoding属性
	 */
	private static final Pattern XML_ENCODING = Pattern
			.compile("^<\\?xml[^>]*?encoding\\s*=\\s*[\"']([A-Za-z0-9._:-]+)[\"']");

	/**
	 * 检测文件的编码方式
	 * 
	 * @param file 文件
	 * @return 编码名称，可直接用于 new String(bytes, charset)
	 * @throws IOException 读取文件失败
	 */
	public static String getFileCharacterEnding(File file) throws IOException {
		byte[] bytes = readBytes(file);

		// 1. BOM. "UTF-16" reads the byte order from the BOM and drops it; "UTF-8" keeps it as
		// U+FEFF at the start of the decoded text.
		if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF
				&& (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
			return "UTF-8";
		}
		if (bytes.length >= 2
				&& (((bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF)
				|| ((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE))) {
			return "UTF-16";
		}

		// 2. XML声明 <?xml ... encoding="..."?>, read as ASCII from the first line
		int headLen = Math.min(bytes.length, 200);
		// ISO-8859-1 maps every byte to one char, so this never fails and the regex sees the raw
		// bytes; the ^ anchor means a declaration after any leading whitespace is not found.
		String head = new String(bytes, 0, headLen, "ISO-8859-1");
		Matcher matcher = XML_ENCODING.matcher(head);
		if (matcher.find()) {
			String encoding = matcher.group(1);
			// An unknown name falls through to the byte check below.
			if (Charset.isSupported(encoding)) {
				return encoding;
			}
		}

		// 3. 无BOM且无声明：合法的UTF-8字节序列按UTF-8，否则按GBK
		try {
			// REPORT makes any malformed or unmappable sequence throw instead of being replaced;
			// pure ASCII and an empty file decode cleanly and come back as UTF-8.
			Charset.forName("UTF-8").newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(bytes));
			return "UTF-8";
		} catch (CharacterCodingException e) {
			return "GBK";
		}
	}

	/**
	 * 读取文件全部字节
	 */
	private static byte[] readBytes(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			// A file that shrinks during reading ends the loop at -1, and the array is then
			// trimmed to the bytes actually read.
			byte[] bytes = new byte[(int) file.length()];
			int off = 0;
			int len;
			// The file is read to its recorded length; bytes appended meanwhile are ignored.
			while (off < bytes.length && (len = in.read(bytes, off, bytes.length - off)) != -1) {
				off += len;
			}
			if (off < bytes.length) {
				byte[] read = new byte[off];
				System.arraycopy(bytes, 0, read, 0, off);
				return read;
			}
			return bytes;
		} finally {
			in.close();
		}
	}
}
