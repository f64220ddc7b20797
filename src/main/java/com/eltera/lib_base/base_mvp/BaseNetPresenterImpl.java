/*
 * Generic presenter that passes requests to a model supplied by the subclass and relays success or
 * error callbacks to the view. getOnNetLoadListener hands out this presenter itself as the
 * OnNetLoadedListener.
 */
package com.eltera.lib_base.base_mvp;

import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;

public abstract class BaseNetPresenterImpl<T> implements BaseNetPresenter, OnNetLoadedListener<T> {
    private BaseNetView netView;
    private BaseNetModel netModel;

    public abstract BaseNetModel getNetModel();

    public BaseNetPresenterImpl(BaseNetView netView) {
        this.netView = netView;
        // getNetModel is overridable and is called from the constructor, so it runs before the
        // subclass's own field initialisers and constructor body.
        netModel = getNetModel();
    }

    @Override
    public void receiveData(int requestType, String... params) {
        netModel.receiveData(requestType, params);
    }

    public OnNetLoadedListener getOnNetLoadListener() {
        return this;
    }

    @Override
    public void onSuccess(int requestType, T data) {
        netView.showData(requestType, data);
    }

    @Override
    public void onError(String error) {
        netView.showError(error);
    }
}
