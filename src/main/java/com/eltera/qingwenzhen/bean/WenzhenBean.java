/*
 * Holds a list of experts under body with uid, name, specialty and avatar; sortLetters is the one
 * mutable field, set locally after loading so the list can be grouped by initial.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 问诊页的专家列表
 */
public class WenzhenBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String uid;
        private String realName;
        private String majorIll;
        private String avator;
        /**
         * 姓名拼音的首字母（A-Z或#），只在本地使用
         */
        private String sortLetters;

        public String getUid() {
            return uid;
        }

        public String getRealName() {
            return realName;
        }

        public String getMajorIll() {
            return majorIll;
        }

        public String getAvator() {
            return avator;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        /**
         * The field stays null until this is called, so grouping code has to set it on every entry
         * first.
         */
        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
