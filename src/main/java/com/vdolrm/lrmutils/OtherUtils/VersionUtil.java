/*
 * Reads the Android major version from the release string and the app's version name from the
 * package manager.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class VersionUtil {

    /**
     * Android 大版本号，如 5.0.1 返回 5
     */
    public static int getAndroidVerson() {
        String release = Build.VERSION.RELEASE;
        int i = 0;
        // Counts the leading digits, so "5.0.1" stops at i=1 and "10" at i=2.
        while (release != null && i < release.length() && Character.isDigit(release.charAt(i))) {
            i++;
        }
        if (i == 0) {
            // With no leading digit, the result falls back to 5 for API level 21 or above and to 4
            // otherwise.
            return Build.VERSION.SDK_INT >= 21 ? 5 : 4;
        }
        return Integer.parseInt(release.substring(0, i));
    }

    /**
     * 应用的 versionName
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package name returns an empty string instead of throwing.
            return "";
        }
    }
}
