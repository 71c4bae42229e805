/*
 * A servlet that accepts an uploaded XML metadata document for the mdbId given in the request and
 * replies with a single status digit. It first checks the system stage, then reads the file from
 * the multipart body, saves it, updates the index for that mdbId and calls addMtdCountOfMdb with
 * 1. Failures are logged and mapped to codes instead of propagating: 1 success, 3
 * ServiceNotAvailableException, 5 InformationExistException, 6 NullParameterException, 2 anything
 * else.
 */
package com.ms.webapp.tools;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.expt.InformationExistException;
import com.ms.common.expt.NullParameterException;
import com.ms.common.expt.ServiceNotAvailableException;
import com.ms.common.util.BasicParams;
import com.ms.common.util.HelperTools;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.bs.IServerManageBs;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * XmlFileUploadConverter
 */
public class XmlFileUploadConverter extends HttpServlet
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2154063878500256621L;
    
    private Logger logger = Logger.getLogger(this.getClass());
    
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        // GET requests are handled exactly as POST requests.
        doPost(request,response);
    }
    
    protected void doPost(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException
    {
        ApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
        try
        {
            // The stage check runs before any bean lookup or body parsing. When the service is
            // unavailable, nothing is read or saved and the reply is 3.
            validSystemStage();
            IMtdManageBs mtdManageBs = ctx.getBean(IMtdManageBs.class);
            
            String mdbId = request.getParameter("mdbId");
            String xmlStr = readerFile(request);
            
            // The three calls run in order and stop at the first exception. The count call
            // therefore happens only after both the save and the index update succeed.
            mtdManageBs.saveMetadata(mdbId, xmlStr);
            mtdManageBs.updateIndex(mdbId);
            mtdManageBs.addMtdCountOfMdb(mdbId, 1);
            
            response.setCharacterEncoding("UTF-8");
            response.getWriter().write("1");
        }
        catch(ServiceNotAvailableException ex)
        {
            logger.log(Level.WARN,ex.getMessage());
            response.setCharacterEncoding("UTF-8");
            response.getWriter().write("3");
        }
        catch(InformationExistException ex)
        {
            logger.log(Level.WARN,ex.getMessage());
            response.setCharacterEncoding("UTF-8");
            response.getWriter().write("5");
        }
        catch(NullParameterException ex)
        {
            logger.log(Level.WARN,ex.getMessage(),ex);
            response.setCharacterEncoding("UTF-8");
            response.getWriter().write("6");
        }
        catch(Exception ex)
        {
            // This branch is reached only by exceptions not caught above. The specific catches
            // must stay ahead of this one, or Exception would absorb them and every failure would
            // reply 2.
            logger.log(Level.WARN,ex.getMessage(),ex);
            response.setCharacterEncoding("UTF-8");
            response.getWriter().write("2");//2 提交失败
        }
        
    }
    
    private void validSystemStage() throws IOException, ServiceNotAvailableException
    {
        try
        {
            // Converts a BusinessRuntimeException from the stage check into the checked
            // ServiceNotAvailableException, which doPost maps to reply 3.
            WebApplicationContextUtils.getWebApplicationContext(getServletContext())
                    .getBean(IServerManageBs.class).validSystemStage();
        }
        catch (BusinessRuntimeException ex)
        {
            throw new ServiceNotAvailableException(ex.getMessage());
        }
    }
    
    /**
     * Parses the multipart body with Commons FileUpload, keeping items up to 4096 bytes in memory
     * and larger ones in temporary files. A body larger than BasicParams.MAX_POST_SIZE makes
     * parseRequest throw.
     */
    private String readerFile(HttpServletRequest request)throws Exception
    {
        // Create a factory for disk-based file items
        DiskFileItemFactory factory = new DiskFileItemFactory();
        // Set factory constraints
        factory.setSizeThreshold(4096);

        // Create a new file upload handler
        ServletFileUpload upload = new ServletFileUpload(factory);
        // Set overall request size constraint
        upload.setSizeMax(BasicParams.MAX_POST_SIZE);

        List<?> fileItems=null;
        String xmlStr=null;
        try {
            fileItems = upload.parseRequest(request);

            Iterator<?> iter = fileItems.iterator();
            while(iter.hasNext())
            {
                //获取Web页面Form表单提交的数据
                //isFormField()方法用来判断FileItem类对象是封装的数据是一个普通文本表单字段，还是封装的一个文件表单字段
                FileItem item =(FileItem)iter.next();
                // Only file fields are read. With several files the last one wins, and with none
                // the method returns null.
                if(item.isFormField()==false)
                {
                    xmlStr=HelperTools.xmlInputStreamToString(item.getInputStream());
                }
            }
        }
        catch (FileUploadException ex)
        {
            throw ex;
        }
        catch (IOException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            
            throw ex;
        }
        return xmlStr;
    }
    
}
