/*
 * Holds a reply with a code, a message and a single topic object, unlike the list replies,
 * carrying a cover image, content, title and hot count.
 */
package com.app.youqu.bean;

/**
 * Circle topic detail.
 */
public class CircleTopicDetailBean {

    private int code;
    private String message;
    /**
     * A single object, not a list; null until set.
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

    /**
     * Every field is a String with a getter and setter and no derived values.
     */
    public static class ResultObjectBean {

        /**
         * coverImg holds the image reference as plain text with no checks.
         */
        private String coverImg;
        private String content;
        private String title;
        /**
         * hotCount is a String, so any arithmetic or sorting on it needs a parse first.
         */
        private String hotCount;

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHotCount() {
            return hotCount;
        }

        public void setHotCount(String hotCount) {
            this.hotCount = hotCount;
        }
    }
}
