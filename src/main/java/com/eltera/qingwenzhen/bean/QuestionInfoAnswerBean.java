/*
 * Holds one answer string, read-only and null until set.
 */
package com.eltera.qingwenzhen.bean;

/**
 * 问题详情中的一条回答
 */
public class QuestionInfoAnswerBean {

    private String answer;

    public String getAnswer() {
        return answer;
    }
}
