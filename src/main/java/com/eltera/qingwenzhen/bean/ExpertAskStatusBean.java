/*
 * Wraps one status code in body; callers read getBody().getStatus() and must null-check body
 * first.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 专家申请的审核状态
 */
public class ExpertAskStatusBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * 状态(1：待审核，2：审核失败，3：审核成功)
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
