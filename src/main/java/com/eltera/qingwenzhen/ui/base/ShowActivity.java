/*
 * Splash screen that sets up push, registers push tags, waits DELAY and then routes the user.
 * Users who are not logged in go to the login/register screen. The rest get their profile
 * refreshed (and, for experts, their expert data), chat groups and conversations loaded, and then
 * go to the main screen. Meanwhile two ad requests run: the first entry of each response is
 * downloaded, and its file path is stored in preferences under "ad" as "ad_appstart" or "ad_main".
 * The splash image is the start-up ad file already stored when initEvent runs, or the default
 * background if there is none.
 */
package com.eltera.qingwenzhen.ui.base;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.eltera.lib_base.base_mvp.presenter.DownloadPresenter;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.DownloadView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.ADBean;
import com.eltera.qingwenzhen.bean.ExpertInfoBean;
import com.eltera.qingwenzhen.bean.UserInfoBean;
import com.eltera.qingwenzhen.huanxin.DemoHelper;
import com.eltera.qingwenzhen.mvp.presenter.ADPresenter;
import com.eltera.qingwenzhen.mvp.presenter.ExpertInfoPresenter;
import com.eltera.qingwenzhen.mvp.presenter.UserInfoPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.LoginRegisterActivity;
import com.eltera.qingwenzhen.ui.MainActivity;
import com.eltera.qingwenzhen.util.JpushUtil;
import com.eltera.qingwenzhen.util.UserInfoUtil;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowActivity extends BaseGeneralActivity implements UniversalView<UserInfoBean> {

    /**
     * The wait passed to RxJavaUtil.delayLoad before routing; the ad requests below start at once
     * and run during it.
     */
    private static final int DELAY = 2000;

    /**
     * These two are created only in the delayed callback for logged-in users. Their results go to
     * this activity's showData and to MyExpertInfoView.
     */
    private UserInfoPresenter       userInfoPresenter;
    private ExpertInfoPresenter     expertInfoPresenter;

    @Bind(R.id.imv_bg)
    ImageView   imv_bg;


    /**
     * This pair serves the start-up ad (key ad_appstart); the pair suffixed 2 serves the main-page
     * ad (key ad_main).
     */
    private ADPresenter             adPresenter;
    private DownloadPresenter       downloadPresenter;
    /**
     * Hold the latest response body; only the first entry's resource path is used.
     */
    private List<ADBean.BodyBean>   listAd=new ArrayList<>();

    private ADPresenter             adPresenter2;
    private DownloadPresenter       downloadPresenter2;
    private List<ADBean.BodyBean>   listAd2=new ArrayList<>();


    @Override
    public void initView() {
        setContentView(R.layout.vdo_content_show);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {
        // The registration ID is read and logged before JPushInterface.init is called.
        String registationID= JPushInterface.getRegistrationID(this);
        MyLog.d("panda","registationID="+registationID);
        JPushInterface.init(getApplicationContext());
        // A RuntimeException while setting tags is only printed, so routing and ad loading still
        // go ahead.
        try {
            JpushUtil.setTags();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // 延迟后执行
        RxJavaUtil.delayLoad(DELAY, new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {

                if (UserUtil.isNotLogin(ShowActivity.this)) {
                    Intent intent = new Intent(ShowActivity.this, LoginRegisterActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    userInfoPresenter=new UserInfoPresenter(ShowActivity.this);
                    expertInfoPresenter=new ExpertInfoPresenter(new MyExpertInfoView());
                    //网络请求 -> 获取用户信息
                    if(NetCheckUtil.isNetworkConnected(ShowActivity.this)) {
                        // The page argument is 1, and concatenation turns the uid into a String.
                        userInfoPresenter.receiveData(1,UserUtil.getUid(ShowActivity.this)+"");
                        if(UserUtil.isExpertMe(ShowActivity.this)) {
                            expertInfoPresenter.receiveData(1,UserUtil.getUid(ShowActivity.this)+"");
                        }
                    }
                    //加载环信聊天记录
                    if (DemoHelper.getInstance().isLoggedIn()) {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                    }
                    Intent intent = new Intent(ShowActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        //获取开机广告
        adPresenter=new ADPresenter(new  ADView());
        if(NetCheckUtil.isNetworkConnected(ShowActivity.this)) {
            adPresenter.receiveData(1, "1");
        }
        downloadPresenter=new DownloadPresenter(new DownLoadView());

        //获取主页广告
        adPresenter2=new ADPresenter(new  ADView2());
        if(NetCheckUtil.isNetworkConnected(ShowActivity.this)) {
            adPresenter2.receiveData(1, "2");
        }
        downloadPresenter2=new DownloadPresenter(new DownLoadView2());

        //显示缓存
        String   path_ad=(String) SharedPreferencesUtil.getParam(ShowActivity.this,"ad","ad_appstart","");
        if (StringUtils.isNotEmpty(path_ad)&&FileUtil.isFileExists(path_ad)) {
            ImageLoaderPresenter.getInstance(ShowActivity.this).load(path_ad, true,
                    imv_bg,false,true,true,0,0,false,false);
        }else {
            imv_bg.setBackgroundResource(R.drawable.bg_show);
        }
    }

    @Override
    public void showData(int page, UserInfoBean bean) {
        try {
            // Saves the fetched profile. The success listener does nothing, and a RuntimeException
            // is printed and otherwise ignored.
            UserInfoUtil.saveUserInfo(bean,false, new UserInfoUtil.OnSaveUserInfoSucListener() {
                @Override
                public void onSuccess() {
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {

    }

    class MyExpertInfoView implements UniversalView<ExpertInfoBean>{
        @Override
        public void showData(int page, ExpertInfoBean bean) {
            // A null bean or body leaves the stored expert real name as it was.
            if(bean==null||bean.getBody()==null)return;
            try {
                SharedPreferencesUtil.setParam(UIUtils.getContext(),"isLogin","expert_realname",bean.getBody().getRealName());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void showError(String error) {

        }
    }

    class ADView implements UniversalView<ADBean> {
        @Override
        public void showData(int page, ADBean bean) {
            // A null or empty body returns and keeps the cached path, unlike an error, which
            // clears it.
            if(bean==null||bean.getBody()==null||bean.getBody().size()==0) {
                return;
            }
            // No work is done once finish has been called, for example by the delayed routing.
            if(isFinishing())return;
            listAd.clear();
            listAd.addAll(bean.getBody());
            if(listAd.size()>0){
                // Only the first ad is downloaded; an empty resource path clears the key instead.
                String   url=listAd.get(0).getResPath();
                if(StringUtils.isNotEmpty(url)){
                    downloadPresenter.download(url, Constant.mulu_file_cache);
                }else {
                    SharedPreferencesUtil.setParam(UIUtils.getContext(),"ad","ad_appstart","");
                }
            }else {
                //置空
                SharedPreferencesUtil.setParam(UIUtils.getContext(),"ad","ad_appstart","");
            }
        }

        @Override
        public void showError(String error) {
            SharedPreferencesUtil.setParam(UIUtils.getContext(),"ad","ad_appstart","");
        }
    }

    class DownLoadView implements DownloadView {
        @Override
        public void onDownloadSuccess(String path) {
            // Empty paths are ignored, and download errors leave the key unchanged, so the ad
            // cached before stays in use.
            if(StringUtils.isNotEmpty(path)){
                SharedPreferencesUtil.setParam(UIUtils.getContext(),"ad","ad_appstart",path);
            }
        }

        @Override
        public void onDownLoading( long total,  long current,  boolean isUploading) {

        }

        @Override
        public void onDownloadError(String msg) {
        }

        @Override
        public void onDownLoadStart() {
        }
    }

    class ADView2 implements UniversalView<ADBean> {
        @Override
        public void showData(int page, ADBean bean) {
            // Mirrors ADView, but uses listAd2, downloadPresenter2 and the ad_main key.
            if(bean==null||bean.getBody()==null||bean.getBody().size()==0) {
                return;
            }
            if(isFinishing())return;
            listAd2.clear();
            listAd2.addAll(bean.getBody());
            if(listAd2.size()>0){
                String   url=listAd2.get(0).getResPath();
                if(StringUtils.isNotEmpty(url)){
                    downloadPresenter2.download(url, Constant.mulu_file_cache);
                }else {
                    SharedPreferencesUtil.setParam(UIUtils.getContext(),"ad","ad_main","");
                }
            }else {
                //置空
                SharedPreferencesUtil.setParam(UIUtils.getContext(),"ad","ad_main","");
            }
        }

        @Override
        public void showError(String error) {
            SharedPreferencesUtil.setParam(UIUtils.getContext(),"ad","ad_main","");
        }
    }

    class DownLoadView2 implements DownloadView {
        @Override
        public void onDownloadSuccess(String path) {
            // Stores the downloaded file path under ad/ad_main; empty paths are ignored.
            if(StringUtils.isNotEmpty(path)){
                SharedPreferencesUtil.setParam(UIUtils.getContext(),"ad","ad_main",path);
            }
        }

        @Override
        public void onDownLoading( long total,  long current,  boolean isUploading) {

        }

        @Override
        public void onDownloadError(String msg) {
        }

        @Override
        public void onDownLoadStart() {
        }
    }
}
