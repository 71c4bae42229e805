package com.ms.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 
 * @FileName : PropertiesUtil.java 
 * @Title : PropertiesUtil
 * <p>Description:	通过Properties来读取properties相关属性
 */
public class PropertiesUtil {
	
    // the file an instance was loaded from; null when it was loaded from a stream
	private File propFile;

    protected static Logger logger = Logger.getLogger(PropertiesUtil.class);

    /**
     * 属性集
     */
    private Properties props;
    
    /**
     * @Method	: loadFilePath 
     * @return  : PropertiesUtil
     * @param 	: String filePath
     * @throws 	: IOException
     * @Description	: 通过文件路径加载properties配置文件
     */
    public static PropertiesUtil loadFilePath(String filePath) throws IOException {
	// The constructors are private, so instances are created only through these two factories.
	return new PropertiesUtil(filePath);
    }
    
    /**
     * @Method	: loadStream 
     * @return  : PropertiesUtil
     * @param 	: InputStream ips
     * @throws 	: IOException
     * @Description	: 通过流来加载properties配置文件
     */
    public static PropertiesUtil loadStream(InputStream ips) throws IOException {
	    // The stream is always closed after loading, whether the load succeeds or fails, so
	    // callers must not reuse it.
	    return new PropertiesUtil(ips);
    }
   
    /**
     * @Method	: PropertiesUtil 
     * @param 	: InputStream ips
     * @throws 	: IOException
     * @Description	: 通过输入流创建，加载后关闭流
     */
    private PropertiesUtil(InputStream ips) throws IOException {
	try{
		//加载配置文件
		loadPropertieStream(ips);
	}catch(IOException e){
		logger.log(Level.WARN,e.getMessage(),e);
		throw e;
	}
    }
    
    private PropertiesUtil(String filePath) throws IOException {
	try{
		File file = new File(filePath);
		propFile = file;
		// A missing file throws FileNotFoundException here, and it is logged and rethrown like a
		// load failure.
		InputStream ips = new FileInputStream(file);	
		loadPropertieStream(ips);
	}catch(IOException e){
		logger.log(Level.WARN,e.getMessage(),e);
		throw e;
	}
       
    }
    
    /**
     * @Method	: loadPropertieStream 
     * @return	: void
     * @param 	: InputStream ips
     * @throws 	: IOException
     * @Description	: 通过输入流来加载properties配置文件
     */
    private void loadPropertieStream(InputStream ips) throws IOException {
	Properties dbProp = new Properties();
	try {
	    dbProp.load(ips);	    
	    // props is set only after a complete load. A failed load throws from the constructor, so
	    // no partly loaded instance exists.
	    props = dbProp;
	} catch (IOException ex) {
	    logger.log(Level.WARN,ex.getMessage(),ex);
	    throw ex;
	}finally{
	    ips.close();
	}
    }
    
    /**
     * @Method	: writePropFile 
     * @return  : void
     * @param 	: String propFilePath
     * 				String titleInfo
     * @throws 	: IOException
     * @Description	: 将参数值写入到配置文件
     */
    public static void writePropFile(String propFilePath, String titleInfo,
    								Map<String , String> params) throws IOException{
	FileOutputStream output = null;
	try{
		Properties props = new Properties();
		for(String key:params.keySet()){
			// Properties rejects null, so a null key or value in params throws
			// NullPointerException.
			props.setProperty(key, params.get(key));
		}
		// The file is opened, and so truncated, only after every entry is copied, so a bad entry
		// leaves the existing file untouched.
		output = new FileOutputStream(new File(propFilePath));
        // titleInfo becomes a leading '#' comment line. store() also writes a timestamp comment,
        // and the key order in the file is not defined.
        props.store(output, titleInfo);
	}catch(IOException ex){
		logger.log(Level.WARN,ex.getMessage(),ex);
		throw ex;
	}finally{
		if(output != null){
			output.close();
		}
	}
    }
    
    /**
     * FilePath
     * @Method: getFilePath 
     * @Return: String
     */
    public String getFilePath(){
    	return propFile == null ? null : propFile.toString();
    }
    
    /**
     * 获得属性集
     * 
     * @Method: getProp 
     * @Return: Properties
     */
    public Properties getProp() {
	return props;
    }

    /**
     * 根据关键字得到相应的属性值
     * 
     * @Method: getValue 
     * @Return: String
     */
    public String getValue(String key) {
	// Returns null when the key is absent.
	return props.getProperty(key);
    }

    /**
     * 得到属性集key,但未排序
     * 
     * @Method: getKeys_No 
     * @Return: List
     */
    public List<Object> getKeys_No() {
	List<Object> keyList = new ArrayList<Object>();
	Enumeration<Object> e = props.keys();
	// Order follows the hash table, not the order of the file.
	keyList = Collections.list(e);
	return keyList;
    }

    /**
     * 得到属性集key,且排序
     * 
     * @Method: getKeys_Yes 
     * @Return: List
     */
    public List getKeys_Yes() {
	List keyList = new ArrayList();
	@SuppressWarnings("unchecked")
	Enumeration e = props.keys();
	keyList = Collections.list(e);
	// Natural String order is used, so "a10" sorts before "a2". Non-String keys added through
	// getProp() would make the sort throw ClassCastException.
	Collections.sort(keyList);
	return keyList;
    }

    /**
     * 得到属性集值,但未排序
     * 
     * @Method: getVales_No 
     * @Return: List
     */
    public List<Object> getVales_No() {
	List<Object> valueList = new ArrayList<Object>();
	Enumeration<Object> e = props.keys();
	List<Object> list = Collections.list(e);
	Iterator<Object> ite = list.iterator();
	while (ite.hasNext()) {
	    String key = ite.next().toString();
	    String value = props.get(key).toString();
	    valueList.add(value);
	}
	return valueList;
    }

    /**
     * 得到属性集值,且按key排序
     * 
     * @Method: getVales_Yes 
     * @Return: List
     */
    public List getVales_Yes() {
	List valueList = new ArrayList();
	Enumeration<Object> e = props.keys();
	List list = Collections.list(e);
	// Values follow sorted key order, so index i here pairs with index i of getKeys_Yes().
	Collections.sort(list);
	Iterator ite = list.iterator();
	while (ite.hasNext()) {
	    String key = ite.next().toString();
	    String value = props.get(key).toString();
	    valueList.add(value);
	}
	return valueList;
    }

    /**
     * 得到属性集键值对,但未排序
     * 
     * @Method: getKeysAndValues_No 
     * @Return: Map<String,String>
     */
    public Map<String, String> getKeysAndValues_No() {
	// Hashtable gives no defined iteration order and rejects null keys and values.
	Map<String, String> map = new Hashtable<String, String>();
	Enumeration<Object> e = props.keys();
	List<Object> list = Collections.list(e);
	Iterator<Object> ite = list.iterator();
	while (ite.hasNext()) {
	    String key = ite.next().toString();
	    String value = props.getProperty(key);
	    map.put(key, value);
	}
	return map;
    }

    /**
     * 得到属性集键值对,且排序
     * 
     * @Method: getKeysAndValues_Yes 
     * @Return: Map<String,String>
     */
    public Map<String, String> getKeysAndValues_Yes() {
	// TreeMap keeps keys in the same order as getKeys_Yes().
	Map<String, String> map = new TreeMap<String, String>();
	Enumeration<Object> e = props.keys();
	List<Object> list = Collections.list(e);
	Iterator<Object> ite = list.iterator();
	while (ite.hasNext()) {
	    String key = ite.next().toString();
	    String value = props.getProperty(key);
	    map.put(key, value);
	}
	return map;
    }

   

}
