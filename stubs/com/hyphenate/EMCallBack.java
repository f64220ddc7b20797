/*
 * Stand-in for com.hyphenate.EMCallBack of the Hyphenate (Easemob) IM SDK 3.x: the result of an
 * asynchronous IM call. Like the SDK, the stand-in calls it on its own worker thread.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
