/*
 * Holds a two-level department list: each top-level entry has a name, a sort value and child
 * departments, and both levels extend CheckedBean so a picker can mark selections on them locally.
 * Only the child level carries depId; top-level entries have no id.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 科室列表，两级
 */
public class KeshiBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean extends CheckedBean {

        private String depName;
        /**
         * Only stored here; nothing in this class orders entries by it.
         */
        private int sort;
        private List<ChildsBean> childs;

        public String getDepName() {
            return depName;
        }

        public int getSort() {
            return sort;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean extends CheckedBean {

            private String depId;
            private String depName;
            private int sort;

            public String getDepId() {
                return depId;
            }

            public String getDepName() {
                return depName;
            }

            public int getSort() {
                return sort;
            }
        }
    }
}
