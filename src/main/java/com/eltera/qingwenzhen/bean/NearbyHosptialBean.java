/*
 * Holds a list of nearby hospitals under body, each with id, name, cover, phone, address,
 * distance, description, a serial string and four photo lists. Apart from setHospitalName, every
 * field is read-only through this class, and fields absent from the data stay null.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的医院
 */
public class NearbyHosptialBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String id;
        private String hospitalName;
        private String hospitalCover;
        private String hospitalTelphone;
        private String hospitalAddress;
        private String distance;
        private String hospitalDesc;
        private String hospitalSn;
        /**
         * Declared as ArrayList rather than List, so callers can pass them straight to APIs that
         * take an ArrayList, such as Intent.putStringArrayListExtra.
         */
        private ArrayList<String> authPhoto;
        private ArrayList<String> scenePhoto;
        private ArrayList<String> devicePhoto;
        private ArrayList<String> honorPhoto;

        public String getId() {
            return id;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        /**
         * The only mutator; it changes this object in place, so any list holding the entry shows
         * the new name.
         */
        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getHospitalCover() {
            return hospitalCover;
        }

        public String getHospitalTelphone() {
            return hospitalTelphone;
        }

        public String getHospitalAddress() {
            return hospitalAddress;
        }

        public String getDistance() {
            return distance;
        }

        public String getHospitalDesc() {
            return hospitalDesc;
        }

        public String getHospitalSn() {
            return hospitalSn;
        }

        public ArrayList<String> getAuthPhoto() {
            return authPhoto;
        }

        public ArrayList<String> getScenePhoto() {
            return scenePhoto;
        }

        public ArrayList<String> getDevicePhoto() {
            return devicePhoto;
        }

        public ArrayList<String> getHonorPhoto() {
            return honorPhoto;
        }
    }
}
