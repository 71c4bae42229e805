/*
 * Base servlet whose request handlers each forward to the service a subclass returns from
 * getDefaultBs. The write handlers onSave, both onDelete forms and onUpdate log any failure at
 * WARN with its stack trace and rethrow it unchanged. onEdit and onListNoCond let exceptions pass
 * without logging. onAdd does nothing here.
 */
package com.ms.common.frame.action;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.common.frame.vo.IDefaultVo;

import java.util.List;

import javax.servlet.http.HttpServlet;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public abstract class DefaultAction extends HttpServlet {

    private static final long               serialVersionUID = -1710730541234565158L;

    protected Logger                        logger = null;

    /**
     * getClass() names the logger after the concrete subclass, so log output shows which action
     * failed.
     */
    public DefaultAction() {
        logger = Logger.getLogger(getClass());
    }

    /**
     * Called afresh by every handler, so it must return a usable service before any handler runs.
     */
    public abstract IDefaultBs getDefaultBs();

    public List<IDefaultVo> getDefaultVos() {
        // Returns the service's cached list, which is rebuilt after each write, not a fresh query.
        return getDefaultBs().getDefaultVos();
    }

    public void onAdd() throws Exception {

    }

    /**
     * The code string that the service's save returns is dropped here.
     */
    public void onSave(IDefaultVo defaultVo) throws Exception {
        try {
            getDefaultBs().save(defaultVo);
        } catch (Exception e) {
            logger.log(Level.WARN, e.getMessage(), e);
            throw e;
        }
    }

    public void onDelete() throws Exception {
        try {
            getDefaultBs().delete();
        } catch (Exception e) {
            logger.log(Level.WARN, e.getMessage(), e);
            throw e;
        }
    }

    public void onDelete(String code) throws Exception {
        try {
            getDefaultBs().delete(code);
        } catch (Exception e) {
            logger.log(Level.WARN, e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Returns whatever find(code) yields; DefaultBsImpl returns null when no record matches.
     */
    public IDefaultVo onEdit(String code) throws Exception {
        return getDefaultBs().find(code);
    }

    public void onUpdate(IDefaultVo defaultVo) throws Exception {
        try {
            getDefaultBs().update(defaultVo);

        } catch (Exception e) {
            logger.log(Level.WARN, e.getMessage(), e);
            throw e;
        }
    }

    public List<? extends IDefaultVo> onListNoCond() throws Exception {
        return getDefaultBs().find();
    }

}
