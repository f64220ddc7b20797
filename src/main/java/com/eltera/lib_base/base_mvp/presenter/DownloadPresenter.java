/*
 * Connects a download view and its model. It builds the model with itself as listener and passes
 * lookup and download requests down to it. Start, progress, success and error callbacks go back up
 * to the view unchanged, and the saved path is logged on success.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.listener.OnDownloadListener;
import com.eltera.lib_base.base_mvp.model.DownloadModel;
import com.eltera.lib_base.base_mvp.view.DownloadView;
import com.vdolrm.lrmutils.LogUtils.MyLog;

/*
  下载逻辑处理
 */
public class DownloadPresenter implements OnDownloadListener{

    private DownloadView downloadView;

    private DownloadModel downloadModel;

    public DownloadPresenter(DownloadView downloadView) {
        this.downloadView = downloadView;
        downloadModel = new DownloadModel(this);
    }

    /**
     * Passes destDir before url, the argument order the model's lookup takes; the returned string
     * comes straight from the model.
     */
    public String isExitsTheDownloadFile(String url, String destDir) {
        return downloadModel.isExistTheDownloadFile(destDir, url);
    }

    public void download(String url, String destDir){
        downloadModel.download(url, destDir);
    }

    @Override
    public void onStartDownLoad() {
        downloadView.onDownLoadStart();
    }

    @Override
    public void onSuccess(String path) {
        MyLog.d("lrmnet", "下载成功：path=" + path);
        downloadView.onDownloadSuccess(path);
    }

    @Override
    public void onError(String msg) {
        downloadView.onDownloadError(msg);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        downloadView.onDownLoading(total, current, isUploading);
    }
}
