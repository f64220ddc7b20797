/*
 * Adds a settable display name to CheckedBean's selection flag for one filter row.
 */
package com.eltera.qingwenzhen.bean;

/**
 * 问诊筛选第一列（全部、科室），只在本地使用
 */
public class WenzhenFilterBean extends CheckedBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
