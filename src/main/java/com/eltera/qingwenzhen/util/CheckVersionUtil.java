/*
 * Checks the server for a newer app version and, when one is returned, downloads the package.
 * checkVersion tests connectivity first and only then builds a VersionCheckPresenter with a MyView
 * callback. The presenter reports back through showData or showError. showData picks a path from
 * the network type and the force flag, either downloading at once or asking through a dialog.
 * Every download path ends in downloadApk, which makes the two folders and starts an
 * UpdateApkThread. The showToast flag is carried into MyView, so a silent check stays silent both
 * offline and on error.
 */
package com.eltera.qingwenzhen.util;

import android.content.Context;

import com.eltera.lib_base.base_ui.UIDialog;
import com.eltera.qingwenzhen.bean.VersionCheckBean;
import com.eltera.qingwenzhen.mvp.presenter.VersionCheckPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.util.updateApk.UpdateApkThread;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;

/**
 * 描述     :版本更新
 */

public class CheckVersionUtil {
    /**
     * showToast only controls feedback; with no network nothing is requested, and when the flag is
     * false nothing is shown either.
     */
    public static void checkVersion(boolean showToast) {
        if (NetCheckUtil.isNetworkConnected(UIUtils.getContext())) {
            checkVersionForService(showToast);
        } else {//没有网络
            if (showToast) {
                UIUtils.showToastSafe("暂无网络");
            }
        }
    }

    private static void checkVersionForService(boolean showToast) {
        VersionCheckPresenter versionCheckPresenter = new VersionCheckPresenter(new MyView(showToast));
        // Requests page 1 with an empty second argument; the response arrives later in MyView
        // rather than as a return value.
        versionCheckPresenter.receiveData(1, "");
    }

    static class MyView implements UniversalView<VersionCheckBean> {
        /**
         * Captured per request, so each check decides on its own whether errors are shown.
         */
        boolean showToast = false;

        public MyView(boolean showToast) {
            this.showToast = showToast;
        }

        @Override
        public void showData(int page, VersionCheckBean data) {
            // A null response or a null body ends the check with no dialog and no toast, even when
            // showToast is true.
            if (data != null) {
                if (data.getBody() != null) {
                    String title = data.getBody().getTitle();
                    String content = data.getBody().getVersionDesc();
                    final String url = data.getBody().getUrl();
                    final String version = data.getBody().getVersionCode();
                    boolean isQiangzhi = data.getBody().isForceUpdate();
                    // Network type 1 is treated as wifi, where the package downloads without
                    // asking; on any other type only a forced update skips the dialog.
                    if (NetCheckUtil.getNetType(UIUtils.getContext()) == 1) {//网络类型wifi否则移动网络
                        downloadApk(url, version, UIUtils.getContext());
                    } else {
                        if (isQiangzhi) {//强制更新
                            downloadApk(url, version, UIUtils.getContext());
                        } else {
                            UIDialog.dialogGeneral(UIUtils.getContext(), title
                                    , content, new UIDialog.DialogCallBack4Click() {
                                        @Override
                                        public void onOKClick(String... args) {
                                            // url and version are final so this anonymous callback
                                            // can capture them; choosing cancel does nothing at
                                            // all.
                                            downloadApk(url, version, UIUtils.getContext());
                                        }

                                        @Override
                                        public void onCancelClick() {
                                        }
                                    });
                        }
                    }
                }
            }
        }

        @Override
        public void showError(String error) {
            if (showToast) {
                UIUtils.showToastSafe(error);
            }
        }
    }

    //下载安装
    private static void downloadApk(String apk_url, String newversion, Context activity) {
        // The timestamp makes the name differ between downloads, so version 12 gives Fanmili12_
        // followed by the current milliseconds and .apk.
        String apk_name = "Fanmili" + newversion + "_" + System.currentTimeMillis() + ".apk";
        //创建根目录
        File dirFirstFile_root = new File(com.eltera.lib_base.base_utils.Constant.mulu_root);
        // The root folder is made before the download folder, and each mkdir creates only a single
        // level.
        if (!dirFirstFile_root.exists()) {
            dirFirstFile_root.mkdir();
        }
        //创建下载目录
        File dirFirstFile_download = new File(com.eltera.lib_base.base_utils.Constant.mulu_file_cache);
        if (!dirFirstFile_download.exists()) {
            dirFirstFile_download.mkdir();
        }
        // The folder and the file name are passed separately, and the download runs on its own
        // thread rather than the caller's.
        new UpdateApkThread(apk_url, com.eltera.lib_base.base_utils.Constant.mulu_file_cache, apk_name, activity).start();
    }
}
