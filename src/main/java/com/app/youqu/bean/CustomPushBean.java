/*
 * Holds a push payload with a code and one result object and, unlike the other replies here, no
 * message field. The result object carries a URL, a message type, a title, an apply type and three
 * flag strings, all with getters and setters.
 */
package com.app.youqu.bean;

/**
 * Custom push message payload.
 */
public class CustomPushBean {

    private int code;
    /**
     * Null until set, so a payload lacking it must be checked before reading its fields.
     */
    private ResultObjectBean resultObject;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {

        private String msgUrl;
        /**
         * msgType is text, so any branching on it compares strings.
         */
        private String msgType;
        private String title;
        private String applyType;
        /**
         * isOrder, isSeeOrder and isPrice are flags kept as Strings, not booleans, so readers
         * compare their text.
         */
        private String isOrder;
        private String isSeeOrder;
        private String isPrice;

        public String getMsgUrl() {
            return msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getIsSeeOrder() {
            return isSeeOrder;
        }

        public void setIsSeeOrder(String isSeeOrder) {
            this.isSeeOrder = isSeeOrder;
        }

        public String getIsPrice() {
            return isPrice;
        }

        public void setIsPrice(String isPrice) {
            this.isPrice = isPrice;
        }
    }
}
