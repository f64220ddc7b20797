/*
 * Presenter pairing a UniversalView with IdeaModel.
 */
package com.eltera.qingwenzhen.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.qingwenzhen.mvp.model.IdeaModel;
import com.eltera.qingwenzhen.mvp.view.UniversalView;

public class IdeaPresenter extends BaseNetPresenterImpl
{
    public IdeaPresenter(UniversalView universalView)
    {
        super(universalView);
    }

    /**
     * Each call builds a new IdeaModel whose network results are delivered back to this presenter.
     */
    @Override
    public BaseNetModel getNetModel()
    {
        return new IdeaModel(this);
    }
}
