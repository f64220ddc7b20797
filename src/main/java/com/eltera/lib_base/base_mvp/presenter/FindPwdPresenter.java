/*
 * Supplies the find-password network model to the shared register/find-password presenter base,
 * creating a new model bound to this presenter on every getNetModel call.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseRegisterFindPWDPresenter;
import com.eltera.lib_base.base_mvp.BaseRegisterFindPWDView;
import com.eltera.lib_base.base_mvp.model.FindPwdModel;

/*
  找回登录密码逻辑处理
 */
public class FindPwdPresenter extends BaseRegisterFindPWDPresenter {
    public FindPwdPresenter(BaseRegisterFindPWDView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new FindPwdModel(this);
    }
}
