/*
 * Holds a code, a message and one result object with two text values, an image domain and a token.
 */
package com.app.youqu.bean;

/**
 * Qiniu image domain and upload token.
 */
public class QiniuyunUrlBean {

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
         * Plain text, with no trailing-slash or format handling here.
         */
        private String imgDomain;
        /**
         * Stored and returned as given; this class neither checks nor expires it, and it stays
         * null until setToken runs.
         */
        private String token;

        public String getImgDomain() {
            return imgDomain;
        }

        public void setImgDomain(String imgDomain) {
            this.imgDomain = imgDomain;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
