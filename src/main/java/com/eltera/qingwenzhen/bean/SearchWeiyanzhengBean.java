/*
 * Holds a list under body whose entries carry only answer text, read through getBody() and then
 * getAnswerTxt() on each entry.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 搜索结果页中，未验证的回答
 */
public class SearchWeiyanzhengBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String answerTxt;

        public String getAnswerTxt() {
            return answerTxt;
        }
    }
}
