/*
 * Base network model that stores raw response strings by url through SQLPresenter and reads them
 * back as typed objects. Writes and reads are both handed to RxJavaUtil's background loader.
 * Writes report nothing back to the caller. Reads deliver the parsed object, or null, to a
 * callback.
 */
package com.eltera.lib_base.base_mvp;

import com.eltera.lib_base.base_mvp.presenter.SQLPresenter;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

public abstract class BaseNetDBModel implements BaseNetModel {
    /**
     * Initialised together with the instance; addOrUpdate and query still re-create it and log an
     * error if it is ever null.
     */
    private SQLPresenter sqlPresenter = new SQLPresenter();

    /**
     * Callback used by query; TT is the class that the stored string is parsed into by forGson.
     */
    public interface OnDBQuaryCallBack<TT> {
        void queryOver(TT bean);
    }

    public void addOrUpdate(final String url, final String strResponse) {
        if (sqlPresenter == null) {
            sqlPresenter = new SQLPresenter();
            MyLog.e("the class extends BaseNetDBModel's Constructor Method need call super() first" + MyLog.printSimpleBaseInfo());
        }
        // The completion and error callbacks below are empty, so the caller never learns whether a
        // write succeeded or failed.
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                sqlPresenter.addOrUpdate(url, strResponse);
                return null;
            }

            @Override
            public void onLoadOver(Void md) {

            }

            @Override
            public void onLoadError(Throwable e) {

            }
        });

    }

    public <T> void query(final String url, final Class<T> classOfT, final OnDBQuaryCallBack<T> callBack) {
        if (sqlPresenter == null) {
            sqlPresenter = new SQLPresenter();
            MyLog.e("the class extends BaseNetDBModel's Constructor Method need call super() first" + MyLog.printSimpleBaseInfo());
        }
        RxJavaUtil.threadLoad(url,
                new RxJavaUtil.RxThreadLoadCallBack<T>() {
                    @Override
                    public T onBackGround() {
                        String str = sqlPresenter.query(url);
                        // When the stored string is null or empty, forGson is skipped and the
                        // result is null.
                        return StringUtils.isNotEmpty(str) ? sqlPresenter.forGson(str, classOfT) : null;
                    }

                    @Override
                    public void onLoadOver(T bean) {
                        // callBack may be null. A failed read or parse also gives it null.
                        if (callBack != null) callBack.queryOver(bean);
                    }

                    @Override
                    public void onLoadError(Throwable e) {
                        // An error in the background read reaches the caller as a null result, so
                        // it cannot be told apart from a url that has nothing stored.
                        if (callBack != null) callBack.queryOver(null);
                    }
                });
    }
}
