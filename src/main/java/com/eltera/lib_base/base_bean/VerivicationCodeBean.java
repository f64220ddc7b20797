/*
 * SMS verification-code response: BaseBean's head plus a body with a code and a phone number.
 */
package com.eltera.lib_base.base_bean;

/**
 * 获取短信验证码返回
 */
public class VerivicationCodeBean extends BaseBean {

    /**
     * Null when the response has no body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String code;
        private String phone;

        public String getCode() {
            return code;
        }

        public String getPhone() {
            return phone;
        }
    }
}
