/*
 * Holds a version check result whose body is null when there is nothing newer, so callers test
 * getBody() before reading title, description, url, version code and the force flag.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 版本检测，有新版本时才有body
 */
public class VersionCheckBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String title;
        private String versionDesc;
        private String url;
        private String versionCode;
        /**
         * Defaults to false when not set.
         */
        private boolean forceUpdate;

        public String getTitle() {
            return title;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
