/*
 * Holds a list of nearby experts under body; each entry gives uid, name, specialty, a distance
 * string and avatar, all read-only here and null when unset.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 附近的人（专家）
 */
public class NearbyPersonBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * The only identifier an entry carries, so any further lookup of the expert has to go
         * through it.
         */
        private String uid;
        private String realName;
        private String majorIll;
        private String distance;
        private String avator;

        public String getUid() {
            return uid;
        }

        public String getRealName() {
            return realName;
        }

        public String getMajorIll() {
            return majorIll;
        }

        public String getDistance() {
            return distance;
        }

        public String getAvator() {
            return avator;
        }
    }
}
