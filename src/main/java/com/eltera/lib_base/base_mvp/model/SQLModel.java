/*
 * Caches request results by URL through the HttpBeanDaoHelper singleton: addOrUpdate stores a
 * url/result pair, query reads the result back, and clear deletes every stored pair.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_greenDao.HttpBeanDaoHelper;

import greenDaoBean.HttpBean;

public class SQLModel {
    private HttpBeanDaoHelper httpBeanDaoHelper;

    public SQLModel() {
        httpBeanDaoHelper = HttpBeanDaoHelper.getInstance();
    }

    public void addOrUpdate(String url, String newResult) {
        HttpBean data = new HttpBean();
        data.setUrl(url);
        data.setResult(newResult);
        httpBeanDaoHelper.addData(data);
    }

    public String query(String url) {
        HttpBean data = httpBeanDaoHelper.queryOne(url);

        // A missing entry yields an empty string, so callers cannot tell an absent entry from a
        // stored empty result.
        return data != null ? data.getResult() : "";
    }

    public void clear() {
        httpBeanDaoHelper.deleteAll();
    }
}
