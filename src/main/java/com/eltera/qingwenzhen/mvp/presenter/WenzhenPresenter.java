/*
 * Network presenter whose getNetModel returns a new WenzhenModel bound to this presenter; the base
 * class decides when the model is used and how results reach the view.
 */
package com.eltera.qingwenzhen.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.qingwenzhen.mvp.model.WenzhenModel;
import com.eltera.qingwenzhen.mvp.view.UniversalView;

public class WenzhenPresenter extends BaseNetPresenterImpl
{
    public WenzhenPresenter(UniversalView universalView)
    {
        super(universalView);
    }

    @Override
    public BaseNetModel getNetModel()
    {
        return new WenzhenModel(this);
    }
}
