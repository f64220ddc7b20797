/*
 * Presenter pairing a UniversalView with AskModel.
 */
package com.eltera.qingwenzhen.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.qingwenzhen.mvp.model.AskModel;
import com.eltera.qingwenzhen.mvp.view.UniversalView;

public class AskPresenter extends BaseNetPresenterImpl
{
    public AskPresenter(UniversalView universalView)
    {
        super(universalView);
    }

    /**
     * Each call creates a fresh AskModel and registers this presenter as its listener, so results
     * return here.
     */
    @Override
    public BaseNetModel getNetModel()
    {
        return new AskModel(this);
    }
}
