/*
 * Gathers the server-wide state: standards, MDBs, trees, export permissions, the current system
 * stage and a statistics holder. The no-argument constructor leaves every list empty, the stage at
 * STOPPED and a fresh statistics object. The full constructor assigns its arguments as given, so
 * it can store nulls or lists the caller still changes.
 */
package com.ms.webapp.vo;

import com.ms.common.frame.vo.IDefaultVo;
import com.ms.webapp.tools.SystemServiceStatistics;
import com.ms.webapp.tools.SystemStageEnum;

import java.util.ArrayList;
import java.util.List;

/**
 *     ServerInfo
 *
 */
public class ServerInfoVo implements IDefaultVo {

	private static final long serialVersionUID = -8299985955925042150L;
	
	/**
	 * 标准列表
	 */
	private List<StdInfoVo> stdInfoVos = new ArrayList<StdInfoVo>();
	
	/**
	 * MD-B列表
	 */
	private List<MdbInfoVo> mdbInfoVos = new ArrayList<MdbInfoVo>();
	
	/**
	 * Tree列表，并包含对应的EXP...RUL
	 */
	private List<TreeInfoVo> treeInfoVos = new ArrayList<TreeInfoVo>();
	
	/**
	 * 允许导出的MTD范围及权限等
	 */
	private List<AuthPrivInfoVo> authPrivInfoVos = new ArrayList<AuthPrivInfoVo>();
	
	/**
	 * 当前系统阶段
	 */
	private SystemStageEnum systemStage = SystemStageEnum.STOPPED;
	
	/**
	 *  用于动态更新管理台面板《系统信息》中的3项统计数据，包括:系统启动时间，提供服务标记，每分钟导出数量
	 */
	private SystemServiceStatistics sysStatManage = new SystemServiceStatistics();
	
	public ServerInfoVo() {
		super();
	}

	public ServerInfoVo(List<StdInfoVo> stdInfoVos,
			List<MdbInfoVo> mdbInfoVos, List<TreeInfoVo> treeInfoVos,
			List<AuthPrivInfoVo> authPrivInfoVos, SystemStageEnum systemStage,
			SystemServiceStatistics sysStatManage) {
		super();
		this.stdInfoVos = stdInfoVos;
		this.mdbInfoVos = mdbInfoVos;
		this.treeInfoVos = treeInfoVos;
		this.authPrivInfoVos = authPrivInfoVos;
		this.systemStage = systemStage;
		this.sysStatManage = sysStatManage;
	}

	/**
	 * Each getter returns the stored list itself, so adding to it changes this object's state
	 * directly.
	 */
	public List<StdInfoVo> getStdInfoVos() {
		return stdInfoVos;
	}

	public void setStdInfoVos(List<StdInfoVo> stdInfoVos) {
		this.stdInfoVos = stdInfoVos;
	}

	public List<MdbInfoVo> getMdbInfoVos() {
		return mdbInfoVos;
	}

	public void setMdbInfoVos(List<MdbInfoVo> mdbInfoVos) {
		this.mdbInfoVos = mdbInfoVos;
	}

	public List<TreeInfoVo> getTreeInfoVos() {
		return treeInfoVos;
	}

	public void setTreeInfoVos(List<TreeInfoVo> treeInfoVos) {
		this.treeInfoVos = treeInfoVos;
	}

	public List<AuthPrivInfoVo> getAuthPrivInfoVos() {
		return authPrivInfoVos;
	}

	public void setAuthPrivInfoVos(List<AuthPrivInfoVo> authPrivInfoVos) {
		this.authPrivInfoVos = authPrivInfoVos;
	}

	/**
	 * The stage starts as STOPPED and changes only through setSystemStage or the full constructor;
	 * no transition rules are checked here.
	 */
	public SystemStageEnum getSystemStage() {
		return systemStage;
	}

	public void setSystemStage(SystemStageEnum systemStage) {
		this.systemStage = systemStage;
	}

	/**
	 * The statistics object is shared by reference, so updates made through the returned instance
	 * change what later readers of this object see.
	 */
	public SystemServiceStatistics getSysStatManage() {
		return sysStatManage;
	}

	public void setSysStatManage(SystemServiceStatistics sysStatManage) {
		this.sysStatManage = sysStatManage;
	}

}
