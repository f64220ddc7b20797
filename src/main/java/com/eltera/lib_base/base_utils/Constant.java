/*
 * Holds app-wide constants: server endpoint URLs, key names for stored values, local folder paths,
 * upload image type codes and ad position codes. It also has three helpers that resolve a cache
 * directory and create it. Most endpoints are url_domain plus a fixed path, so changing that one
 * value repoints them all. The path constants are computed once, when the class is initialised.
 * The helpers query storage again on each call.
 */
package com.eltera.lib_base.base_utils;

import android.content.Context;

import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.FileUtils.StorageUtil;

/**
 * 常量
 */

public class Constant {
    public static final String TAG_NET = "lrmnet";//log
    public static final int SIZEAVATAR = 300;//上传头像尺寸
    public static final String TAG_SCREENSHOT = "screenShot_";//截屏图片头标志
    /**
     * These two match the total and step arguments of CountDownTimer's constructor, which are both
     * in seconds.
     */
    public static final int NUMCoutDownTotal = 60;//验证码有效时间
    public static final int NUMCoutDownStep = 1;//验证码动作时间步长
    public static final int NUMCoutDownAUDIOTotal = 60;//音频录制(最大时间)
    public static final int PAGEFIRST = 1;//分页起始页
    /**
     * Unlike PAGEFIRST, this is a String, so callers that need a number must parse it.
     */
    public static final String  PAGESIZE = "20";//分页每页数量
    public static final int NUMSOCIALPOSTSENDPHOTOMAX = 4;//发送帖子照片最大数量


    ///http
    public static final String url_domain = System.getProperty("qingwenzhen.server", "http://api.health-app.example");//运行/测试时用 -Dqingwenzhen.server=http://<本机>:<端口> 指向本地服务
    /**
     * Each endpoint is url_domain with a path appended. Pointing url_domain at another server
     * moves all of these together, but the paths themselves stay the same.
     */
    public static final String url_register = url_domain + "/front/api/user/register";//注册
    public static final String url_login = url_domain + "/front/api/user/userlogin";//登录
    public static final String url_editpwd = "";//重置/修改密码
    public static final String url_findpwd = "";//找回密码
    public static final String url_sns = url_domain + "/front/api/sms/smssend";//获取短信验证码
    public static final String url_uploadFile_image = url_domain + "/front/api/system/attach/upload";//上传图片
    public static final String url_version_check = url_domain + "/front/api/version/reqversion";//版本更新检测
    public static final String url_realname = url_domain + "/front/api/user/certification";//手机实名认证
    public static final String url_userinfo = url_domain + "/front/api/user/user_profile";//用户个人资料请求
    public static final String url_userinfo_byimid = url_domain + "/front/api/user/user_profile_eid";//环信ID获取用户信息
    public static final String url_expertinfo = url_domain + "/front/api/user/expert_profile";//专家个人资料请求
    public static final String url_userinfo_edit = url_domain + "/front/api/user/update_profile";//修改用户个人资料
    public static final String url_location = url_domain + "/front/api/user/update_pos";//上传用户当前位置
    public static final String url_qinpeng_list = url_domain + "/front/api/user/friend/find";//亲朋好友列表
    public static final String url_qinpeng_add = url_domain + "/front/api/user/friend/add";//添加好友
    public static final String url_qinpeng_del = url_domain + "/front/api/user/friend/delete";//删除好友
    public static final String url_userfile_list = url_domain + "/front/api/user/note/find";//获取问诊记录列表
    public static final String url_userfile_add = url_domain + "/front/api/user/note/add";//添加问诊记录
    public static final String url_userfile_del = url_domain + "/front/api/user/note/delete";//删除问诊记录
    public static final String url_tousu = url_domain + "/front/api/user/complain/request";//tousu
    public static final String url_idea = url_domain + "/front/api/user/suggest/request";//建议
    public static final String url_keshi = url_domain + "/front/api/dep/request";//科室列表
    public static final String url_expert_ask = url_domain + "/front/api/user/expert/request";//资格申请
    public static final String url_search_yiyanzheng = url_domain + "/front/api/search/valid";//查询已验证医生/医院
    public static final String url_search_weiyanzheng = url_domain + "/front/api/search/novalid";//查询待审核医生/医院
    public static final String url_ad = url_domain + "/front/api/ad/reqadv";//广告
    public static final String url_expert_ask_status = url_domain + "/front/api/user/expert/request_status";//医生申请状态查询
    public static final String url_nearby_hospital = url_domain + "/front/api/hospital/find/nearby";//附近医院
    public static final String url_nearby_person = url_domain + "/front/api/doctor/find/nearby";//附近医生
    public static final String url_wenzhen = url_domain + "/front/api/doctor/find/bytype";//找医生
    public static final String url_ask = url_domain + "/front/api/question/request";//提交问题
    public static final String url_question_info = url_domain + "/front/api/question/question_info";//问题详情
    public static final String url_question_ask = url_domain + "/front/api/question/user_find";//我咨询的问题列表
    public static final String url_question_receive = url_domain + "/front/api/question/exert_find";//我能解答的问题列表
    public static final String url_question_receive_answerlist = url_domain + "/front/api/question/answser_list";//一个问题的回答列表
    public static final String url_question_reply = url_domain + "/front/api/question/answser";//回复一个问题

    ///share 注意不允许相同
    public static final String share_jpush = "jpush";
    /**
     * These strings are keys for stored values. Renaming one means a value saved under the old
     * name is no longer found by the new key.
     */
    public static final String share_jpush_hasReceived = "jpush_hasReceived";//是否为第一次收到消息
    public static final String share_jpush_hasAsk = "jpush_hasAsk";//是否为第一次弹出推送框
    public static final String share_isFirstStartApp = "isFirstStartApp";//是否为第一次启动app
    public static final String share_isLogin = "isLogin";
    public static final String share_isLogin_token = "isLogin_token";
    public static final String share_isLogin_uid = "isLogin_uid";
    public static final String share_isLogin_username = "isLogin_username";
    public static final String share_isLogin_nickname = "isLogin_nickname";
    public static final String share_isLogin_mobile = "isLogin_mobile";
    public static final String share_isLogin_email = "isLogin_email";
    public static final String share_isLogin_gender = "isLogin_gender";
    public static final String share_isLogin_age = "isLogin_age";
    public static final String share_isLogin_wechart = "isLogin_wechart";
    public static final String share_isLogin_address = "isLogin_address";
    /**
     * Several login keys carry an existing note on what their value means. The rest are named
     * after the user field they hold.
     */
    public static final String share_isLogin_userType = "isLogin_userType";//是否是医生
    public static final String share_isLogin_avatar = "isLogin_avatar";
    public static final String share_isLogin_officeId = "isLogin_officeId";//科室ID
    public static final String share_isLogin_jobPostion = "isLogin_jobPostion";//职务
    public static final String share_isLogin_homeid = "isLogin_homeid";//出生地
    public static final String share_isLogin_education = "isLogin_education";//学历
    public static final String share_isLogin_createTime = "isLogin_createTime";//用户注册时间
    public static final String share_isLogin_birthday = "isLogin_birthday";//用户出生年月
    public static final String share_expert_realname = "expert_realname";
    public static final String share_ad = "ad";//广告 ----------------------------
    public static final String share_isLogin_userStatus = "isLogin_userStatus";//0待审核 1正常
    public static final String share_isLogin_userRealValidStatus = "isLogin_userRealValidStatus";//0未 1已
    /**
     * Both ad keys are built from share_ad, giving "ad_main" and "ad_appstart". Renaming share_ad
     * changes both keys at once.
     */
    public static final String share_ad_main = share_ad + "_main";//广告 ----------------------------
    public static final String share_ad_appstart = share_ad + "_appstart";//广告 ----------------------------
    public static final String share_zixun_now_expert_uid = "zixun_expert_uid";
    public static final String share_zixun_now_expert_imid = "zixun_expert_imid";
    public static final String share_SNS = "sns";

    ///本地文件链接
    private static String mulu_name = "qingwenzhen";
    /**
     * lujing is public and not final, but the final paths below are built from it once, during
     * class initialisation. Reassigning it later does not change mulu_root or the other paths;
     * only code that reads lujing directly sees the new value.
     */
    public static String lujing = StorageUtil.getExternalRootPath();
    /**
     * These paths join their parts with a literal "/", while the helper methods use
     * StorageUtil.getItalicLine(). For example, with an external root of "/sdcard", mulu_root is
     * "/sdcard/qingwenzhen/".
     */
    public static final String mulu_root = lujing + "/" + mulu_name + "/";
    public static final String mulu_file_cache = lujing + "/" + mulu_name + "/Cache/";
    /**
     * The lrmutils folders sit directly under the external root, beside the app folder rather than
     * inside it.
     */
    public static final String mulu_lrmutils = lujing + "/lrmutils/";
    public static final String mulu_lrmutils_cache = lujing + "/lrmutils/Cache/";
    public static final String mulu_lrmutils_crash = lujing + "/lrmutils/crash/";

    ///上传图片类型
    public static final String uploadImageType_avatar = "1";
    /**
     * Image type codes are sent as strings, numbered "1" to "5", one per upload target.
     */
    public static final String uploadImageType_expert = "2";
    public static final String uploadImageType_other = "3";
    public static final String uploadImageType_hospital = "4";
    public static final String uploadImageType_user = "5";

    ///debug
    public static final String url_verificationcode_info = "您的验证码是";

    /**
     * Ad position codes are also strings. The values "1" to "3" overlap with the upload type
     * codes, so the two sets must not be mixed up.
     */
    public static final String url_ad_STARTPAGE = "1";
    public static final String url_ad_MAINPAGE = "2";
    public static final String url_ad_INFO = "3";

    /**
     * 获取指定目录
     */
    public static String getRootCacheDir(Context c) {
        String dir = "";
        if (c == null) {
            dir = StorageUtil.getExternalRootPath() + StorageUtil.getItalicLine() + mulu_name;
        } else {
            dir = StorageUtil.getAppCachePath(c);
        }
        // createFileDirectory runs on every call, not only the first, before the path is returned.
        FileUtil.createFileDirectory(dir);
        return dir;
    }
    /**
     * This uses the same null and non-null split as getRootCacheDir, with an "audio" subfolder
     * added. A null Context gives external root + separator + "qingwenzhen" + separator + "audio".
     */
    public static String getAudioCacheDir(Context c) {
        String dir = "";
        if (c == null) {
            dir = StorageUtil.getExternalRootPath() + StorageUtil.getItalicLine() + mulu_name + StorageUtil.getItalicLine() + "audio";
        } else {
            dir = StorageUtil.getAppCachePath(c) + StorageUtil.getItalicLine() + "audio";
        }
        FileUtil.createFileDirectory(dir);
        return dir;
    }
    /**
     * Works like getAudioCacheDir but with a "pic" subfolder. ScreenShotUtil builds its screenshot
     * path inside this directory.
     */
    public static String getPicCacheDir(Context c) {
        String dir = "";
        if (c == null) {
            dir = StorageUtil.getExternalRootPath() + StorageUtil.getItalicLine() + mulu_name + StorageUtil.getItalicLine() + "pic";
        } else {
            dir = StorageUtil.getAppCachePath(c) + StorageUtil.getItalicLine() + "pic";
        }
        FileUtil.createFileDirectory(dir);
        return dir;
    }

    public static final int imageUploadQuality = 60;
}
