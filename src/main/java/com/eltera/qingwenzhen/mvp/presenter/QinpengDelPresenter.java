/*
 * Presenter pairing a UniversalView with QinpengDelModel.
 */
package com.eltera.qingwenzhen.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.qingwenzhen.mvp.model.QinpengDelModel;
import com.eltera.qingwenzhen.mvp.view.UniversalView;

public class QinpengDelPresenter extends BaseNetPresenterImpl
{
    public QinpengDelPresenter(UniversalView universalView)
    {
        super(universalView);
    }

    /**
     * Each call returns a new QinpengDelModel reporting to this presenter as its listener.
     */
    @Override
    public BaseNetModel getNetModel()
    {
        return new QinpengDelModel(this);
    }
}
