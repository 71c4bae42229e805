/*
 * Service contract that a Spring container can wire with both its application and servlet contexts
 * through the two Aware callbacks. It combines a stage check that gates writes and an in-memory
 * list of value objects with load and clear operations. It also declares create, read, update and
 * delete calls on value objects.
 */
package com.ms.common.frame.bs;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.webapp.tools.SystemStageEnum;

import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.ServletContextAware;

public interface IDefaultBs extends ApplicationContextAware,ServletContextAware {

    public void validSystemStage() throws BusinessRuntimeException;

    public SystemStageEnum getSystemStage();
    
    public void setSystemStage(SystemStageEnum systemStage);

    public ServletContext getServletContext();

    public ApplicationContext getApplicationContext();

    public void setDefaultVos(List<IDefaultVo> defaultVos);

    /**
     * Generic in T, so the caller's target type decides the element type with no runtime check of
     * the elements.
     */
    public <T extends IDefaultVo> List<T> getDefaultVos();

    public int loadServerInfo() throws BusinessRuntimeException;

    public void clearServerInfo() throws BusinessRuntimeException;

    public String save(IDefaultVo defaultVo) throws BusinessRuntimeException;

    public void delete() throws BusinessRuntimeException;

    public void delete(Object code) throws BusinessRuntimeException;

    public void update(IDefaultVo defaultVo) throws BusinessRuntimeException;

    public List<IDefaultVo> find() throws BusinessRuntimeException;

    public IDefaultVo find(Object code) throws BusinessRuntimeException;

}
