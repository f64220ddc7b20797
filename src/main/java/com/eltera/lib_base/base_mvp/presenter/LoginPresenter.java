/*
 * Supplies the login network model to the shared register/find-password presenter base; each
 * getNetModel call builds a new model with this presenter as its listener.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseRegisterFindPWDPresenter;
import com.eltera.lib_base.base_mvp.BaseRegisterFindPWDView;
import com.eltera.lib_base.base_mvp.model.LoginModel;

/*
  登录逻辑处理
 */
public class LoginPresenter extends BaseRegisterFindPWDPresenter {
    public LoginPresenter(BaseRegisterFindPWDView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new LoginModel(this);
    }
}
