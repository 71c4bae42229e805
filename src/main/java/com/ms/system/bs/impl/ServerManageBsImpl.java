/*
 * Drives the start and stop of the metadata service. startup checks the configured serial number,
 * marks every injected manager SUSPEND, checks the database user, loads standards, metadata
 * databases, users and directory trees into memory, and registers the manual jobs read from
 * task.xml before it marks everything RUNNING. shutdown runs the matching sequence: it clears the
 * same caches, unregisters the jobs listed in task.xml and deletes the zip temp directory, then
 * marks everything STOPPED. Both paths send each stage change through setSystemStageState to the
 * same set of managers, and any exception ends in STOPPED and is rethrown as
 * BusinessRuntimeException. getServerInfo takes a snapshot of the current stage and the in-memory
 * lists.
 */
package com.ms.system.bs.impl;

import com.talbelix.service.IAutoTaskService;
import com.talbelix.util.Job;
import com.talbelix.util.Task;
import com.talbelix.util.XmlBeanHelper;
import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.po.IDefaultPo;
import com.ms.common.util.BasicParams;
import com.ms.common.util.Path;
import com.ms.common.util.ResolveActivekey;
import com.ms.system.bs.IAuthManageBs;
import com.ms.system.bs.IMdbManageBs;
import com.ms.system.bs.IMtdManageBs;
import com.ms.system.bs.IServerManageBs;
import com.ms.system.bs.IStdManageBs;
import com.ms.system.bs.ISysConfigBs;
import com.ms.system.bs.ITreeManageBs;
import com.ms.system.bs.IWebSvcCapabilitiesBs;
import com.ms.system.bs.IWebSvcCatalogTreeBs;
import com.ms.system.bs.IWebSvcManageBs;
import com.ms.system.bs.IWebSvcQueryBs;
import com.ms.webapp.tools.SystemServiceStatistics;
import com.ms.webapp.tools.SystemStageEnum;
import com.ms.webapp.vo.ServerInfoVo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Metasmart系统启动关闭业务实现类
 */
public class ServerManageBsImpl extends DefaultBsImpl implements IServerManageBs {

    /**
     * Records each startup and shutdown step at INFO level, and the same messages are also printed
     * to standard output.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    // 系统配置控制类
    private ISysConfigBs sysConfigBs;
    // 元数据库业务控制类
    private IMtdManageBs mtdManageBs;
    // 元数据库管理业务控制类
    private IMdbManageBs mdbManageBs;
    // 元数据标准管理业务控制类
    private IStdManageBs stdManageBs;
    // 服务查询业务控制类
    private IWebSvcQueryBs svcQueryBs;
    // 目录树管理业务控制类
    private ITreeManageBs treeManageBs;
    // 用户授权管理业务控制类
    private IAuthManageBs authManageBs;
    // 服务管理控制类
    private IWebSvcManageBs svcManageBs;
    // 自动任务调度
    private IAutoTaskService autoTaskService;
    // 服务目录树管理控制类
    private IWebSvcCatalogTreeBs SvcCatalogTreeBs;
    // 服务能力实体控制类
    private IWebSvcCapabilitiesBs SvcCapabilitiesBs;
    // 服务系统状态控制类
    private SystemServiceStatistics sysStatManage =
            new SystemServiceStatistics();

    /**
     * 获得Webapp服务启动状态VO
     * 
     * @return Webapp服务启动状态VO
     */
    @Override
    public ServerInfoVo getServerInfo() {
        // Each list is read from its manager's getDefaultVos at call time and is not cached here,
        // so the snapshot shows whatever the managers hold at that moment.
        ServerInfoVo serverInfoVo = new ServerInfoVo();
        serverInfoVo.setSystemStage(getSystemStage());
        // Passes the statistics object itself, which is created with this instance unless
        // setSysStatManage replaces it.
        serverInfoVo.setSysStatManage(getSysStatManage());
        serverInfoVo.setMdbInfoVos(getMdbManageBs().getDefaultVos());
        serverInfoVo.setStdInfoVos(getStdManageBs().getDefaultVos());
        serverInfoVo.setTreeInfoVos(getTreeManageBs().getDefaultVos());
        serverInfoVo.setAuthPrivInfoVos(getAuthManageBs().getDefaultVos());
        return serverInfoVo;
    }

    /**
     * 启动元数据系统
     * 
     * @throws BusinessRuntimeException
     */
    @Override
    public void startup() throws BusinessRuntimeException {
        // Every step below runs inside one try, so a failure at any point, starting with the
        // serial number check, reaches the catch that sets the stage to STOPPED.
        try {
            // 验证序列号
            ResolveActivekey.validSerialNumber((String) BasicParams
                    .getSystemConfigureInfo().get("metasmart.serial.number"));
            // 设置系统启动时间
            long start = System.currentTimeMillis();
            // The start time is formatted only for the console banner. The raw millisecond value
            // is kept for the elapsed-time figure at the end: a start of 1000 and an end of 3500
            // print 2500 ms.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(start);
            SimpleDateFormat sdf =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(cal.getTime());
            logger.log(Level.INFO, "元数据系统开始启动...");
            System.out.println(" ########## 元数据系统开始启动 [" + time
                    + "] ##########");
            // 设置系统暂停状态
            setSystemStageState(SystemStageEnum.SUSPEND);
            // DBMS连接测试
            getSysConfigBs().checkDatabaseUserPrivsAndRoles();
            // This line is reached only if the privilege and role check returned without throwing.
            // The stage was set to SUSPEND just before, so every manager sees SUSPEND while the
            // loads below run.
            logger.log(Level.INFO, "已成功连接DBMS");
            System.out.println(" * 已成功连接DBMS");
            // 系统启动时加载元数据标准信息
            int stdNum = getStdManageBs().loadServerInfo();
            // Each loadServerInfo returns a count that is used only for logging. The loads run in
            // a fixed order: standards, then metadata databases, then users, then trees.
            logger.log(Level.INFO, "系统加载元数据标准信息共计 [" + stdNum + "] 个。");
            System.out.println(" * 系统加载元数据标准信息共计 [" + stdNum + "] 个。");
            // 系统启动时加载元数据元数据库信息
            int mdbNum = getMdbManageBs().loadServerInfo();
            logger.log(Level.INFO, "系统加载元数据库信息共计 [" + mdbNum + "] 个。");
            System.out.println(" * 系统加载元数据库信息共计 [" + mdbNum + "] 个。");
            // 系统启动时加载用户及权限信息
            int authNum = getAuthManageBs().loadServerInfo();
            logger.log(Level.INFO, "系统加载用户信息共计 [" + authNum + "] 个。");
            System.out.println(" * 系统加载用户信息共计 [" + authNum + "] 个。");
            // 系统启动时加载目录树信息
            int treeNum = getTreeManageBs().loadServerInfo();
            logger.log(Level.INFO, "系统加载目录树信息共计 [" + treeNum + "] 个。");
            System.out.println(" * 系统加载目录树信息共计 [" + treeNum + "] 个。");
            // 读取task.xml中的定时任务并加入调度
            List<Job> listjob = getJobList();
            // The job list is parsed from task.xml at this point. An empty list registers nothing,
            // and startup still goes on to RUNNING.
            for (Job job : listjob) {
                // 添加定时任务
                this.getAutoTaskService().addSchedulerTask(job);
            }

            logger.log(Level.INFO, "目录树节点数量统计任务启动完成.");
            System.out.println(" * 目录树节点数量统计任务启动完成");

            // 设置系统运行状态
            setSystemStageState(SystemStageEnum.RUNNING);
            // 启动完毕时间
            long end = System.currentTimeMillis();
            logger.log(Level.INFO, "元数据系统启动完成。");
            // The elapsed time covers everything from the serial number check up to the switch to
            // RUNNING.
            System.out.println(" * 元数据系统启动完成，共用时 [" + (end - start)
                    + "] 毫秒");
        } catch (Exception e) {
            // On a failure the stage ends at STOPPED, not SUSPEND, and the cause is rethrown
            // wrapped with code 0.
            setSystemStageState(SystemStageEnum.STOPPED);
            throw new BusinessRuntimeException(0, e);
        }
    }

    /**
     * 关闭元数据系统
     * 
     * @throws BusinessRuntimeException
     */
    @Override
    public void shutdown() throws BusinessRuntimeException {
        // Shutdown mirrors startup. The stage goes to SUSPEND first, then the caches are cleared
        // in the order databases, standards, users, trees; the scheduled jobs are removed and the
        // zip temp directory is deleted, and only then is STOPPED set.
        try {
            // 关闭系统提示
            long start = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(start);
            SimpleDateFormat sdf =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(cal.getTime());
            logger.log(Level.INFO, "元数据系统开始关闭...");
            System.out.println(" ########## 元数据系统开始关闭 [" + time
                    + "] ##########");
            // 设置系统暂停状态
            setSystemStageState(SystemStageEnum.SUSPEND);
            // 关闭元数据库模型
            this.getMdbManageBs().clearServerInfo();
            logger.log(Level.INFO, "元数据库已经全部关闭。");
            System.out.println(" * 元数据库已经全部关闭。");
            // 关闭元数据标准信息
            this.getStdManageBs().clearServerInfo();
            logger.log(Level.INFO, "元数据标准已经全部关闭。");
            System.out.println(" * 元数据标准已经全部关闭。");
            // 关闭用户信息
            this.getAuthManageBs().clearServerInfo();
            logger.log(Level.INFO, "用户信息已经全部关闭。");
            System.out.println(" * 用户信息已经全部关闭。");
            // 关闭目录树信息
            this.getTreeManageBs().clearServerInfo();
            logger.log(Level.INFO, "目录树信息已经全部关闭。");
            System.out.println(" * 目录树信息已经全部关闭。");
            // 关闭所有定时任务
            List<Job> listjob = getJobList();
            // task.xml is parsed again here instead of reusing the startup list, so the jobs
            // removed are the ones the file lists at shutdown time.
            for (Job job : listjob) {
                // 移除定时任务
                this.getAutoTaskService().removeSchedulerTask(job);
            }
            logger.log(Level.INFO, "目录树节点数量统计任务已经关闭");
            System.out.println(" * 目录树节点数量统计任务已经关闭");
            logger.log(Level.INFO, "DBMS连接关闭");
            System.out.println(" * DBMS连接关闭");
            // 删除Zip临时目录
            this.getMtdManageBs().delZipFile();
            // 设置系统关闭状态
            setSystemStageState(SystemStageEnum.STOPPED);
            logger.log(Level.INFO, "元数据系统关闭完成。");
            System.out.println(" * 元数据系统关闭完成。");
        } catch (Exception e) {
            // A partly completed shutdown still ends in STOPPED, never SUSPEND, and callers
            // receive the cause wrapped with code 0.
            setSystemStageState(SystemStageEnum.STOPPED);
            throw new BusinessRuntimeException(0, e);
        }
    }

    /**
     * 设置Metasmart服务系统状态
     * 
     * @param systemStage
     *            Metasmart服务系统状态
     */
    private void setSystemStageState(SystemStageEnum systemStage) {
        // 当前服务系统状态
        setSystemStage(systemStage);
        // 服务查询控制类状态设置
        getSvcQueryBs().setSystemStage(systemStage);
        // 元数据管理控制类状态设置
        getMdbManageBs().setSystemStage(systemStage);
        // 元数据解析控制类状态设置
        getMtdManageBs().setSystemStage(systemStage);
        // 元数据标准管理控制类状态设置
        getStdManageBs().setSystemStage(systemStage);
        // 服务管理控制类状态设置
        getSvcManageBs().setSystemStage(systemStage);
        // 系统配置控制类状态设置
        getSysConfigBs().setSystemStage(systemStage);
        // 目录树管理控制类状态设置
        getTreeManageBs().setSystemStage(systemStage);
        // 用户管理控制类状态设置
        getAuthManageBs().setSystemStage(systemStage);
        // 服务目录树管理控制类状态设置
        getSvcCatalogTreeBs().setSystemStage(systemStage);
        // 服务能力实体控制类状态设置
        getSvcCapabilitiesBs().setSystemStage(systemStage);
    }

    /**
     * 从task.xml读取手动定时任务列表.
     */
    private List<Job> getJobList() throws IOException {
        // XML文件路径
        String rootPath = Path.getProjectAbsolutePath(Path.class);
        // Both files are resolved under WEB-INF/conf of the project root that Path returns, and
        // the schema path is passed to the parser together with the task file.
        String filePath = rootPath + "/WEB-INF/conf/task.xml";
        String xsdPath = rootPath + "/WEB-INF/conf/task.xsd";
        Task task = XmlBeanHelper.getTaskFromXml(filePath, xsdPath);
        // Only the jobs under the manual task section are returned. startup passes each one to
        // addSchedulerTask, and shutdown passes each one to removeSchedulerTask.
        return task.getJobdetail().getManaulTask().getJob();
    }

    /**
     * 获得Po类
     * 
     * @return Po类
     */
    @Override
    public Class<? extends IDefaultPo> getPoClass() {
        // No PO type is declared for this manager, so callers receive null.
        return null;
    }

    /**
     * 获得Vo类
     * 
     * @return Vo类
     */
    @Override
    public Class<? extends ServerInfoVo> getVoClass() {
        // ServerInfoVo is the value object that getServerInfo fills.
        return ServerInfoVo.class;
    }

    /**
     * 获得sysConfigBs
     * 
     * @return sysConfigBs
     */
    public ISysConfigBs getSysConfigBs() {
        return sysConfigBs;
    }

    /**
     * 设置sysConfigBs
     * 
     * @param sysConfigBs
     *            sysConfigBs
     */
    public void setSysConfigBs(ISysConfigBs sysConfigBs) {
        // This must be set before startup, which runs the database privilege check through it.
        // SysConfigBsImpl holds a reference back to this class, so the two objects are linked
        // through setters.
        this.sysConfigBs = sysConfigBs;
    }

    /**
     * 获得mtdManageBs
     * 
     * @return mtdManageBs
     */
    public IMtdManageBs getMtdManageBs() {
        return mtdManageBs;
    }

    /**
     * 设置mtdManageBs
     * 
     * @param mtdManageBs
     *            mtdManageBs
     */
    public void setMtdManageBs(IMtdManageBs mtdManageBs) {
        this.mtdManageBs = mtdManageBs;
    }

    /**
     * 获得mdbManageBs
     * 
     * @return mdbManageBs
     */
    public IMdbManageBs getMdbManageBs() {
        return mdbManageBs;
    }

    /**
     * 设置mdbManageBs
     * 
     * @param mdbManageBs
     *            mdbManageBs
     */
    public void setMdbManageBs(IMdbManageBs mdbManageBs) {
        this.mdbManageBs = mdbManageBs;
    }

    /**
     * 获得stdManageBs
     * 
     * @return stdManageBs
     */
    public IStdManageBs getStdManageBs() {
        return stdManageBs;
    }

    /**
     * 设置stdManageBs
     * 
     * @param stdManageBs
     *            stdManageBs
     */
    public void setStdManageBs(IStdManageBs stdManageBs) {
        this.stdManageBs = stdManageBs;
    }

    /**
     * 获得svcQueryBs
     * 
     * @return svcQueryBs
     */
    public IWebSvcQueryBs getSvcQueryBs() {
        return svcQueryBs;
    }

    /**
     * 设置svcQueryBs
     * 
     * @param svcQueryBs
     *            svcQueryBs
     */
    public void setSvcQueryBs(IWebSvcQueryBs svcQueryBs) {
        this.svcQueryBs = svcQueryBs;
    }

    /**
     * 获得treeManageBs
     * 
     * @return treeManageBs
     */
    public ITreeManageBs getTreeManageBs() {
        return treeManageBs;
    }

    /**
     * 设置treeManageBs
     * 
     * @param treeManageBs
     *            treeManageBs
     */
    public void setTreeManageBs(ITreeManageBs treeManageBs) {
        this.treeManageBs = treeManageBs;
    }

    /**
     * 获得authManageBs
     * 
     * @return authManageBs
     */
    public IAuthManageBs getAuthManageBs() {
        return authManageBs;
    }

    /**
     * 设置authManageBs
     * 
     * @param authManageBs
     *            authManageBs
     */
    public void setAuthManageBs(IAuthManageBs authManageBs) {
        this.authManageBs = authManageBs;
    }

    /**
     * 获得svcManageBs
     * 
     * @return svcManageBs
     */
    public IWebSvcManageBs getSvcManageBs() {
        return svcManageBs;
    }

    /**
     * 设置svcManageBs
     * 
     * @param svcManageBs
     *            svcManageBs
     */
    public void setSvcManageBs(IWebSvcManageBs svcManageBs) {
        this.svcManageBs = svcManageBs;
    }

    /**
     * 获得SvcCatalogTreeBs
     * 
     * @return SvcCatalogTreeBs
     */
    public IWebSvcCatalogTreeBs getSvcCatalogTreeBs() {
        return SvcCatalogTreeBs;
    }

    /**
     * 设置SvcCatalogTreeBs
     * 
     * @param svcCatalogTreeBs
     *            SvcCatalogTreeBs
     */
    public void setSvcCatalogTreeBs(IWebSvcCatalogTreeBs svcCatalogTreeBs) {
        // The field name starts with an upper-case letter, so this assignment needs no this prefix
        // to tell the field from the parameter.
        SvcCatalogTreeBs = svcCatalogTreeBs;
    }

    /**
     * 获得SvcCapabilitiesBs
     * 
     * @return SvcCapabilitiesBs
     */
    public IWebSvcCapabilitiesBs getSvcCapabilitiesBs() {
        return SvcCapabilitiesBs;
    }

    /**
     * 设置SvcCapabilitiesBs
     * 
     * @param svcCapabilitiesBs
     *            SvcCapabilitiesBs
     */
    public void setSvcCapabilitiesBs(IWebSvcCapabilitiesBs svcCapabilitiesBs) {
        // This must be set before any stage change, because setSystemStageState calls it on every
        // transition.
        SvcCapabilitiesBs = svcCapabilitiesBs;
    }

    /**
     * 获得sysStatManage
     * 
     * @return sysStatManage
     */
    public SystemServiceStatistics getSysStatManage() {
        return sysStatManage;
    }

    /**
     * 设置sysStatManage
     * 
     * @param sysStatManage
     *            sysStatManage
     */
    public void setSysStatManage(SystemServiceStatistics sysStatManage) {
        this.sysStatManage = sysStatManage;
    }

	/**
	 * The scheduler must be set before startup or shutdown runs, since both call it once for every
	 * manual job in task.xml.
	 */
	public IAutoTaskService getAutoTaskService() {
		return autoTaskService;
	}

	public void setAutoTaskService(IAutoTaskService autoTaskService) {
		this.autoTaskService = autoTaskService;
	}
}
