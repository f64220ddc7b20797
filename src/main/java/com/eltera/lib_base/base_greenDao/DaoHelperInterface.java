/*
 * Contract for single-table data helpers: add, delete by id, load by id, load all, count and
 * clear.
 */
package com.eltera.lib_base.base_greenDao;

import java.util.List;

public interface DaoHelperInterface<BEAN> {
    void addData(BEAN bean);

    void deleteData(long id);

    BEAN getDataById(long id);

    List getAllData();

    long getTotalCount();

    void deleteAll();
}
