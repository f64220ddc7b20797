/*
 * Reads the assets file city.json whole and returns it as one UTF-8 string, or "" if opening or
 * reading throws an IOException.
 */
package com.eltera.qingwenzhen.util;

import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述     : 读取assets中的省市区数据（city.json）
 */

public class CityUtil {

    private static final String CITY_FILE = "city.json";

    /**
     * 读文件，需在子线程调用；读取失败返回""
     */
    public static String getJsonCityJson() {
        InputStream in = null;
        try {
            in = UIUtils.getContext().getAssets().open(CITY_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4 KB chunks until read returns -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once at the end keeps multi-byte characters intact even when they are split
            // across chunk boundaries.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The stream is closed on both the success and failure paths; a failed close is only
            // logged and does not change the returned value.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
