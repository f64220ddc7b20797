/*
 * Shared integer constants: codes that tell which wheel picker returned a result, per-screen upper
 * limits on attached photos, and one spacing value.
 */
package com.eltera.qingwenzhen.util;

/**
 * 描述     :配置文件
 */

public class Constant {
    //滚轮选择页面的返回码
    public static final int RESULTCODE_WHEELSEX = 1;
    /**
     * The wheel codes run 1 to 5 with no repeats, so a receiver can tell which picker answered.
     */
    public static final int RESULTCODE_WHEELBIRTHDAY = 2;
    public static final int RESULTCODE_WHEELCITY = 3;
    public static final int RESULTCODE_WHEELGUANXI = 4;
    public static final int RESULTCODE_WHEELKESHI = 5;
    //添加照片中图片的最大上限
    public static final int MAXNUM_PHOTO_QUESTIONADD = 5;
    /**
     * Every photo screen allows 5, but each has its own constant, so one limit can change alone.
     */
    public static final int MAXNUM_PHOTO_TOUSU = 5;
    public static final int MAXNUM_PHOTO_EXPERTPHOTOADD = 5;
    public static final int MAXNUM_PHOTO_EXPERTZIGEZHENGSHUADD = 5;
    public static final int MAXNUM_PHOTO_EXPERTOTHERADD = 5;
    public static final int MAXNUM_PHOTO_EXPERTQIANYUEADD = 5;
    public static final int MAXNUM_PHOTO_USERFILEADD = 5;
    public static final int DISTANCEWITHFIRSTPIC = 50;
}
