/*
 * Persists the logged-in user's profile into the "isLogin" shared-preferences file on a background
 * thread through RxJavaUtil. When asked, it also stores the uid and token and schedules
 * HuanxinUtil.login. It pushes the nickname and avatar into DemoHelper's user profile manager.
 * Completion then runs JpushUtil.setTags and the optional listener, while exit wipes the whole
 * "isLogin" file, so every key written here is removed together.
 */
package com.eltera.qingwenzhen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.qingwenzhen.huanxin.DemoHelper;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class UserInfoUtil
{
    /**
     * Same as the three-argument form with no listener, so the caller gets no completion signal.
     */
    public static void saveUserInfo(final LoginBean bean, final boolean isNeedSaveUID )
    {
        saveUserInfo(bean , isNeedSaveUID , null);
    }

    public static void saveUserInfo(final LoginBean bean, final boolean isNeedSaveUID , final OnSaveUserInfoSucListener listener)
    {
        // A null bean or a null body does nothing: no preference write, no Huanxin or JPush call,
        // and the listener is never invoked.
        if (bean!=null&&bean.getBody()!=null)
        {
            RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
                @Override
                public Void onBackGround() {

                    LoginBean.BodyBean data = bean.getBody();

                    // When false, any uid and token already stored stay as they are, and only the
                    // profile fields below are overwritten.
                    if (isNeedSaveUID)
                    {
                        SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_uid", data.getUid());
                        SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_token", data.getToken());

                        // HuanxinUtil.login is scheduled 500 ms later, and only on the branch that
                        // has just written the uid and token; profile-only saves never trigger it.
                        RxJavaUtil.delayLoad(500, new RxJavaUtil.RxCallBack() {
                            @Override
                            public void loadOver() {
                                HuanxinUtil.login();
                            }
                        });
                    }

                    // Each profile field goes under its own "isLogin_" key in the same file that
                    // holds the uid and token, which is why exit's clear() removes the session and
                    // the profile at once.
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_username", data.getUserName());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_mobile", data.getMobile());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_nickname", data.getNickName());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_avatar", data.getAvator());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_age", data.getAge());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_gender", data.getGender());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_homeid", data.getHomeId());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_birthday", data.getBirthday());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_jobPostion", data.getJobPostion());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_education", data.getEducation());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_email", data.getEmail());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_wechart", data.getWechart());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_address", data.getAddress());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_userType", data.getUserType());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_userStatus", data.getUserStatus());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_createTime", data.getCreateTime());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_userRealValidStatus", data.getUserRealValidStatus());
                    SharedPreferencesUtil.setParam(UIUtils.getContext(), "isLogin", "isLogin_officeId", data.getOfficeId());


                    // The chat-side nickname and avatar are updated from the same body fields
                    // stored just above, so both copies carry the same values.
                    DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(data.getNickName()) ;
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(data.getAvator());

                    return null;
                }

                @Override
                public void onLoadOver(Void aVoid) {
                    // Tags are set and the listener is notified only through this callback; if the
                    // background work instead ends in onLoadError, neither happens.
                    JpushUtil.setTags();

                    if (listener!=null)
                    {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onLoadError(Throwable e) {

                }
            });
        }
    }

    /**
     * Removes every key in the "isLogin" file, including uid, token and all profile fields;
     * commit() writes synchronously, and any exception is printed and not rethrown.
     */
    public static void exit()
    {
        try
        {
            SharedPreferences sharedPreferences = UIUtils.getContext().getSharedPreferences("isLogin", Context.MODE_PRIVATE);
            if (sharedPreferences!=null)
            {
                sharedPreferences.edit().clear().commit() ;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Callback passed to saveUserInfo; onSuccess fires after the profile has been written and the
     * JPush tags set.
     */
    public  interface OnSaveUserInfoSucListener
    {
        void onSuccess() ;
    }
}
