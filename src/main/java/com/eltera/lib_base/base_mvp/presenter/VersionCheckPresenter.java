/*
 * Supplies the version check network model to the shared network presenter base; each getNetModel
 * call builds a new model bound to this presenter.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.eltera.lib_base.base_mvp.model.VersionCheckModel;

/*
  版本检测逻辑处理
 */
public class VersionCheckPresenter extends BaseNetPresenterImpl {

    public VersionCheckPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new VersionCheckModel(this);
    }
}
