/*
 * Wraps a local store keyed by task name or url that saves and returns raw downloaded text. It
 * also offers a Gson helper that turns such text into objects.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.eltera.lib_base.base_mvp.model.SQLModel;

/*
  本地数据库逻辑处理
 */
public class SQLPresenter {

    private SQLModel sqlModel = new SQLModel();

    private Gson mGson = new Gson();

    private BaseNetView sqlView;

    /**
     * @param taskName     任务名称/url
     * @param receiverData 下载到的数据
     */
    public void addOrUpdate(String taskName, String receiverData) {
        sqlModel.addOrUpdate(taskName, receiverData);
    }

    /**
     * @param taskName 任务名称/url
     * @return 如果可以匹配到任务，那么可以返回下载到的数据/null
     */
    public String query(String taskName) {
        return sqlModel.query(taskName);
    }

    public void clear() {
        sqlModel.clear();
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON for tClass; the stack trace
     * is printed, so callers must null-check the result.
     */
    public <T> T forGson(String result, Class<T> tClass) {
        T t = null;
        try {
            t = mGson.fromJson(result, tClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }
}
