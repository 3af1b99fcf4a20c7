/*
 * Holds a code, a message and a list of entries, each with a title, two URL texts and an isShare
 * flag kept as text. The setter stores the given list reference, and getResultObject returns null
 * until a list is set.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * News list.
 */
public class NewsListBean {

    private int code;
    private String message;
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

        private String hrefUrl;
        private String shareUrl;
        /**
         * A String rather than a boolean, so the getter returns whatever text was set, or null,
         * and nothing here turns it into true or false.
         */
        private String isShare;

        public String getHrefUrl() {
            return hrefUrl;
        }

        public void setHrefUrl(String hrefUrl) {
            this.hrefUrl = hrefUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
