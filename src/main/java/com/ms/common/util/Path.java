/*
 * Finds the web application root on disk from the classpath root that a given class loads from,
 * and outside a WEB-INF layout falls back to that classpath directory.
 */
package com.ms.common.util;

import java.io.File;
import java.net.URISyntaxException;

/**
 * 
 * @FileName : Path.java 
 * @ProgramName : 获取项目的绝对路径的功能
 */
public class Path {

    /**
     * 获得项目的绝对路径
     * @param cls 可以代表本项目的任何一个类
     * @return
     */
    public static String getProjectAbsolutePath(Class<?> cls){
	if(cls == null){
	    throw new NullPointerException();
	}
	
	String clsPath = null;
	try {
	    clsPath = cls.getResource("/").toURI().getPath();
	} catch (URISyntaxException e) {
	    throw new NullPointerException("类路径加载失败！");
	}
	clsPath = new File(clsPath).getPath();
	int location = clsPath.indexOf("WEB-INF");
        // For example, ".../app/WEB-INF/classes" becomes ".../app/", keeping the trailing
        // separator.
        if(location != -1){
            clsPath = clsPath.substring(0,location);
        }
	return clsPath;
    }
}
