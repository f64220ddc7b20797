/*
 * Version-check response that adds a top-level status and a data object beside BaseBean's head.
 */
package com.eltera.lib_base.base_bean;

/**
 * 版本检测返回：status 1 成功，0 不处理，其他为错误
 */
public class VersionCheckBean extends BaseBean {

    private int status;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Declares no fields, so any content under data is dropped when the response is read.
     */
    public static class DataEntity {
    }
}
