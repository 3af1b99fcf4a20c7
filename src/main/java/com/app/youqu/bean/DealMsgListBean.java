/*
 * Holds a reply with a code, a message and a list of message entries. Each entry keeps a title,
 * content, creation time, read flag, URL and id, all as Strings with getters and setters.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Deal messages.
 */
public class DealMsgListBean {

    private int code;
    private String message;
    /**
     * Null until set; no empty list is substituted.
     */
    private List<ResultListBean> resultList;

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

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {
        private String msgTitle;
        private String msgContent;
        /**
         * createTime is kept as raw text; nothing here parses or orders it.
         */
        private String createTime;
        /**
         * isWatch is a String flag rather than a boolean, so readers compare its text.
         */
        private String isWatch;

        /**
         * msgUrl is stored as plain text and stays null when never set.
         */
        private String msgUrl;
        /**
         * id is a String, so ids compare as text.
         */
        private String id;

        public String getMsgUrl() {
            return msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIsWatch() {
            return isWatch;
        }

        public void setIsWatch(String isWatch) {
            this.isWatch = isWatch;
        }
    }
}
