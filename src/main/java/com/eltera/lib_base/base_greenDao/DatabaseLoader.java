/*
 * Opens the greenDAO database lazily and returns a single shared DaoSession that every caller
 * reuses.
 */
package com.eltera.lib_base.base_greenDao;

import android.database.sqlite.SQLiteDatabase;

import com.vdolrm.lrmutils.UIUtils.UIUtils;

import greenDaoBean.DaoMaster;
import greenDaoBean.DaoSession;

/**
 * greenDao 数据库，首次使用时打开
 */
public class DatabaseLoader {

    private static final String DB_NAME = "lrm_greendao.db";

    private static DaoSession daoSession;

    /**
     * Synchronized, so concurrent first calls open the database only once. The first call does
     * disk I/O on the calling thread.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // A null cursor factory selects SQLite's default cursor.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(UIUtils.getContext(), DB_NAME, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }
}
