/*
 * Holds the user record returned by login, registration and profile requests: BaseBean's head plus
 * a body of read-only user fields. Every field is private with only a getter, so values arrive
 * only through reflective deserialization. Missing numeric fields read as 0 and missing text
 * fields as null.
 */
package com.eltera.lib_base.base_bean;

/**
 * 登录、注册、个人资料接口返回的用户信息
 */
public class LoginBean extends BaseBean {

    /**
     * Null when the response has no body, for example when resp_code reports a failure, so check
     * getHead() before using it.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * An int, so an absent uid reads as 0 rather than null.
         */
        private int uid;
        private String token;
        private String userName;
        private String mobile;
        private String nickName;
        private String avator;
        /**
         * Kept as a String, not a number; parse it before doing arithmetic, and expect null or
         * non-numeric text.
         */
        private String age;
        private String gender;
        private String homeId;
        private String birthday;
        private String jobPostion;
        private String education;
        private String email;
        private String wechart;
        private String address;
        /**
         * userType, userStatus and userRealValidStatus are ints whose meaning is not defined here;
         * absent values read as 0.
         */
        private int userType;
        private int userStatus;
        private String createTime;
        private int userRealValidStatus;
        private String officeId;

        public int getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvator() {
            return avator;
        }

        public String getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public String getHomeId() {
            return homeId;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getJobPostion() {
            return jobPostion;
        }

        public String getEducation() {
            return education;
        }

        public String getEmail() {
            return email;
        }

        public String getWechart() {
            return wechart;
        }

        public String getAddress() {
            return address;
        }

        public int getUserType() {
            return userType;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getUserRealValidStatus() {
            return userRealValidStatus;
        }

        public String getOfficeId() {
            return officeId;
        }
    }
}
