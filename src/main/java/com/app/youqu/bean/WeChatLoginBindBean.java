/*
 * Holds the response to a WeChat bind: a code, a message and a result object carrying one wxCode
 * string.
 */
package com.app.youqu.bean;

/**
 * WeChat bind result (not logged in).
 */
public class WeChatLoginBindBean {

    private int code;
    private String message;
    /**
     * Null until set, so check it before calling getWxCode.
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
         * Stored as given, with no check on length or format.
         */
        private String wxCode;

        public String getWxCode() {
            return wxCode;
        }

        public void setWxCode(String wxCode) {
            this.wxCode = wxCode;
        }
    }
}
