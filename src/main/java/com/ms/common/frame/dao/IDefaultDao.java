/*
 * Persistence contract on PO objects: save returns a code string, and find(Object) looks one
 * object up by code.
 */
package com.ms.common.frame.dao;

import com.ms.common.frame.po.IDefaultPo;

import java.util.List;

public interface IDefaultDao {
    
    public String save(IDefaultPo defaultPo);

    public void delete();

    public void delete(IDefaultPo defaultPo);

    public void update(IDefaultPo defaultPo);

    public List<IDefaultPo> find();

    public IDefaultPo find(Object code);

}
