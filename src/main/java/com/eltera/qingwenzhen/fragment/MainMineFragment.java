/*
 * Shows the current user's profile page: name, address and avatar over a blurred copy of the
 * avatar, entries that open other activities, and dots that flag new asked or received questions.
 * initEvent registers with EventBus, schedules show(6) through RxJavaUtil.delayLoad, creates the
 * UserInfoPresenter, requests user info when the network is up, and fills the header from values
 * cached in UserUtil. The presenter answers through showData or showError; showData redraws the
 * header, saves the bean, then refreshes the expert entry and the real-name label. onResume
 * repeats the request and reads two push flags from SharedPreferences, JPushEvent messages turn
 * dots on directly, and onDestroy unregisters from EventBus.
 */
package com.eltera.qingwenzhen.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.commit451.nativestackblur.NativeStackBlur;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.UserInfoBean;
import com.eltera.qingwenzhen.eventbus.JPushEvent;
import com.eltera.qingwenzhen.mvp.presenter.UserInfoPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.ExpertAskActivity;
import com.eltera.qingwenzhen.ui.LoginRegisterActivity;
import com.eltera.qingwenzhen.ui.QinpengListActivity;
import com.eltera.qingwenzhen.ui.QuestionAskActivity;
import com.eltera.qingwenzhen.ui.QuestionReceiveActivity;
import com.eltera.qingwenzhen.ui.RealnameAskActivity;
import com.eltera.qingwenzhen.ui.SettingActivity;
import com.eltera.qingwenzhen.ui.UserFileActivity;
import com.eltera.qingwenzhen.ui.UserInfoActivity;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.eltera.qingwenzhen.util.UserInfoUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainMineFragment extends BaseMainFragment implements UniversalView<UserInfoBean> {

    /**
     * Fields are filled by the ViewBinder and stay null before binding and after unbind, which is
     * why most methods below null-check them.
     */
    @Bind(R.id.imv_bg)
    ImageView imvBg;

    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_position)
    TextView tvPosition;

    @Bind(R.id.view_header)
    View viewUserBackground;

    @Bind(R.id.tv_myfiles)
    TextView tvMyfiles;

    @Bind(R.id.tv_myquestion_ask)
    TextView tvMyquestionAsk;

    @Bind(R.id.tv_myquestion_receive)
    TextView tvMyquestionReceive;

    @Bind(R.id.tv_myfriend)
    TextView tvMyfriend;

    @Bind(R.id.tv_setting)
    TextView tvSetting;

    @Bind(R.id.tv_ask_expert)
    TextView tvAskExpert;

    @Bind(R.id.tv_ask_realname)
    TextView tvAskRealname;

    @Bind(R.id.view_question_receive)
    View view_question_receive;

    @Bind(R.id.view_point_ask)
    View view_point_ask;

    @Bind(R.id.view_point_receive)
    View view_point_receive;

    /**
     * Created in initEvent and null until then, so onResume checks it before requesting.
     */
    private UserInfoPresenter userInfoPresenter;

    private int scrollY = 0;

    /**
     * Keeps content both in mContent and in the arguments Bundle under "BaseFragment", so
     * getArguments still has it after the system recreates the fragment.
     */
    public static BaseMainFragment newInstance(String content) {
        BaseMainFragment fragment = new MainMineFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_main_mine);
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);

        // show(6) runs after RxJavaUtil's delay, not during initEvent itself.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        userInfoPresenter = new UserInfoPresenter(this);
        // With no network the request is skipped and the header keeps the values cached in
        // UserUtil.
        if (NetCheckUtil.isNetworkConnected(getActivity()))
            userInfoPresenter.receiveData(1, "" + UserUtil.getUid(getActivity()));

        // Fills the header at once from cached values so it is not empty while the request runs;
        // showData overwrites it later.
        showTxtAvatar(UserUtil.getNickname(getActivity()), UserUtil.getAddress(getActivity()), UserUtil.getAvatar(getActivity()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume; skipped until initEvent has created the presenter.
        if (userInfoPresenter != null)
            if (NetCheckUtil.isNetworkConnected(getActivity()))
                userInfoPresenter.receiveData(1, "" + UserUtil.getUid(getActivity()));

        checkExpertMe();

        // Each flag is read in onBackGround and applied in onLoadOver; a missing key reads as
        // false and hides its dot. Type 1 is the asked-questions dot, type 2 the received one, and
        // a load error leaves the dot unchanged.
        RxJavaUtil.threadLoad("", new RxJavaUtil.RxThreadLoadCallBack<Boolean>() {
            @Override
            public Boolean onBackGround() {
                return (boolean) SharedPreferencesUtil.getParam(getActivity(), "jpush", "jpush_hasAsk", false);
            }

            @Override
            public void onLoadOver(Boolean aBoolean) {
                checkHasPushMsg(1, aBoolean);
            }

            @Override
            public void onLoadError(Throwable throwable) {

            }
        });

        RxJavaUtil.threadLoad("", new RxJavaUtil.RxThreadLoadCallBack<Boolean>() {
            @Override
            public Boolean onBackGround() {
                return (boolean) SharedPreferencesUtil.getParam(getActivity(), "jpush", "jpush_hasReceived", false);
            }

            @Override
            public void onLoadOver(Boolean aBoolean) {
                checkHasPushMsg(2, aBoolean);
            }

            @Override
            public void onLoadError(Throwable throwable) {

            }
        });
    }

    /**
     * Shows the received-questions entry only for expert users; returns early when detached or
     * before binding.
     */
    private void checkExpertMe() {
        if (getContext() == null || view_question_receive == null)
            return;
        if (UserUtil.isExpertMe(getContext())) {
            view_question_receive.setVisibility(View.VISIBLE);
        } else {
            view_question_receive.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.view_header, R.id.tv_myfiles, R.id.tv_myquestion_ask, R.id.tv_myquestion_receive,
            R.id.tv_myfriend, R.id.tv_setting, R.id.tv_ask_expert, R.id.tv_ask_realname})
    public void onClick(View view) {
        // Login is checked before the id switch, so every bound entry, header included, opens the
        // login screen for a user who is not logged in.
        if (UserUtil.isNotLogin(getActivity()))//如果没有登录，跳转到登录页面
        {
            Intent inLogin = new Intent(getActivity(), LoginRegisterActivity.class);
            startActivity(inLogin);
            return;
        }
        switch (view.getId()) {
            case R.id.view_header:
                Intent in_userinfo = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(in_userinfo);
                break;
            case R.id.tv_myfiles:
                Intent in_file = new Intent(getActivity(), UserFileActivity.class);
                startActivity(in_file);
                break;
            case R.id.tv_myquestion_ask:
                Intent in_question_ask = new Intent(getActivity(), QuestionAskActivity.class);
                startActivity(in_question_ask);
                break;
            case R.id.tv_myquestion_receive:
                Intent in_question_receive = new Intent(getActivity(), QuestionReceiveActivity.class);
                startActivity(in_question_receive);
                break;
            case R.id.tv_myfriend:
                Intent in_qinpeng = new Intent(getActivity(), QinpengListActivity.class);
                startActivity(in_qinpeng);
                break;
            case R.id.tv_ask_expert:
                Intent in_expert = new Intent(getActivity(), ExpertAskActivity.class);
                startActivity(in_expert);
                break;
            // An already verified user stays on this page; only unverified users reach
            // RealnameAskActivity.
            case R.id.tv_ask_realname:
                if (UserUtil.isRealNameAlready(UIUtils.getContext()))
                    return;
                Intent in_realname = new Intent(getActivity(), RealnameAskActivity.class);
                startActivity(in_realname);
                break;
            case R.id.tv_setting:
                Intent in_setting = new Intent(getActivity(), SettingActivity.class);
                startActivity(in_setting);
                break;
        }
    }


    /**
     * Ignores an empty response and a finishing or detached activity, so no view is touched once
     * the fragment has left its host.
     */
    @Override
    public void showData(int page, UserInfoBean bean) {
        if (bean == null || bean.getBody() == null || getActivity() == null || getActivity().isFinishing())
            return;

        showTxtAvatar(bean.getBody().getNickName(), bean.getBody().getAddress(), bean.getBody().getAvator());
        // The expert entry and real-name label are refreshed only in onSuccess, after the new info
        // is saved, since both read their state through UserUtil rather than from bean.
        UserInfoUtil.saveUserInfo(bean, false, new UserInfoUtil.OnSaveUserInfoSucListener() {
            @Override
            public void onSuccess() {
                checkExpertMe();
                if (tvAskRealname != null) {
                    if (UserUtil.isRealNameAlready(UIUtils.getContext())) {
                        tvAskRealname.setText("实名认证（已认证）");
                    } else {
                        tvAskRealname.setText("实名认证");
                    }
                }
            }
        });
    }

    /**
     * The null checks let this run before binding; imageSoso makes its own check on the avatar
     * view.
     */
    private void showTxtAvatar(String nickname, String address, String avator) {
        if (tvName != null)
            tvName.setText(nickname);
        if (tvPosition != null)
            tvPosition.setText(address);

        imageSoso(avator);
    }

    /**
     * Besides the base error display, a message containing "100" or "请先登录" logs the user out of
     * UserInfoUtil and HuanxinUtil, opens the login screen and finishes the host. The test is a
     * substring match, so "error 1002" also triggers it.
     */
    @Override
    public void showError(String err) {
        netRequestError(err, false);
        if (StringUtils.isNotEmpty(err) && (err.contains("100") || err.contains("请先登录"))) {
            UserInfoUtil.exit();
            HuanxinUtil.exit();
            Intent intentLogin = new Intent(getActivity(), LoginRegisterActivity.class);
            startActivity(intentLogin);
            finishAndAnimation();
        }
    }

    /**
     * Skips an empty url, the literal text "null", and an unbound avatar view.
     */
    private void imageSoso(final String url) {
        if (StringUtils.isEmpty(url) || url.equals("null") || imvAvatar == null)
            return;

        ImageLoaderPresenter.getInstance(getActivity()).load(url, imvAvatar, true, true);

        // Blurred copy of the avatar, scaled to screen width, as header background
        final int[] newSize = new int[]{UIUtils.getScreenWidth(getActivity()), 0};
        // newSize holds the screen width and 0 and goes both to threadLoad and to getImage. The
        // fetch and the blur with radius 24 happen in onBackGround, so onLoadOver only sets the
        // result; a detached activity, a failed fetch or a load error leaves imvBg unchanged.
        RxJavaUtil.threadLoad(newSize, new RxJavaUtil.RxThreadLoadCallBack<Bitmap>() {
            @Override
            public Bitmap onBackGround() {
                if (getActivity() != null) {
                    Bitmap bm = ImageLoaderPresenter.getInstance(getActivity()).getImage(url, newSize);
                    if (bm != null)
                        return NativeStackBlur.process(bm, 24);
                    else
                        return null;
                } else
                    return null;
            }

            @Override
            public void onLoadOver(Bitmap bitmap) {
                if (imvBg != null && bitmap != null) {
                    imvBg.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadError(Throwable throwable) {

            }
        });
    }

    /**
     * A JPushEvent always turns its dot on; a type other than 1 or 2 falls to the default branch
     * and hides both dots instead.
     */
    @Subscribe
    public void onMainThread(JPushEvent event) {
        if (event != null) {
            checkHasPushMsg(event.getType(), true);
        }
    }

    /**
     * Unregisters only if still registered, pairing with the register call in initEvent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    // type 1: asked questions, type 2: received questions
    private void checkHasPushMsg(int type, boolean isVisible) {
        // Dots are made INVISIBLE rather than GONE, so they keep their layout space. Example: type
        // 2 with isVisible true shows view_point_receive only when the user is an expert and the
        // received entry is VISIBLE; otherwise the dot keeps its current state.
        switch (type) {
            case 1:
                if (isVisible)
                    view_point_ask.setVisibility(View.VISIBLE);
                else
                    view_point_ask.setVisibility(View.INVISIBLE);
                break;
            case 2:
                if (UserUtil.isExpertMe(UIUtils.getContext())
                        && view_question_receive.getVisibility() == View.VISIBLE) {
                    if (isVisible)
                        view_point_receive.setVisibility(View.VISIBLE);
                    else
                        view_point_receive.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                view_point_ask.setVisibility(View.INVISIBLE);
                view_point_receive.setVisibility(View.INVISIBLE);
        }
    }
}
