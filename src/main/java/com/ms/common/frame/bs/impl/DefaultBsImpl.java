/*
 * Abstract service that converts between value objects and persistence objects with a Dozer Mapper
 * and stores them through an injected IDefaultDao; subclasses name the two classes through
 * getPoClass and getVoClass. Each write first passes validSystemStage, then calls the DAO, then
 * rebuilds the cached value-object list with loadServerInfo. Reads through find go to the DAO on
 * every call and skip the stage check, while getDefaultVos returns the cache. The mapper and DAO
 * must be set before the load, find or write methods run, since those methods call them directly.
 */
package com.ms.common.frame.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.webapp.tools.SystemStageEnum;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import org.dozer.Mapper;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

public abstract class DefaultBsImpl implements IDefaultBs {

    private ServletContext                                     svtContext = null;

    private ApplicationContext                                 appContext = null;

    private Mapper                                             mapper     = null;

    private IDefaultDao                                        defaultDao = null;

    /**
     * Starts as STOPPED, so every write is rejected until setSystemStage moves it to another
     * stage.
     */
    private SystemStageEnum                                    systemStage = SystemStageEnum.STOPPED;

    /**
     * loadServerInfo replaces this list with a new one rather than refilling it, so a list fetched
     * earlier keeps its old contents.
     */
    private List<IDefaultVo>                                     defaultVos = new ArrayList<IDefaultVo>();

    public abstract Class<? extends IDefaultPo> getPoClass();

    public abstract Class<? extends IDefaultVo> getVoClass();

    public void setApplicationContext(ApplicationContext appContext) throws BeansException {
        this.appContext = appContext;
    }

    public void setServletContext(ServletContext svtContext) {
        this.svtContext = svtContext;
    }

    public ApplicationContext getApplicationContext() {
        return appContext;
    }

    public ServletContext getServletContext() {
        return svtContext;
    }
    
    /**
     * Only STOPPED and SUSPEND throw, both with code 0; any other stage lets the write go on.
     */
    public void validSystemStage() throws BusinessRuntimeException {
        if (getSystemStage().equals(SystemStageEnum.STOPPED)) {
            throw new BusinessRuntimeException(0, "服务停止");
        } else if (getSystemStage().equals(SystemStageEnum.SUSPEND)) {
            throw new BusinessRuntimeException(0, "服务正在启动中...");
        }
    }

    /**
     * Maps each PO row to the VO class into a fresh list and only then swaps it in; for example,
     * three rows from the DAO yield a cache of three objects and a return value of 3.
     */
    public int loadServerInfo() throws BusinessRuntimeException {
        List<IDefaultVo> defaultVos = new ArrayList<IDefaultVo>();

        List<IDefaultPo> defaultPos = getDefaultDao().find();
        for (IDefaultPo defaultPo : defaultPos) {
            defaultVos.add(getMapper().map(defaultPo, getVoClass()));
        }

        setDefaultVos(defaultVos);
        return defaultVos.size();
    }

    /**
     * Empties the current list in place, so callers holding the list from getDefaultVos see it
     * empty too.
     */
    public void clearServerInfo() throws BusinessRuntimeException {
        getDefaultVos().clear();
    }

    public List<IDefaultVo> find() throws BusinessRuntimeException {
        List<?> list = getDefaultDao().find();

        List<IDefaultVo> defaultVos = new ArrayList<IDefaultVo>();

        for (Object defaultPo : list) {
            defaultVos.add(getMapper().map(defaultPo, getVoClass()));
        }
        return defaultVos;
    }

    public IDefaultVo find(Object code) throws BusinessRuntimeException {

        IDefaultPo defaultPo = getDefaultDao().find(code);

        return defaultPo == null ? null : getMapper().map(defaultPo, getVoClass());
    }

    /**
     * If the stage check or the DAO call throws, loadServerInfo is skipped and the cache stays as
     * it was.
     */
    public String save(IDefaultVo defaultVo) throws BusinessRuntimeException {
        validSystemStage();
        String code = getDefaultDao().save(getMapper().map(defaultVo, getPoClass()));
        loadServerInfo();
        return code;
    }

    public void delete() throws BusinessRuntimeException {
        validSystemStage();
        getDefaultDao().delete();
        loadServerInfo();
    }

    /**
     * The DAO deletes by object, not by code, so the stored PO is looked up first and passed on as
     * found.
     */
    public void delete(Object code) throws BusinessRuntimeException {
        validSystemStage();
        IDefaultPo defaultPo = getDefaultDao().find(code);
        getDefaultDao().delete(defaultPo);
        loadServerInfo();
    }

    public void update(IDefaultVo defaultVo) throws BusinessRuntimeException {
        validSystemStage();
        getDefaultDao().update(getMapper().map(defaultVo, getPoClass()));
        loadServerInfo();
    }

    public List<IDefaultVo> getDefaultVos() {
        return defaultVos;
    }

    public void setDefaultVos(List<IDefaultVo> defaultVos) {
        this.defaultVos = defaultVos;
    }

    public IDefaultDao getDefaultDao() {
        return defaultDao;
    }

    public void setDefaultDao(IDefaultDao defaultDao) {
        this.defaultDao = defaultDao;
    }

    public Mapper getMapper() {
        return mapper;
    }

    public void setMapper(Mapper mapper) {
        this.mapper = mapper;
    }

    public SystemStageEnum getSystemStage() {
        return systemStage;
    }

    public void setSystemStage(SystemStageEnum systemStage) {
        this.systemStage = systemStage;
    }
}
