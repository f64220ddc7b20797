/*
 * Wraps the chat SDK client for the current user: it derives chat credentials from the user id,
 * logs in and out, registers one connection listener and reads the stored conversation. No
 * credentials are stored. login recomputes the name as the MD5 of the uid text and the password as
 * the MD5 of that hash, so a given uid always yields the same pair. loadConversation looks up the
 * conversation under the same derived name that login uses. Disconnects for a removed account or a
 * login on another device are reported as toasts on the main thread through the shared listener.
 */
package com.eltera.qingwenzhen.util;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.NetUtils;
import com.eltera.lib_base.base_utils.UserUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.List;

/**
 * 描述     : 环信登录、退出
 */

public class HuanxinUtil {

    //用户环信帐号name为MD(userid) 密码为MD(MD(userid))
    public static String getImUsername(String userid) {
        // An empty or null id returns an empty string instead of a hash, so callers can test the
        // result with TextUtils.isEmpty.
        return TextUtils.isEmpty(userid) ? "" : Md5Util.getMD5(userid);
    }

    public static String getImPassWord(String userid) {
        return TextUtils.isEmpty(userid) ? "" : Md5Util.getMD5(Md5Util.getMD5(userid));
    }

    /**
     * 环信登录
     */
    public static void login() {
        try {
            // The int uid is turned into text with "", so a uid of 0 or a negative uid is still
            // hashed; only an empty string skips hashing.
            String im_user=getImUsername(""+UserUtil.getUid(UIUtils.getContext()));
            String im_password=getImPassWord(""+UserUtil.getUid(UIUtils.getContext()));
            // The call returns at once, and success or failure arrives later in the callback.
            EMClient.getInstance().login(im_user, im_password,
                    new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // 加载所有群组信息
                            EMClient.getInstance().groupManager().loadAllGroups();
                            // 加载所有会话到内存
                            EMClient.getInstance().chatManager().loadAllConversations();
                            MyLog.d("登录聊天服务器成功！");
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int code, String message) {
                            MyLog.e("登录聊天服务器失败！code=" + code + ",message=" + message);
                            UIUtils.showToastSafe("聊天系统登录失败，请退出重试");
                        }
                    });
        } catch (RuntimeException e) {
            e.printStackTrace();
            // A runtime exception thrown while starting the login shows the same toast as a
            // failure reported through onError.
            UIUtils.showToastSafe("聊天系统登录失败，请退出重试");
        }
    }

    /*
     * 环信退出
    */
    public static void exit() {
        // All three callbacks are empty, so the result of logging out is never reported to the
        // user.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * A single static instance is shared, so the same listener object is passed each time
     * listenerState runs.
     */
    private static final MyConnectionListener connectionListener = new MyConnectionListener();

    //监听环信客户端状态：同一个监听只注册一次
    public static void listenerState() {
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    //加载本地会话记录
    public static List<EMMessage> loadConversation() {
        int uid = UserUtil.getUid(UIUtils.getContext());
        List<EMMessage> messages = null;
        // A negative uid means no user. null is returned, as it also is when no conversation
        // exists, so callers must handle null as well as a list.
        if (uid < 0) return messages;
        EMConversation conversation = EMClient.getInstance()
                .chatManager().getConversation(getImUsername(uid + ""));
        if (conversation == null) return messages;
        //获取此会话的所有消息
        messages = conversation.getAllMessages();
        return messages;
    }


    /**
     * 连接监听
     */
    private static class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // error is final so the Runnable can read it once it runs on the main thread.
            UIUtils.runInMainThread(new Runnable() {//在主线程提示
                @Override
                public void run() {
                    if (error == EMError.USER_REMOVED) {//帐号已经被移除
                        UIUtils.showToastSafe("您的账号已失效，请重新登录尝试");
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {//显示帐号在其他设备登录
                        UIUtils.showToastSafe("您的账号已经在其他设备上登录");
                    } else {
                        if (NetUtils.hasNetwork(UIUtils.getContext())) {//连接不到聊天服务器
                        }
                    }
                }
            });
        }
    }


    /*
     * 环信获取HuanXinUUID
     */
    public static String getHuanxinUUID(){
        // After a successful login this is the MD5-derived name produced by getImUsername.
        String user = EMClient.getInstance().getCurrentUser();
        MyLog.d("user=" + user);
        return user;
    }
}
