/*
 * Static helpers that turn strings, files, streams, readers and XML text into other forms, plus a
 * converter for Flex collections; no method keeps state between calls. The stream and file readers
 * gather bytes or chars into an in-memory buffer and decode them once at the end, closing what
 * they opened in finally blocks. Several of them replace a caught IOException or DocumentException
 * with a new one that carries a fixed message. Both XML readers get their parser from
 * createSafeReader, so external entity and DTD loading are turned off where the parser supports
 * it.
 */
package com.ms.common.util;

import flex.messaging.io.ArrayCollection;
import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.translator.ASTranslator;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * @FileName : HelperTools.java 
 * @Title : 工具类
 * <p>Description:	各种常用的帮助方法
 */
public class HelperTools {

	/**
	 * 长度大于3的字符串整体转成大写，否则原样返回
	 * 
	 * @param str
	 * @return
	 */
	public static String getNewStr(String str) {
		// Null, empty and strings of up to three chars come back unchanged, so "ab" stays "ab",
		// while "abcd" becomes "ABCD" through the copy below, upper-cased in the default locale.
		if (str == null || str.equals("") || str.length() <= 3)
			return str;
		String newStr = "";
		newStr += str.substring(0, str.length());
		return newStr.toUpperCase();

	}

	
	
	/**
	 * @Method	: getValueStr 
	 * @return  : String
	 * @param 	: Object value
	 * @throws 	: IllegalArgumentException
	 * @Description	: 可插拔转换String
	 */
	public static String getValueStr(Object value) {
		// Null maps to null, not to the text "null".
		if (value == null)
			return null;
		if (value instanceof Long) {
			return value.toString();
		}
		if (value instanceof Float) {
			return value.toString();
		}
		if (value instanceof Double) {
			return value.toString();
		}
		if (value instanceof String) {
			return (String) value;
		}
		if (value instanceof Integer) {
			return value.toString();
		}
		if (value instanceof BigDecimal) {
			return value.toString();
		}
		// Dates keep only year, month and day, formatted in the default time zone; the time of day
		// is dropped.
		if (value instanceof Date) {
			return new SimpleDateFormat("yyyy-MM-dd").format(value);
		}
		if (value instanceof java.sql.Date) {
			return new SimpleDateFormat("yyyy-MM-dd").format(value);
		}
		// Any other type, such as Boolean, is rejected here.
		throw new IllegalArgumentException("未知的数据类型！");
	}

	/**
	 * @Method	: stringToFile 
	 * @return	: void
	 * @param 	: String string
	 * 				String filePath
	 * @throws 	: FileNotFoundException
	 * @Description	: 将字符串逐行去除首尾空白后写入文件
	 */
	public static void stringToFile(String string, String filePath)
			throws FileNotFoundException {
		PrintWriter print = null;
		try {
			// The target file is created or truncated, and PrintWriter over a bare stream encodes
			// with the platform default charset and line separator.
			print = new PrintWriter(new FileOutputStream(new File(filePath)));
			int x = 0;
			// x marks the start of the current line, and each '\n' closes a segment that is
			// trimmed, which also drops a '\r' before it; "a \n b" writes the lines "a" and "b".
			for (int i = 0; i < string.length(); i++) {
				if (string.charAt(i) == '\n') {
					print.println(string.substring(x, i).trim());
					x = i + 1;
				}
			}
			// The text after the last newline is always written, so input ending in '\n' gives a
			// final empty line and an empty string gives one empty line.
			print.println(string.substring(x, string.length()).trim());

			
		} catch (FileNotFoundException e) {
			throw e;
		} finally{
			if(print != null){
				print.close();
			}
		}
	}
	/**
	 * @Method	: fileToString 
	 * @return	: String
	 * @param 	: File file
	 * @throws 	: IOException
	 * @Description	: File文件转换为String
	 */
	public static String fileToString(File file) throws IOException {
		BufferedReader bufReader = null;
 
		try{
			StringBuffer stringBuf = new StringBuffer();
			// FileReader decodes with the platform default charset.
			bufReader = new BufferedReader(new FileReader(file));

			String temp = bufReader.readLine();
			while (temp != null) {
				// readLine strips line terminators, so every line is rejoined with '\n' whatever
				// endings the file had.
				stringBuf.append(temp + '\n');
				temp = bufReader.readLine();
			}
			// The trim removes whitespace at both ends of the whole text, including the last '\n'
			// and any blank lines at the start or end.
			return stringBuf.toString().trim();
		}catch(FileNotFoundException e){
			throw e;
		}catch(IOException e){
			throw e;
		}
		finally {
			if(bufReader != null){
				bufReader.close();
			}
			
		}
	}

	/**
	 * 将 文件转换为 Byte数组
	 * 
	 * @param file
	 * @return
	 * @throws IOException 
	 */
	public static byte[] fileToBytes(File file) throws IOException {
		byte[] bufMetadata = null;
		RandomAccessFile fileReader = null;
		
		try {
			// A null path, a missing file or a directory returns null, not an empty array.
			if (file != null && file.isFile()) {
				fileReader = new RandomAccessFile(file.getPath(), "r");
				// The array is sized to the file length when it is opened, and one read call is
				// made into it.
				int nFileLen = (int) fileReader.length();
				bufMetadata = new byte[nFileLen];
				fileReader.read(bufMetadata);
			}
			
		} catch (IOException e) {
			throw e;
		}finally{
			if (fileReader != null){
				fileReader.close();
			}
		}
		return bufMetadata;
	}

	
	/**
	 * 将输入流按指定的编码方式转换成字符串
	 * @param in
	 * @param charset
	 * @return
	 * @throws IOException
	 */
	public static String inputStreamToString(InputStream in, String charset) throws IOException{
		
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// 返回流中第一个字节的表示值，如果无更多输入数据可用，则返回 -1。
			int i = -1;
			// Reads one byte per call; the stream is not closed here, so the caller keeps
			// ownership of it.
			while ((i = in.read()) != -1) {
				//将byte字节的数据写入到此数据的其他流
				baos.write(i);
			}
			//按指定编码将字节转换为字符串
			return baos.toString(charset);
		} catch (IOException e) {
			// A read failure, or an unknown charset name (UnsupportedEncodingException is an
			// IOException), is rethrown as a new IOException with this fixed message.
			throw new IOException("读取文件失败！");
		}finally {
			if (baos != null) {
				baos.close();
			}
		}
	}
	
	/**
	 * 将文件输入流转换成String字符串，使用平台默认的编码方式
	 * @param in
	 * @return
	 * @throws IOException
	 * @throws DocumentException
	 */
	public static String inputStreamToString(InputStream in)
			throws IOException, DocumentException{

		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// 返回流中第一个字节的表示值，如果无更多输入数据可用，则返回 -1。
			int i = -1;
			byte[] bytes = new byte[2048];
			// Up to 2048 bytes arrive per call, and only the i bytes actually read are copied.
			while ((i = in.read(bytes)) != -1) {
				//将byte字节的数据写入到此数据的其他流
				baos.write(bytes, 0, i);
			}
			//按平台默认编码将字节转换为字符串
			return baos.toString();
		} catch (IOException e) {
			throw new IOException("读取文件失败！");
		} finally {
			if (baos != null) {
				baos.close();
			}

			// Unlike the overload that takes a charset, this one also closes the caller's stream.
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * 创建不加载外部实体的XML解析器
	 * @return
	 */
	private static SAXReader createSafeReader() {
		SAXReader reader = new SAXReader();
		// All three features sit in one try, so if the parser rejects one, the features after it
		// stay at their defaults.
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// 解析器不支持这些特性时沿用默认设置
		}
		return reader;
	}

	/**
	 * 将有效的XML文件流文件转换成为字符串,同时对XML文件流的格式转换为有效格式
	 * @param xmlStream
	 * @return
	 * @throws DocumentException
	 */
	public static String xmlInputStreamToString(InputStream xmlStream) throws DocumentException {
		try{
			//解析XML文件
			SAXReader reader = createSafeReader();
			// The parsed tree is serialized again by asXML, so the result is dom4j's rendering and
			// not the original text.
			Document document = reader.read(xmlStream);
			//返回XML文本
			return document.asXML();
		}catch(DocumentException e){
			throw new DocumentException("XML流文件异常!");
		}
	}
	
	/**
	 * 将Reader合法文件转换成String字符串
	 * @param reader
	 * @param charset
	 * @return
	 * @throws IOException 
	 */
	public static String ReaderToString(Reader reader, String charset) throws IOException{
		CharArrayWriter baos = null;
		try {
			baos = new CharArrayWriter();
			//返回流中第一个字符的表示值，如果无更多输入数据可用，则返回 -1。
			int i = -1;
			// Characters are copied one at a time; the Reader is not closed here.
			while ((i = reader.read()) != -1) {
				// 将字符写入字符数组（Reader已按其编码解码）
				baos.write(i);
			}
			return baos.toString();
		} catch (IOException e) {
			throw new IOException("读取文件失败！");
		} finally {
			if (baos != null) {
				baos.close();
			}							
		}	
	}
	/**
	 * 自动检测File文件编码方式，并按照编码方式将File文件转换成String字符串
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static String inputStreamToStringAutoCharset(File file)	throws IOException{
			
		InputStream in = null;
		ByteArrayOutputStream baos = null;
		try {
			//检测文件的编码方式
			String character = CharacterEnding.getFileCharacterEnding(file);
			
			in = new FileInputStream(file);
			//此类实现了一个输出流，其中的数据被写入一个字节数组。
			baos = new ByteArrayOutputStream();
			// 返回流中第一个字节的表示值，如果无更多输入数据可用，则返回 -1。
			int i = -1;
			// The bytes are decoded at the end with the charset name that CharacterEnding
			// returned.
			byte[] bytes = new byte[2048];
			while ((i = in.read(bytes)) != -1) {
				//将byte字节的数据写入到此数据的其他流
				baos.write(bytes, 0, i);
			}
			//按检测到的编码将字节转换为字符串
			return baos.toString(character);
		} catch (IOException e) {
			// This also covers a detected charset name that the JVM does not know.
			throw new IOException("读取文件失败！");
		} finally {
			if (baos != null) {
				baos.close();
			}

			if (in != null) {
				in.close();
			}
		}
	}
	
	/**
	 * 检索XML文本中对应路径元素的文本值
	 * @param attrPath
	 * @param xmlStr
	 * @return
	 * @throws DocumentException
	 * @throws IOException
	 */
	public static List<String> getXMLAttrValue(String attrPath,String xmlStr) throws DocumentException, IOException{
		// 获取元素数据
		Reader xmlReader = new StringReader(xmlStr);
		// 解析XML
		SAXReader reader = createSafeReader();
		// The path gets "//" in front so it matches at any depth; "title" finds every title
		// element in the document.
		Document document = reader.read(xmlReader);
		// 查找对应元素
		List<?> nodeList = document.selectNodes("//"+attrPath);
		// 对应元素的文本值列表
		List<String> valueList = new ArrayList<String>();
		// 判断是否找到对应元素
		if(!nodeList.isEmpty()){
			for(Object node:nodeList){
				// Each node is cast to Element, so the path must select elements; getText returns
				// the element's own text.
				String strValue = ((Element) node).getText();
				valueList.add(strValue);
			}
		// 未找到元素时返回只含 null 的列表
		}else{
			// When nothing matches, the list holds a single null and is never empty, so callers
			// must check get(0) for null.
			valueList.add(null);
		}
	
		// 关闭读取流
		xmlReader.close();
		
		return valueList;
	}
	
	/**
	 * 转换ArrayCollection的ArrayList为JavaBean Vo类的列表
	 * 
	 * @param arrColl
	 * @param clazz
	 * @return
	 */
	public static ArrayList<Object> convertArrayCollection(
			ArrayCollection arrColl, Class<?> clazz) {
		ArrayList<Object> objectArray = new ArrayList<Object>();
		ASTranslator ast = new ASTranslator();
		// Every item must be an ASObject; setting its type to the class name lets ASTranslator
		// build a clazz instance, and the output keeps the input order.
		for (int i = 0; i < arrColl.size(); i++) {
			Object objectVo = new Object();
			ASObject aso = new ASObject();
			aso = (ASObject) arrColl.get(i);
			aso.setType(clazz.getName());
			objectVo = ast.convert(aso, clazz);
			objectArray.add(objectVo);
		}
		return objectArray;
	}
}
