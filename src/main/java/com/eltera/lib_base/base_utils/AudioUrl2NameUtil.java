/*
 * Extracts the last path segment of a URL as a file name, and turns a server time in seconds into
 * a date string. Both methods keep no state and fall back to a plain value on bad input.
 */
package com.eltera.lib_base.base_utils;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.TimeDateUtils.TimeChangeUtil;

/**
 * 从url获取文件名称
 */

public class AudioUrl2NameUtil {
    /**
     * The name is taken after the last "/", so "a/b/c.mp3" gives "c.mp3". With no slash,
     * lastIndexOf is -1 and the whole string is returned.
     */
    public static String getName(String audioURL) {
        if (StringUtils.isEmpty(audioURL)) {
            return "";
        } else return  audioURL.substring(audioURL.lastIndexOf("/") + 1);
    }

    /**
     * 解析返回的服务器时间
     * @param phpTime
     * @return
     */
    public static String parseTime(String phpTime) {
        // Adding three zeros turns seconds into milliseconds, so "1500" becomes 1500000. If
        // parsing fails, phpTime is returned unchanged.
        String phpTimeNew = phpTime + "000";
        String result = null;
        try {
            long lPhpTime = Long.parseLong(phpTimeNew);
            result = TimeChangeUtil.millisecondToDate(lPhpTime).replace("-", "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = phpTime;
        }
        return result;
    }
}
