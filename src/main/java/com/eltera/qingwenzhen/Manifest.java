/*
 * Holds the permission name string for push messages as a constant.
 */
package com.eltera.qingwenzhen;

public final class Manifest {
    public static final class permission {
        /**
         * 极光推送消息权限
         */
        public static final String JPUSH_MESSAGE = "com.eltera.qingwenzhen.permission.JPUSH_MESSAGE";
    }
}
