/*
 * Builds a device label "brand_model" from Build, with spaces removed. Brand "ABC" and model "X 1"
 * give "ABC_X1". On a runtime error it logs the failure and returns "error".
 */
package com.eltera.lib_base.base_utils;

import android.os.Build;

import com.vdolrm.lrmutils.LogUtils.MyLog;

/**
 * 获取手机型号/品牌
 */

public class PhoneInfoUtil {

    public static String getSpokenNeedPhoneInfo() {
        String result;
        try {
            String phoneModel = Build.MODEL.replace(" ", "");
            String phonepinpai = Build.BRAND.replace(" ", "");
            result = phonepinpai + "_" + phoneModel;
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = "error";
            MyLog.e("获取出错" + MyLog.printSimpleBaseInfo());
        }
        return result;
    }
}
