/*
 * Wraps a request parameter map into JSON with "head" and "body" keys. The head carries uid,
 * platform, app version, device id, token and location, and the body holds the map's remaining
 * entries. Any failure gives an empty string.
 */
package com.eltera.lib_base.base_utils;

import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合并头、体为目标json
 */

public class MergeNetAskUtil {

    /**
     * 合并为json格式
     *
     * @param map
     * @return
     */
    public static String mergeNetAskMain(Map<String, String> map) {
        String result = "";
        try {
            String userId = map.get("uid");
            // longitude and latitude are removed from the caller's map, so they appear only in the
            // head. uid is only read, so it appears in both the head and the body. The caller's
            // map is changed by this call.
            String longitude = map.remove("longitude");
            String latitude = map.remove("latitude");
            userId = userId == null ? "" : userId;
            longitude = longitude == null ? "" : longitude;
            latitude = latitude == null ? "" : latitude;
            JSONObject jsonObject = mergeHeader(userId, longitude, latitude);//head
            JSONObject jsonObject_body = new JSONObject(map);//body
            // If mergeHeader failed and returned null, this put throws. The exception is caught
            // below and "" is returned.
            jsonObject.put("body", jsonObject_body);
            result = jsonObject.toString();
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static JSONObject mergeHeader(String userId, String longitude, String latitude) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JSONObject jsonObject_header = new JSONObject();
            jsonObject_header.put("uid", userId);
            jsonObject_header.put("plat", "android");
            jsonObject_header.put("st", "");
            jsonObject_header.put("ver", VersionUtil.getVersion(UIUtils.getContext()));
            // imei and oc each call getIMEI. When no device id is available, each call gets its
            // own "r_" plus millisecond value, so the two fields can differ.
            jsonObject_header.put("imei", PhoneUtil.getIMEI(UIUtils.getContext()));//异常返回随机数
            jsonObject_header.put("oc", PhoneUtil.getIMEI(UIUtils.getContext()));//异常返回随机数
            jsonObject_header.put("tid", UserUtil.getToken(UIUtils.getContext()));
            jsonObject_header.put("longitude", longitude);
            jsonObject_header.put("latitude", latitude);
            jsonObject.put("head", jsonObject_header);
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
            // Returning null here makes mergeNetAskMain fail, and it then returns an empty string.
            jsonObject = null;
        }
        return jsonObject;
    }
}
