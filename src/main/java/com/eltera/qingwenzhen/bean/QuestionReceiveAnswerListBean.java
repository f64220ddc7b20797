/*
 * Holds a list of received answers under body; each entry carries the expert's uid, the answer
 * text, a nested expert with name, specialty and avatar, and a nested request holding the original
 * question text. One row can therefore show question, answer and author together.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 问题的回答列表
 */
public class QuestionReceiveAnswerListBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Sits on the entry itself, so it is available even when the nested expert object is null.
         */
        private String expertUid;
        private String answserTxt;
        private ExpertBean expert;
        private RequestBean request;

        public String getExpertUid() {
            return expertUid;
        }

        public String getAnswserTxt() {
            return answserTxt;
        }

        public ExpertBean getExpert() {
            return expert;
        }

        public RequestBean getRequest() {
            return request;
        }

        public static class ExpertBean {

            private String realName;
            private String majorIll;
            private String avator;

            public String getRealName() {
                return realName;
            }

            public String getMajorIll() {
                return majorIll;
            }

            public String getAvator() {
                return avator;
            }
        }

        public static class RequestBean {

            private String requestTxt;

            public String getRequestTxt() {
                return requestTxt;
            }
        }
    }
}
