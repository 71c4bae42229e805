/*
 * Wraps the system configuration DAO for the administrator and service settings, and for the
 * database privilege check that ServerManageBsImpl.startup calls. An update to the service
 * configuration first writes it through the DAO. It then tries to shut the running system down
 * through the reference back to the server manager, and re-initialises the Spring configuration
 * from the servlet context.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.common.util.InitSpringConfigure;
import com.ms.system.bs.IServerManageBs;
import com.ms.system.bs.ISysConfigBs;
import com.ms.system.dao.ISysConfigDao;
import com.ms.webapp.vo.MTSInfoVo;

/**
 * Metasmart系统配置管理业务实现类
 */
public class SysConfigBsImpl extends DefaultBsImpl implements ISysConfigBs {

    // Metasmart系统配置管理DAO
    private ISysConfigDao sysConfigDao;
    // Metasmart系统启停控制处理类
    private IServerManageBs serverManageBs;

    /**
     * 获得Metasmart系统配置管理DAO
     * 
     * @return Metasmart系统配置管理DAO
     */
    public ISysConfigDao getSysConfigDao() {
        return sysConfigDao;
    }

    /**
     * 设置Metasmart系统配置管理DAO
     * 
     * @param sysConfigDao
     *            Metasmart系统配置管理DAO
     */
    public void setSysConfigDao(ISysConfigDao sysConfigDao) {
        this.sysConfigDao = sysConfigDao;
    }

    /**
     * 获得Metasmart系统启停控制处理类
     * 
     * @return Metasmart系统启停控制处理类
     */
    public IServerManageBs getServerManageBs() {
        return serverManageBs;
    }

    /**
     * 设置Metasmart系统启停控制处理类
     * 
     * @param serverManageBs
     *            Metasmart系统启停控制处理类
     */
    public void setServerManageBs(IServerManageBs serverManageBs) {
        // The server manager holds this object as its sysConfigBs. This reference must be set
        // before updMetasmartServerConfig runs, because that method calls shutdown on it.
        this.serverManageBs = serverManageBs;
    }

    /**
     * 获得Po类
     * 
     * @return Po类
     */
    @Override
    public Class<? extends IDefaultPo> getPoClass() {
        // Only the generic PO and VO interfaces are declared here, not a concrete configuration
        // type.
        return IDefaultPo.class;
    }

    /**
     * 获得Vo类
     * 
     * @return Vo类
     */
    @Override
    public Class<? extends IDefaultVo> getVoClass() {
        return IDefaultVo.class;
    }

    /**
     * 获得DAO接口对象
     * 
     * @return DAO接口对象
     */
    @Override
    public IDefaultDao getDefaultDao() {
        // Hands the configuration DAO to the inherited base-class operations.
        return this.getSysConfigDao();
    }

    /**
     * 获得管理员信息
     * 
     * @return 管理员信息
     */
    @Override
    public IDefaultVo getManagerInfo() throws BusinessRuntimeException {
        // 获得管理员信息
        return this.getSysConfigDao().getManagerInfo();
    }

    /**
     * 更新管理员信息
     * 
     * @param defaultVo
     *            管理员信息
     */
    @Override
    public void updManagerInfo(IDefaultVo defaultVo)
            throws BusinessRuntimeException {
        // 更新管理员信息
        this.getSysConfigDao().updManagerInfo(defaultVo);
    }

    /**
     * 获得Metasmart服务配置信息
     * 
     * @return Metasmart服务配置
     */
    @Override
    public MTSInfoVo getMetasmartServerConfig()
            throws BusinessRuntimeException {
        // 获得Metasmart服务配置信息
        return this.getSysConfigDao().getMetasmartServerConfig();
    }

    /**
     * 修改Metasmart服务配置信息
     * 
     * @param configVo
     *            Metasmart服务配置信息
     */
    @Override
    public void updMetasmartServerConfig(MTSInfoVo configVo)
            throws BusinessRuntimeException {
        // 修改Metasmart服务配信息
        this.getSysConfigDao().updMetasmartServerConfig(configVo);
        // The DAO update has already run, so the new settings are stored even if shutdown fails.
        // Shutdown is attempted only when validSystemStage passes. Any exception, from the stage
        // check or from shutdown, is discarded, so the re-initialisation below always runs.
        try {
            // 关闭元数据服务，并清除所有缓存数据
            this.validSystemStage();
            this.getServerManageBs().shutdown();
        } catch (Exception e) {
        }
        // 加载Spring配置文件
        InitSpringConfigure initSpringConfigure =
                new InitSpringConfigure(getServletContext());
        // Built from the current servlet context. contextInitialized runs after the shutdown
        // attempt above, once the DAO update has been written.
        initSpringConfigure.contextInitialized();
    }

    /**
     * 验证Metasmart元数据库用户权限及角色
     */
    @Override
    public void checkDatabaseUserPrivsAndRoles()
            throws BusinessRuntimeException {
        // ServerManageBsImpl.startup calls this as its database connection check. Any exception
        // thrown here makes startup fail and mark the system STOPPED.
        this.getSysConfigDao().checkDatabaseUserPrivsAndRoles();
    }
}
