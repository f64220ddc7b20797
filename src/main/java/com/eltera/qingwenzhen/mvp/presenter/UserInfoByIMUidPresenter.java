/*
 * Network presenter whose getNetModel returns a new UserInfoByIMUidModel bound to this presenter;
 * the base class decides when that model is used and how results reach the view.
 */
package com.eltera.qingwenzhen.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.qingwenzhen.mvp.model.UserInfoByIMUidModel;
import com.eltera.qingwenzhen.mvp.view.UniversalView;

public class UserInfoByIMUidPresenter extends BaseNetPresenterImpl
{
    public UserInfoByIMUidPresenter(UniversalView universalView)
    {
        super(universalView);
    }

    @Override
    public BaseNetModel getNetModel()
    {
        return new UserInfoByIMUidModel(this);
    }
}
