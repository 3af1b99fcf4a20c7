/*
 * Models a reply whose ResultObjectBean gathers one user's account fields: ids, names, portrait,
 * flag fields, a wxCode and a phone number. The flags come in two kinds: admin and priceKinder are
 * boxed Booleans, while applyType, isOrder, isPrice and isSeeOrder are Strings. Every value is
 * stored and returned as given; nothing here parses or checks them.
 */
package com.app.youqu.bean;

/**
 * Login result (password, captcha and WeChat login, captcha password change).
 */
public class LoginBean {

    private int code;
    private String message;
    private ResultObjectBean resultObject;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {

        /**
         * Held as a String, so ids are compared with equals, not ==.
         */
        private String userId;
        private String userType;
        private String nickName;
        private String kindergartenName;
        private String portrait;
        /**
         * Boxed Boolean, so it is null when never set; if (bean.isAdmin()) then throws
         * NullPointerException during unboxing, while Boolean.TRUE.equals(bean.isAdmin()) gives
         * false for null without throwing.
         */
        private Boolean admin;
        private String applyType;
        /**
         * String flags like this one are compared as text; the class imposes no values, so
         * isOrder, isPrice and isSeeOrder accept anything, null included.
         */
        private String isOrder;
        private String isPrice;
        private String isSeeOrder;
        private String wxCode;
        /**
         * Same null behavior as admin: getPriceKinder returns null when unset, and unboxing that
         * null throws.
         */
        private Boolean priceKinder;
        /**
         * Kept as a String, so leading zeros or a plus sign survive that a numeric type would
         * drop.
         */
        private String phoneNum;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getKindergartenName() {
            return kindergartenName;
        }

        public void setKindergartenName(String kindergartenName) {
            this.kindergartenName = kindergartenName;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        /**
         * Returns Boolean, not boolean, so the result may be null.
         */
        public Boolean isAdmin() {
            return admin;
        }

        public void setAdmin(Boolean admin) {
            this.admin = admin;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getIsOrder() {
            return isOrder;
        }

        public void setIsOrder(String isOrder) {
            this.isOrder = isOrder;
        }

        public String getIsPrice() {
            return isPrice;
        }

        public void setIsPrice(String isPrice) {
            this.isPrice = isPrice;
        }

        public String getIsSeeOrder() {
            return isSeeOrder;
        }

        public void setIsSeeOrder(String isSeeOrder) {
            this.isSeeOrder = isSeeOrder;
        }

        public String getWxCode() {
            return wxCode;
        }

        public void setWxCode(String wxCode) {
            this.wxCode = wxCode;
        }

        public Boolean getPriceKinder() {
            return priceKinder;
        }

        public void setPriceKinder(Boolean priceKinder) {
            this.priceKinder = priceKinder;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }
    }
}
