/*
 * Reads the logged-in user's stored fields from the "isLogin" SharedPreferences file, each with a
 * default used when the key is absent. Login state is derived from the uid alone, and the office
 * id depends on the stored user type.
 */
package com.eltera.lib_base.base_utils;

import android.content.Context;

import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;

public class UserUtil {

    public static int getUid(Context context){
        // Defaults to -1, which isLogin treats as not logged in.
        return (int) SharedPreferencesUtil.getParam(context,"isLogin",
                "isLogin_uid", -1);
    }

    public static String getToken(Context context){
        return (String)SharedPreferencesUtil.getParam(context,"isLogin",
                "isLogin_token","");
    }

    public static boolean isLogin(Context context){
        // Any uid of 0 or more counts as logged in, including 0, so only the -1 default or a
        // negative stored value means logged out.
        return getUid(context)>=0;
    }

    public static boolean isNotLogin(Context context){
        return !isLogin(context);
    }

    public static boolean isExpertMe(Context context){
        // Defaults to 1, so a user whose type was never stored is not treated as the type 2 that
        // returns true.
        Integer userType = (Integer) SharedPreferencesUtil.getParam(context,"isLogin","isLogin_userType",1);
        return userType==2;
    }

    public static String getKeshiId(Context context){
        // Returns "" for any user whose type is not 2, without reading the stored office id.
        return isExpertMe(context)?(String) SharedPreferencesUtil.getParam(context,"isLogin","isLogin_officeId",""):"";
    }

    public static boolean isRealNameAlready(Context context){
        // Only status 1 counts as done; the default 0 and any other value give false.
        Integer status = (Integer) SharedPreferencesUtil.getParam(context,"isLogin","isLogin_userRealValidStatus",0);
        return status==1;
    }

    public static String getNickname(Context context){
        return (String)SharedPreferencesUtil.getParam(context,"isLogin",
                "isLogin_nickname","");
    }

    /**
     * Read from the "expert_realname" key, not one with the "isLogin_" prefix used by the other
     * getters.
     */
    public static String getRealname(Context context){
        return (String)SharedPreferencesUtil.getParam(context,"isLogin",
                "expert_realname","");
    }

    public static String getAvatar(Context context){
        return (String)SharedPreferencesUtil.getParam(context,"isLogin",
                "isLogin_avatar","");
    }

    public static String getAddress(Context context){
        return (String)SharedPreferencesUtil.getParam(context,"isLogin",
                "isLogin_address","");
    }
}
