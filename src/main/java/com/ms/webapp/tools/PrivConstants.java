/*
 * Maps a privilege name to its short constant code by comparing it, ignoring case, with each
 * PrivEnum constant's name in turn. A name that matches none of them raises
 * UnknownOperationTypeException.
 */
package com.ms.webapp.tools;

import com.ms.common.expt.UnknownOperationTypeException;

/**
 * Title: 用户权限常量表PrivConstants
 * 
 * Description: 权限常量是对原始数字表示的一层encode，需要保证权限常量和枚举类的代码PrivEnum.values()相对应 
 */
public class PrivConstants
{
    /**
     * 根据权限代码文字生成对应权限常量
     * 
     * @param optText   权限代码文字
     * @return  权限常量 
     * @throws UnknownOperationTypeException
     */
    public static String constantText(String optText) throws UnknownOperationTypeException
    {
        // Each test calls equalsIgnoreCase on the argument, so a null optText fails here with
        // NullPointerException. For example, "metadata_query" matches METADATA_QUERY and yields
        // "MDQ".
        if(optText.equalsIgnoreCase(PrivEnum.METADATA_ADD.toString()))
        {
            return "MDA";
        }
        else if(optText.equalsIgnoreCase(PrivEnum.METADATA_DELETE.toString()))
        {
            return "MDD";
        }
        else if(optText.equalsIgnoreCase(PrivEnum.METADATA_UPDATE.toString()))
        {
            return "MDU";
        }
        else if(optText.equalsIgnoreCase(PrivEnum.METADATA_QUERY.toString()))
        {
            return "MDQ";
        }
        else if(optText.equalsIgnoreCase(PrivEnum.METADATA_CLEAR.toString()))
        {
            return "MDC";
        }
        else
        {
            throw new UnknownOperationTypeException("没有匹配的权限代码!");
        }
    }
}
