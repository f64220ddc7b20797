/*
 * Holds a list of relatives or friends under body, each with an id, name, mobile, relation, avatar
 * and sex, all as strings. No setters exist, so entries are read-only and fields missing from the
 * data stay null.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 亲朋列表
 */
public class QinpengBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String id;
        private String realName;
        private String mobile;
        private String relation;
        private String avator;
        /**
         * A raw string; no mapping to a display label happens here.
         */
        private String sex;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRelation() {
            return relation;
        }

        public String getAvator() {
            return avator;
        }

        public String getSex() {
            return sex;
        }
    }
}
