/*
 * Stand-in for com.hyphenate.EMError of the Hyphenate (Easemob) IM SDK 3.x: the error codes given
 * to EMCallBack.onError and EMConnectionListener.onDisconnected (the SDK's published values).
 */
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
