/*
 * Holds one expert's profile under body: text fields for name, specialty, distance, certificate,
 * hospital and title, one avatar string, and five separate lists of photo strings grouped by kind.
 * Only getters exist, so instances are read-only through this class, and a missing list stays null
 * rather than empty.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 专家详情
 */
public class ExpertInfoBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String realName;
        private String majorIll;
        /**
         * Kept as a String, so any unit or formatting arrives as received and nothing is computed
         * here.
         */
        private String distance;
        private String certificateNum;
        private String hospital;
        private String jobTitle;
        private String avator;
        /**
         * Each photo list is independent and may be null on its own, so display code must check
         * each one separately.
         */
        private List<String> authPhotoList;
        private List<String> employeePhotoList;
        private List<String> honorPhotoList;
        private List<String> idCardPhotoList;
        private List<String> otherPhotoList;

        public String getRealName() {
            return realName;
        }

        public String getMajorIll() {
            return majorIll;
        }

        public String getDistance() {
            return distance;
        }

        public String getCertificateNum() {
            return certificateNum;
        }

        public String getHospital() {
            return hospital;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getAvator() {
            return avator;
        }

        public List<String> getAuthPhotoList() {
            return authPhotoList;
        }

        public List<String> getEmployeePhotoList() {
            return employeePhotoList;
        }

        public List<String> getHonorPhotoList() {
            return honorPhotoList;
        }

        public List<String> getIdCardPhotoList() {
            return idCardPhotoList;
        }

        public List<String> getOtherPhotoList() {
            return otherPhotoList;
        }
    }
}
