/*
 * Keeps the current user's chat nickname and avatar in the local chat user record, keyed by a chat
 * account derived from the app uid. Each setter reads the stored record and rewrites it with one
 * field changed and the other kept. uploadUserAvatar writes the image bytes to a file and then
 * uses the avatar setter. When there is no logged-in uid, every method does nothing: the setters
 * write nothing and the other methods return false or null.
 */
package com.eltera.qingwenzhen.huanxin;

import android.content.Context;
import android.net.Uri;

import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.UserNameAvatarUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述     : 当前用户在聊天中显示的昵称和头像，存在 "im_user" 中（与 UserNameAvatarUtil 相同），
 * 聊天列表从那里读取。在子线程调用；昵称和头像各自读改写同一条，所以同步。
 */
public class UserProfileManager {

    public synchronized boolean updateCurrentUserNickName(String nickName) {
        String imId = getCurrentUserImId();
        // Returns false when no user is logged in, leaving the record untouched.
        if (imId.length() == 0) return false;
        EaseUser user = EaseUserUtils.getUserInfo(UIUtils.getContext(), imId);
        // Passes the stored avatar back unchanged so that changing the nickname does not clear the
        // avatar.
        UserNameAvatarUtil.setNicknameAndAvatar(UIUtils.getContext(), imId, nickName, user.getAvatar(), null, null, null);
        return true;
    }

    public synchronized void setCurrentUserAvatar(String avatarUrl) {
        String imId = getCurrentUserImId();
        if (imId.length() == 0) return;
        EaseUser user = EaseUserUtils.getUserInfo(UIUtils.getContext(), imId);
        // Keeps the stored nickname and replaces only the avatar.
        UserNameAvatarUtil.setNicknameAndAvatar(UIUtils.getContext(), imId, user.getNick(), avatarUrl, null, null, null);
    }

    /**
     * 头像保存为本机文件，作为当前用户的聊天头像，返回其地址；失败返回null
     */
    public String uploadUserAvatar(byte[] data) {
        String imId = getCurrentUserImId();
        if (imId.length() == 0 || data == null) return null;
        Context context = UIUtils.getContext();
        File dir = new File(context.getFilesDir(), "im_avatar");
        dir.mkdirs();
        // One file per chat account, so each upload overwrites that user's previous avatar file.
        File file = new File(dir, imId + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the method returns null and the avatar is left unchanged; the
            // finally block still closes the stream.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String avatarUrl = Uri.fromFile(file).toString();
        // The stored avatar becomes a local file URI rather than a server address.
        setCurrentUserAvatar(avatarUrl);
        return avatarUrl;
    }

    /**
     * 当前用户的环信帐号 MD5(uid)；登录后环信要500ms后才登录，所以从uid得出。未登录为""
     */
    private String getCurrentUserImId() {
        int uid = UserUtil.getUid(UIUtils.getContext());
        // A negative uid means not logged in; otherwise, for example, uid 7 is passed to
        // getImUsername as the string "7".
        return uid < 0 ? "" : HuanxinUtil.getImUsername("" + uid);
    }
}
