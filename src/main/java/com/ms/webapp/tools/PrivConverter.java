/*
 * A Dozer custom converter that turns a stored privilege string into a list of PrivInfoVo and
 * back, choosing the direction from the runtime type of the source value. Entries are separated by
 * ';', an mdbId is separated from its privileges by ':', and privileges are separated by ','.
 */
package com.ms.webapp.tools;

import com.ms.webapp.vo.PrivInfoVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dozer.CustomConverter;

/**
 * 权限转换工具
 * 
 * 用户从数据库取出的权限信息存放在String字符串中，格式为： MDB_ID1：OPRT1,OPRT2,OPRT3;MDB_ID2：OPRT1,OPRT2,OPRT3;...
 * 转换走需要变为List<PrivInfoVo>格式：privInfoVos = [PrivInfoVo1,PrivInfoVo2,PrivInfoVo3,...]，
 * 其中：PrivInfoVo1.mdbId = MDB_ID1，PrivInfoVo1.privs = [ OPRT1,OPRT2,OPRT3 ]
 */
public class PrivConverter implements CustomConverter
{
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Object convert(Object destinationFieldValue, Object sourceFieldValue,
            Class<?> destinationClass, Class<?> sourceClass)
    {
        // PrivConverter源支持String/List<PrivInfoVo>，目标string/List<PrivInfoVo>
        if(sourceFieldValue == null || sourceFieldValue.equals(""))
        {
            // Null or empty sources yield null rather than an empty list or an empty string.
            return null;
        }
        else if(sourceFieldValue instanceof String)
        // 源string目标List<PrivInfoVo>
        {
            List<PrivInfoVo> returnVale = null;
            // Example: "M1:A,B;M2" splits into "M1:A,B" and "M2", giving one PrivInfoVo with mdbId
            // M1 and privs [A, B], and one with mdbId M2 whose privs are left unset.
            String[] mdbidPriv = ((String)sourceFieldValue).split(";");
            PrivInfoVo privInfoVo = null;
            if(mdbidPriv != null && mdbidPriv.length > 0)
            {
                returnVale = new ArrayList<PrivInfoVo>();
                for(String mp:mdbidPriv)
                {
                    String[] mps = mp.split(":");
                    if(mps != null && mps.length > 0)
                    {
                        privInfoVo = new PrivInfoVo();
                        privInfoVo.setMdbId(mps[0]);
                        // 没有权限部分时只设置mdbId
                        if(mps.length > 1)
                        {
                            String[] privs = mps[1].split(",");
                            // Arrays.asList returns a fixed-size list backed by the split array,
                            // so privileges cannot later be added to or removed from it.
                            privInfoVo.setPrivs(Arrays.asList(privs));
                        }
                    }
                    returnVale.add(privInfoVo);
                }
            }
            return returnVale;
        }
        else if(sourceFieldValue instanceof List)
        // 源List<PrivInfoVo>目标string
        {
            StringBuffer returnVale = new StringBuffer();
            if(sourceFieldValue != null)
            {
                List<PrivInfoVo> privInfoVos = (List<PrivInfoVo>)sourceFieldValue;
                for(int i = 0; i < privInfoVos.size();i++)
                {
                    PrivInfoVo privInfoVo = privInfoVos.get(i);
                    // The ';' is written before every entry except the first, so the string has no
                    // leading or trailing separator. Privileges are joined with ',' the same way.
                    if(i != 0)
                    {
                        returnVale.append(";");
                    }
                    returnVale = returnVale.append(privInfoVo.getMdbId());
                    // An entry with null privs is written as its mdbId alone, with no ':'. The
                    // parsing branch reads that back as an entry with privs unset.
                    if(privInfoVo.getPrivs() != null)
                    {
                        returnVale = returnVale.append(":");
                        List<String> privs = privInfoVo.getPrivs();
                        for(int j = 0; j < privs.size();j++)
                        {
                            if(j != 0)
                                returnVale = returnVale.append(",");
                            returnVale = returnVale.append(privs.get(j));
                        }
                    }
                }
            }
            return returnVale.toString();
        }
        else
        {
            // Sources that are neither a String nor a List are mapped to null.
            return null;
        }
    }
}
