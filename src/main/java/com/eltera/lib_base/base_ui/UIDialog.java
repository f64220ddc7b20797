/*
 * Static helpers for a progress dialog and an OK/Cancel dialog. The short dialogGeneral overload
 * fills in the default button texts and delegates to the full one. The full version builds the
 * dialog, and each button dismisses it before calling back. It switches the window to an overlay
 * type when the context is not an activity.
 */
package com.eltera.lib_base.base_ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.WindowManager;

/**
 * 通用对话框
 */
public class UIDialog {

    /**
     * 显示一个进度对话框，由调用者负责 dismiss
     */
    public static ProgressDialog dialogProgress(Context context, String title, String message) {
        // Returned still showing; because it is not cancelable by this call, the caller must keep
        // the reference and dismiss it.
        return ProgressDialog.show(context, title, message);
    }

    /**
     * 确定/取消对话框
     */
    public static void dialogGeneral(Context context, String title, String message, DialogCallBack4Click callBack) {
        // Uses the fixed texts 确定 (OK) and 取消 (Cancel) for the two buttons.
        dialogGeneral(context, title, message, "确定", "取消", callBack);
    }

    /**
     * callBack may be null, in which case the buttons only close the dialog.
     */
    public static void dialogGeneral(Context context, String title, String message, String okText, String cancelText, final DialogCallBack4Click callBack) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before the callback, so a callback that opens another dialog
                        // does not stack it over this one.
                        dialog.dismiss();
                        if (callBack != null) {
                            // Called with no arguments; the varargs array is empty.
                            callBack.onOKClick();
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.onCancelClick();
                        }
                    }
                })
                .create();
        // Without an activity there is no window token, so the dialog is shown as an overlay
        // window (needs the SYSTEM_ALERT_WINDOW permission).
        if (!(context instanceof Activity) && dialog.getWindow() != null) {
            // Android O and later reject TYPE_SYSTEM_ALERT for apps and require
            // TYPE_APPLICATION_OVERLAY instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        dialog.show();
    }

    /**
     * The button callbacks; onOKClick's varargs let other dialogs pass input values, but this
     * class passes none.
     */
    public interface DialogCallBack4Click {
        void onOKClick(String... args);

        void onCancelClick();
    }
}
