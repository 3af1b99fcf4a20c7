/*
 * Holds an unread message count response: a code, a message and one result object with three int
 * counters named unDeal, unNotice and unSys. Several contracts in this document pass it to view
 * callbacks named onGetUnReadMsgCount.
 */
package com.app.youqu.bean;

/**
 * Unread message counts.
 */
public class UnReadMsgCountBean {

    private int code;
    private String message;
    /**
     * Null until set, so check it before reading any counter.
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
         * An unset counter reads 0, the same as a real count of zero.
         */
        private int unDeal;
        private int unNotice;
        private int unSys;

        public int getUnDeal() {
            return unDeal;
        }

        public void setUnDeal(int unDeal) {
            this.unDeal = unDeal;
        }

        public int getUnNotice() {
            return unNotice;
        }

        public void setUnNotice(int unNotice) {
            this.unNotice = unNotice;
        }

        public int getUnSys() {
            return unSys;
        }

        public void setUnSys(int unSys) {
            this.unSys = unSys;
        }
    }
}
