/*
 * Runs image uploads through the shared network presenter base and also acts as the upload model's
 * listener. getNetModel stores the model it builds, and receiveData gives that model a subscriber
 * before the base starts the request. Upload results and errors go to the view with both the old
 * and the new file path.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.listener.OnImageUploadedListener;
import com.eltera.lib_base.base_mvp.model.UploadImageModel;
import com.eltera.lib_base.base_mvp.view.UploadImageView;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import rx.Subscriber;

/*
  图片上传逻辑处理
 */
public class UploadImagePresenter extends BaseNetPresenterImpl implements OnImageUploadedListener {

    private UploadImageModel uploadImageModel;

    private UploadImageView uploadImageView;

    public UploadImagePresenter(UploadImageView netView) {
        super(netView);
        uploadImageView = netView;
    }

    @Override
    public BaseNetModel getNetModel() {
        uploadImageModel = new UploadImageModel(this);
        return uploadImageModel;
    }

    /**
     * Relies on getNetModel having run first, since it is the only place that assigns
     * uploadImageModel.
     */
    public void receiveData(int type, Subscriber<? super Object> upLoadImageSubscriber, String... param) {
        MyLog.d("lrmnet", "upLoadImageModel=" + uploadImageModel + ",subscriber=" + upLoadImageSubscriber);
        uploadImageModel.setSubscriber(upLoadImageSubscriber);
        super.receiveData(type, param);
    }

    @Override
    public void onSuccess(int type, Object result, String oldFilePath, String filePath) {
        uploadImageView.showData(type, result, oldFilePath, filePath);
    }

    @Override
    public void onError(String msg, String oldFilePath, String filePath) {
        uploadImageView.showError(msg, oldFilePath, filePath);
    }
}
