/*
 * Keeps one shared static list of avatar listeners. After an avatar upload, changeAvatarCallBack
 * passes the new URL to each listener in the order they were added. A listener stays registered
 * until it is removed or the list is cleared, and one added twice is called twice.
 */
package com.eltera.lib_base.base_utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传完头像回调
 */

public class ChangeAvatarInterface {
    private static List<ChangeAvatarListener> list_changeAvatarListener = new ArrayList<>();
    public static void addListener(ChangeAvatarListener listener) {list_changeAvatarListener.add(listener);}
    public static void removeListener(ChangeAvatarListener listener) {list_changeAvatarListener.remove(listener);}
    public static void clearListener() {list_changeAvatarListener.clear();}
    public static void changeAvatarCallBack(String avatarUrl) {
        for (ChangeAvatarListener lis : list_changeAvatarListener) {
            lis.changeTheAvatar(avatarUrl);
        }
    }

    public interface ChangeAvatarListener {
        void changeTheAvatar(String avatarUrl);
    }
}
