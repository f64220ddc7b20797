/*
 * Holds a list of user records under body, each with id, hospital, office, disease name, drugs, a
 * disease time string, a note and an attach list of strings. All values are read-only here and
 * null when absent.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料列表
 */
public class UserFileListBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String id;
        private String hospital;
        private String hospitalOffice;
        private String diseaseName;
        private String drugs;
        /**
         * A String, so no date parsing or validation happens in this class.
         */
        private String diseaseTime;
        private String diseaseNote;
        /**
         * Typed as ArrayList, usable directly where that concrete type is required.
         */
        private ArrayList<String> attach;

        public String getId() {
            return id;
        }

        public String getHospital() {
            return hospital;
        }

        public String getHospitalOffice() {
            return hospitalOffice;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getDrugs() {
            return drugs;
        }

        public String getDiseaseTime() {
            return diseaseTime;
        }

        public String getDiseaseNote() {
            return diseaseNote;
        }

        public ArrayList<String> getAttach() {
            return attach;
        }
    }
}
