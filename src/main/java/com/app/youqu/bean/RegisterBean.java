/*
 * Holds a code, a message and one result object whose only field is a userId kept as text.
 */
package com.app.youqu.bean;

/**
 * Register result.
 */
public class RegisterBean {

    private int code;
    private String message;
    /**
     * Null until set, so calling getResultObject().getUserId() on a fresh bean throws a
     * NullPointerException.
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
         * Text, not a number, so an id with leading zeros keeps them.
         */
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
