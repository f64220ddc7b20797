/*
 * Mirrors a province–city–county tree nested as plist, then a dict holding the province list, then
 * each province's own dict holding its city list, then each city's array of county strings.
 * Callers walk it by chaining getters, e.g. getPlist().getDict().getDict() for the provinces.
 * Nothing here supplies defaults, so any level absent from the parsed data is null.
 */
package com.eltera.qingwenzhen.bean;

import java.util.List;

/**
 * 省市区数据，由plist格式转成的json解析而来：省 - 市 - 区县
 */
public class CityBean {

    private PlistBean plist;

    public PlistBean getPlist() {
        return plist;
    }

    public static class PlistBean {

        private DictBeanXXX dict;

        public DictBeanXXX getDict() {
            return dict;
        }

        /**
         * 省列表
         */
        public static class DictBeanXXX {

            /**
             * Each element is one province; list position is the only ordering kept.
             */
            private List<DictBeanXX> dict;

            public List<DictBeanXX> getDict() {
                return dict;
            }

            /**
             * 省：key为省名
             */
            public static class DictBeanXX {

                private String key;
                /**
                 * The province's cities sit one level further down, again under a field named
                 * dict.
                 */
                private DictBeanX dict;

                public String getKey() {
                    return key;
                }

                public DictBeanX getDict() {
                    return dict;
                }

                /**
                 * 市列表
                 */
                public static class DictBeanX {

                    private List<DictBean> dict;

                    public List<DictBean> getDict() {
                        return dict;
                    }

                    /**
                     * 市：key为市名，array为区县
                     */
                    public static class DictBean {

                        private String key;
                        /**
                         * Null when the city has no array in the data, so check it before calling
                         * getString().
                         */
                        private ArrayBean array;

                        public String getKey() {
                            return key;
                        }

                        public ArrayBean getArray() {
                            return array;
                        }

                        public static class ArrayBean {

                            /**
                             * County names as plain strings; null unless populated, so callers
                             * must check it before iterating.
                             */
                            private List<String> string;

                            public List<String> getString() {
                                return string;
                            }
                        }
                    }
                }
            }
        }
    }
}
