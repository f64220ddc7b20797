/*
 * Carries a single selection flag, false until set, for list items that subclass it.
 */
package com.eltera.qingwenzhen.bean;

/**
 * 列表中可选中的条目，选中状态只在本地使用
 */
public class CheckedBean {

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
