/*
 * Holds an int code, a String message and a list of entries, each pairing a title with a topicId,
 * both Strings passed through unchanged.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Circle topic search result.
 */
public class HotTopicBean {

    private int code;
    private String message;
    /**
     * Null until set; the getter returns this list, not a copy.
     */
    private List<ResultObjectBean> resultObject;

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

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {

        private String title;
        /**
         * A String, not a number, so comparing ids needs equals rather than ==; two equal ids may
         * be different String objects.
         */
        private String topicId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }
}
