/*
 * Holds a list of asked questions under body, each with id, text, a time string and an integer
 * answer status; QuestionReceiveBean reuses this shape unchanged by extending it.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 我提出的问题
 */
public class QuestionAskBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String id;
        private String requestTxt;
        private String requestTime;
        /**
         * 1：已回复
         */
        private int answerStatus;

        public String getId() {
            return id;
        }

        public String getRequestTxt() {
            return requestTxt;
        }

        public String getRequestTime() {
            return requestTime;
        }

        /**
         * Compare against 1 to test for a reply; no other value is given a meaning here.
         */
        public int getAnswerStatus() {
            return answerStatus;
        }
    }
}
