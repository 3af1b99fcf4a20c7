/*
 * Holds a code, a message and a single profile object rather than a list; the profile carries nine
 * text fields such as portrait, kindergarten name, sex, mail and two address parts. Each field is
 * set separately through its setter with no checks, so any of them may be null on a fresh object.
 */
package com.app.youqu.bean;

/**
 * Personal information.
 */
public class PersonInformationBean {

    private int code;
    private String message;
    /**
     * A single object, unlike the list-valued result fields of similar wrappers; it stays null
     * until setResultObject is called, so code that reads nested fields needs a null check.
     */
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

        private String portrait;
        private String kindergartenName;
        /**
         * Plain text; no set of allowed values is enforced here.
         */
        private String applyType;
        private String sex;
        private String mail;
        /**
         * address and addressDetail are stored separately and never joined here, so a full address
         * needs both getters.
         */
        private String address;
        private String addressDetail;
        private String personIntroduce;
        private String cname;

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getKindergartenName() {
            return kindergartenName;
        }

        public void setKindergartenName(String kindergartenName) {
            this.kindergartenName = kindergartenName;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getPersonIntroduce() {
            return personIntroduce;
        }

        public void setPersonIntroduce(String personIntroduce) {
            this.personIntroduce = personIntroduce;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }
}
