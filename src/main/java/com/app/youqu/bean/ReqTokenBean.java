/*
 * Holds a code, a message and a result object that carries one reqToken string.
 */
package com.app.youqu.bean;

/**
 * App start-up and captcha result holding the request token.
 */
public class ReqTokenBean {

    private int code;
    private String message;
    /**
     * Stays null until set, so reading the token through getResultObject() on a fresh bean throws
     * a NullPointerException.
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

        /**
         * Held as given, with no expiry or format check in this class.
         */
        private String reqToken;

        public String getReqToken() {
            return reqToken;
        }

        public void setReqToken(String reqToken) {
            this.reqToken = reqToken;
        }
    }
}
