/*
 * Root shape shared by every response type here: a head holding resp_code and resp_msg, with
 * subclasses adding their own body. The class has no setters or constructor, so fields keep their
 * defaults unless set reflectively.
 */
package com.eltera.lib_base.base_bean;

/**
 * 所有接口返回的根结构：head 中 resp_code 为 "000" 表示成功，resp_msg 为提示信息。
 * Each subclass declares its own body.
 */
public class BaseBean {

    /**
     * Stays null when a response carries no head, so callers must null-check before reading
     * resp_code.
     */
    private HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "head=" + head +
                '}';
    }

    public static class HeadBean {

        private String resp_code;
        private String resp_msg;

        public String getResp_code() {
            return resp_code;
        }

        public String getResp_msg() {
            return resp_msg;
        }

        @Override
        public String toString() {
            return "HeadBean{" +
                    "resp_code='" + resp_code + '\'' +
                    ", resp_msg='" + resp_msg + '\'' +
                    '}';
        }
    }
}
