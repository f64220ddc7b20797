/*
 * Supplies the register network model to the shared register/find-password presenter base,
 * building a new model bound to this presenter on every getNetModel call.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseRegisterFindPWDPresenter;
import com.eltera.lib_base.base_mvp.BaseRegisterFindPWDView;
import com.eltera.lib_base.base_mvp.model.RegisterModel;

/*
  注册逻辑处理
 */
public class RegisterPresenter extends BaseRegisterFindPWDPresenter {
    public RegisterPresenter(BaseRegisterFindPWDView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new RegisterModel(this);
    }

}
