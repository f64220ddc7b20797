/*
 * Lazily created singleton helper for HttpBean rows. It takes its DAO from DatabaseLoader's
 * session and adds lookups by url on top of the inherited generic operations.
 */
package com.eltera.lib_base.base_greenDao;

import greenDaoBean.HttpBean;
import greenDaoBean.HttpBeanDao;

import java.util.List;

public class HttpBeanDaoHelper extends BaseGreenDaoHelper<HttpBeanDao, HttpBean> {
    private static HttpBeanDaoHelper instance;

    private HttpBeanDaoHelper() {
        beanDao = DatabaseLoader.getDaoSession().getHttpBeanDao();
    }

    public static HttpBeanDaoHelper getInstance() {
        // Lazy initialisation without synchronisation: the first caller creates the instance, and
        // every later call returns that same instance.
        if (instance == null)
            instance = new HttpBeanDaoHelper();
        return instance;
    }

    public List<HttpBean> testQueryBy(String url) {
        return beanDao.queryBuilder()
                .where(HttpBeanDao.Properties.Url.eq(url))
                .orderAsc(HttpBeanDao.Properties.Id)
                .list();
    }

    /**
     * unique() returns null when no row matches and throws when more than one row does. The
     * generator schema marks url as unique, which matches this single-row lookup.
     */
    public HttpBean queryOne(String url) {
        return beanDao.queryBuilder()
                .where(HttpBeanDao.Properties.Url.eq(url))
                .orderAsc(HttpBeanDao.Properties.Id)
                .unique();
    }
}
