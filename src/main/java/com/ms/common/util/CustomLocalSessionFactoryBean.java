/*
 * Subclasses Spring's Hibernate 3 LocalSessionFactoryBean; every override only delegates to the
 * parent, so configuration and data source handling behave as inherited.
 */
package com.ms.common.util;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.cfg.Configuration;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

/**
 * 自定义本地会话工厂
 * 
 * 
 */
public class CustomLocalSessionFactoryBean extends LocalSessionFactoryBean {

    /**
     * Public per-instance logger named after the runtime class.
     */
    public Logger logger = Logger.getLogger(getClass());

    public CustomLocalSessionFactoryBean() {
        super();
    }

    @Override
    protected Configuration newConfiguration() throws HibernateException {
        return super.newConfiguration();
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        super.setDataSource(dataSource);
    }

}
