/*
 * Hides the soft keyboard for an activity. The input method manager is fetched on the first call
 * and kept in a static field for later calls.
 */
package com.eltera.qingwenzhen.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyBoardUtil {

    private static InputMethodManager inputMethodManager;

    /** Hide soft keyboard. */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // Nothing is hidden when the window's soft input mode is already the hidden state, or
            // when no view has focus, because the focused view's window token is needed.
            if(activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
                if(activity.getCurrentFocus()!=null){
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

}
