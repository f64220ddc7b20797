/*
 * Holds one question's detail under body: the question text plus a list of answers, each pairing
 * answer text with the answering expert's name, specialty and avatar. Readers walk
 * getBody().getAnswer() and then getExpert() on each answer, null-checking every level.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 问题详情，包括问题和回答
 */
public class QuestionInfoBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String requestTxt;
        private List<AnswerBean> answer;

        public String getRequestTxt() {
            return requestTxt;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public static class AnswerBean {

            /**
             * Either field can be null on a given answer, so check both before displaying it.
             */
            private String answserTxt;
            private ExpertBean expert;

            public String getAnswserTxt() {
                return answserTxt;
            }

            public ExpertBean getExpert() {
                return expert;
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
        }
    }
}
