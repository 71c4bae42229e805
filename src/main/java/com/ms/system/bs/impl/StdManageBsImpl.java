/*
 * Manages metadata standards by combining the inherited in-memory list with a DAO. save and delete
 * first check the system stage and then update both the database and the in-memory list.
 * findMemoryStdInfo searches only the in-memory list. getDefaultDao returns the standards DAO to
 * the inherited base-class operations.
 */
package com.ms.system.bs.impl;

import com.ms.common.expt.BusinessRuntimeException;
import com.ms.common.frame.bs.impl.DefaultBsImpl;
import com.ms.common.frame.dao.IDefaultDao;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.system.bs.IStdManageBs;
import com.ms.system.dao.IStdManageDao;
import com.ms.system.po.StdInfoPo;
import com.ms.webapp.vo.StdInfoVo;

import java.util.List;

/**
 * 元数据标准业务控制类
 */
public class StdManageBsImpl extends DefaultBsImpl implements IStdManageBs {

    // 元数据标准持久化接口
    private IStdManageDao stdManageDao;

    /**
     * 获得元数据标准持久化接口
     * 
     * @return 元数据标准持久化接口
     */
    public IStdManageDao getStdManageDao() {
        return stdManageDao;
    }

    /**
     * 设置元数据标准持久化接口
     * 
     * @param stdManageDao
     *            元数据标准持久化接口
     */
    public void setStdManageDao(IStdManageDao stdManageDao) {
        this.stdManageDao = stdManageDao;
    }

    /**
     * 获得元数据标准Po类
     * 
     * @return 元数据标准Po类
     */
    @Override
    public Class<? extends StdInfoPo> getPoClass() {
        return StdInfoPo.class;
    }

    /**
     * 获得元数据标准Vo类
     * 
     * @return 元数据标准Vo类
     */
    @Override
    public Class<? extends StdInfoVo> getVoClass() {
        return StdInfoVo.class;
    }

    /**
     * 获得元数据标准持久化接口对象
     * 
     * @return 元数据标准持久化接口对象
     */
    @Override
    public IDefaultDao getDefaultDao() {
        return getStdManageDao();
    }

    /**
     * 保存元数据标准
     */
    @Override
    public String save(IDefaultVo defaultVo) {
        // 验证系统当前的状态是否可以对外提供服务
        validSystemStage();
        // 检查是否存在相同的ID
        if (findMemoryStdInfo(((StdInfoVo) defaultVo).getStdId()) != null) {
            // The duplicate check looks only at memory, and it trims both IDs, so " S1" clashes
            // with an existing "S1". The database registration runs before the in-memory save, so
            // if it throws, memory is left unchanged.
            throw new BusinessRuntimeException(0, "元数据标准ID已存在!");
        }
        // 数据库注册数据库模型信息
        getStdManageDao().regStdSchema((StdInfoVo) defaultVo);
        // 内存注册元数据模型信息
        return super.save(defaultVo);
    }

    /**
     * 删除元数据标准
     */
    @Override
    public void delete(Object code) {
        // 验证系统当前的状态是否可以对外提供服务
        validSystemStage();
        // 检查此标准是否被别的元数据库使用
        StdInfoPo stdInfoPo = (StdInfoPo) getStdManageDao().find(code);
        // Deletion goes ahead only when the DAO finds the standard and that standard's list of
        // metadata databases is empty. A standard that is not found gets the same in-use error.
        // Memory is cleared before the database record.
        if (stdInfoPo != null && stdInfoPo.getMdbInfoPos().isEmpty()) {
            // 内存删除元数据标准信息
            super.delete(code);
            // 数据库删除数据模型信息
            getStdManageDao().delStdSchema(stdInfoPo.getStdId());
        } else {
            throw new BusinessRuntimeException(0, "操作失败:此标准正在使用中!");
        }
    }

    /**
     * 查找元数据标准.
     * 
     * @param stdId
     *            元数据标准ID
     * @return 元数据标准信息Vo，不存在时返回null
     */
    @Override
    public StdInfoVo findMemoryStdInfo(String stdId) {
        // 验证系统当前的状态是否可以对外提供服务
        validSystemStage();
        // Searches the in-memory list in order. stdId must be non-null, because it is trimmed. The
        // first entry whose trimmed ID equals the trimmed input is returned; if none matches, the
        // result is null.
        List<? extends IDefaultVo> stds = this.getDefaultVos();
        for (IDefaultVo std : stds) {
            // 输入的标准ID在内存中已经存在
            if (((StdInfoVo) std).getStdId().trim().equals(stdId.trim())) {
                return (StdInfoVo) std;
            }
        }
        return null;
    }
}
