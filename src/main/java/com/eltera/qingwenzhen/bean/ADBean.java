/*
 * Holds an advertisement list response: BaseBean supplies the common response fields, and body
 * carries one BodyBean per advertisement with its id, title, resource path, link, placement, two
 * flags, a time and an order value. Getters and setters only store and return values. toString
 * prints the list through each BodyBean's own toString.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

public class ADBean extends BaseBean {


    /**
     * Null until setBody runs or a deserializer fills it. The getter returns this same list
     * without guarding it, so callers must check for null before iterating.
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
        // The text from super.toString() is thrown away, so the returned string shows only body
        // and none of the BaseBean fields.
        super.toString();
        return "ADBean{" +
                "body=" + body +
                '}';
    }

    public static class BodyBean {

        /**
         * Both int fields default to 0 when a value is never set.
         */
        private int adId;
        private String title;
        private String resPath;
        private String href;
        private int place;
        /**
         * Both flags default to false when never set. Each accessor puts the is or set prefix in
         * front of the full field name.
         */
        private boolean isActive;
        private boolean isClosable;
        /**
         * Kept as text and never parsed here. Compared as strings, "10" sorts before "9".
         */
        private String ctime;
        private String displayOrder;

        public int getAdId() {
            return adId;
        }

        public void setAdId(int adId) {
            this.adId = adId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getResPath() {
            return resPath;
        }

        public void setResPath(String resPath) {
            this.resPath = resPath;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public int getPlace() {
            return place;
        }

        public void setPlace(int place) {
            this.place = place;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public boolean isIsClosable() {
            return isClosable;
        }

        public void setIsClosable(boolean isClosable) {
            this.isClosable = isClosable;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getDisplayOrder() {
            return displayOrder;
        }

        public void setDisplayOrder(String displayOrder) {
            this.displayOrder = displayOrder;
        }

        @Override
        public String toString() {
            // String fields are quoted and numbers and booleans are not, giving for example
            // adId=3, title='x', isActive=true.
            return "BodyBean{" +
                    "adId=" + adId +
                    ", title='" + title + '\'' +
                    ", resPath='" + resPath + '\'' +
                    ", href='" + href + '\'' +
                    ", place=" + place +
                    ", isActive=" + isActive +
                    ", isClosable=" + isClosable +
                    ", ctime='" + ctime + '\'' +
                    ", displayOrder='" + displayOrder + '\'' +
                    '}';
        }
    }
}
