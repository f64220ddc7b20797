/*
 * Generic greenDAO helper that implements DaoHelperInterface by forwarding each call to a DAO
 * whose keys are Long. Subclasses must assign beanDao; until they do, the write methods do
 * nothing, the lookups return null and the count returns 0. Ids of zero or below are ignored and
 * never reach the DAO.
 */
package com.eltera.lib_base.base_greenDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public abstract class BaseGreenDaoHelper<BEANDAO extends AbstractDao<BEAN, Long>, BEAN> implements DaoHelperInterface<BEAN> {
    public BEANDAO beanDao;

    @Override
    public void addData(BEAN bean) {
        // insertOrReplace means that adding an entity whose key already exists overwrites that row
        // instead of failing.
        if (beanDao != null && bean != null)
            beanDao.insertOrReplace(bean);
    }

    @Override
    public void deleteData(long id) {
        if (beanDao != null && id > 0)
            beanDao.deleteByKey(id);
    }

    @Override
    public BEAN getDataById(long id) {
        if (beanDao != null && id > 0)
            return beanDao.load(id);
        else
            return null;
    }

    @Override
    public List<BEAN> getAllData() {
        return beanDao != null ? beanDao.loadAll() : null;
    }

    @Override
    public long getTotalCount() {
        if (beanDao == null)
            return 0;
        QueryBuilder<BEAN> qb = beanDao.queryBuilder();
        return qb.buildCount().count();
    }

    @Override
    public void deleteAll() {
        if (beanDao != null) beanDao.deleteAll();
    }
}
