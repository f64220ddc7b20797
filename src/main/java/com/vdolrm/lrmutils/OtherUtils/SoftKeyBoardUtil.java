/*
 * Hides the soft keyboard of the window that holds a given view, using the system input method
 * service.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyBoardUtil {

    /**
     * 隐藏 v 所在窗口的软键盘
     */
    public static void hideTheKeyBorad(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service lookup returns null, nothing is done.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
