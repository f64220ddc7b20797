/*
 * Presenter pairing a UniversalView with ExpertAskStatusModel.
 */
package com.eltera.qingwenzhen.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.qingwenzhen.mvp.model.ExpertAskStatusModel;
import com.eltera.qingwenzhen.mvp.view.UniversalView;

public class ExpertAskStatusPresenter extends BaseNetPresenterImpl
{
    public ExpertAskStatusPresenter(UniversalView universalView)
    {
        super(universalView);
    }

    /**
     * Each call returns a new ExpertAskStatusModel with this presenter as its listener, so both
     * success and error results come back here.
     */
    @Override
    public BaseNetModel getNetModel()
    {
        return new ExpertAskStatusModel(this);
    }
}
