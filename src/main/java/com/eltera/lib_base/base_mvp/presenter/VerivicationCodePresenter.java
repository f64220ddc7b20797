/*
 * Supplies the verification code network model to the shared network presenter base, building a
 * new model with this presenter as its listener on each getNetModel call.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.model.VerificationCodeModel;
import com.eltera.lib_base.base_mvp.view.VerificationCodeView;

/*
  验证码逻辑处理
 */
public class VerivicationCodePresenter extends BaseNetPresenterImpl{

    public VerivicationCodePresenter(VerificationCodeView verificationCodeView) {
        super(verificationCodeView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new VerificationCodeModel(this);
    }
}
