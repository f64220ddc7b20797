/*
 * Network presenter whose getNetModel returns a new UserFileDelModel bound to this presenter; the
 * base class decides when that model is used and how results reach the view.
 */
package com.eltera.qingwenzhen.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.qingwenzhen.mvp.model.UserFileDelModel;
import com.eltera.qingwenzhen.mvp.view.UniversalView;

public class UserFileDelPresenter extends BaseNetPresenterImpl
{
    public UserFileDelPresenter(UniversalView universalView)
    {
        super(universalView);
    }

    @Override
    public BaseNetModel getNetModel()
    {
        return new UserFileDelModel(this);
    }
}
