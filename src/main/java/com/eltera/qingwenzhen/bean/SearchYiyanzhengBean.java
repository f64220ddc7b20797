/*
 * Holds a search result response. Each BodyBean ties an expert uid to a status number, answer
 * text, an answer time and a nested ExpertBean with realName, majorIll and avator. The types only
 * store values. toString walks down from the list through each BodyBean to its ExpertBean, so one
 * call prints the whole tree.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 搜索结果页中，已验证的oem用户
 */
public class SearchYiyanzhengBean extends BaseBean {

    /**
     * Null until setBody runs or a deserializer fills it. Callers must check for null before
     * iterating.
     */
    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // The text from super.toString() is discarded, so the BaseBean fields never show up in the
        // result.
        super.toString();
        return "SearchYiyanzhengBean{" +
                "body=" + body +
                '}';
    }

    public static class BodyBean {

        private String expertUid;
        /**
         * An int, so it reads 0 when absent. No code here gives meaning to its values.
         */
        private int anowserStatus;
        private String answserTxt;
        /**
         * May be null; toString then prints expert=null rather than throwing.
         */
        private ExpertBean expert;
        private String answserTime;

        public String getExpertUid() {
            return expertUid;
        }

        public void setExpertUid(String expertUid) {
            this.expertUid = expertUid;
        }

        public int getAnowserStatus() {
            return anowserStatus;
        }

        public void setAnowserStatus(int anowserStatus) {
            this.anowserStatus = anowserStatus;
        }

        public String getAnswserTxt() {
            return answserTxt;
        }

        public void setAnswserTxt(String answserTxt) {
            this.answserTxt = answserTxt;
        }

        public ExpertBean getExpert() {
            return expert;
        }

        public void setExpert(ExpertBean expert) {
            this.expert = expert;
        }

        public String getAnswserTime() {
            return answserTime;
        }

        public void setAnswserTime(String answserTime) {
            this.answserTime = answserTime;
        }

        @Override
        public String toString() {
            return "BodyBean{" +
                    "expertUid='" + expertUid + '\'' +
                    ", anowserStatus=" + anowserStatus +
                    ", answserTxt='" + answserTxt + '\'' +
                    ", expert=" + expert +
                    ", answserTime='" + answserTime + '\'' +
                    '}';
        }

        /**
         * Declared static, so it can be created without an enclosing BodyBean instance.
         */
        public static class ExpertBean {

            private String realName;
            private String majorIll;
            private String avator;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getMajorIll() {
                return majorIll;
            }

            public void setMajorIll(String majorIll) {
                this.majorIll = majorIll;
            }

            public String getAvator() {
                return avator;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            @Override
            public String toString() {
                // All three fields are quoted, so a null one prints as realName='null'.
                return "ExpertBean{" +
                        "realName='" + realName + '\'' +
                        ", majorIll='" + majorIll + '\'' +
                        ", avator='" + avator + '\'' +
                        '}';
            }
        }
    }
}
