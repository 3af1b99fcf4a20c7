/*
 * Models a reply whose resultObject is a list of ResultObjectBean entries, each with eight String
 * fields for title, link, share link, picture, share flag, type, view count and creation time.
 * Accessors only store and return values.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Hot recommendations of the resource bank.
 */
public class HotRecommendBean {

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
        /**
         * Kept apart from hrefUrl, so the address opened and the address shared can differ for one
         * entry.
         */
        private String shareUrl;
        private String picUrl;
        /**
         * A flag kept as a String, so a caller tests it by comparing text; no allowed values are
         * fixed here.
         */
        private String isShare;
        private String artType;
        /**
         * A count held as a String: Integer.parseInt("120") yields 120 for arithmetic, but a null
         * or non-numeric value throws.
         */
        private String viewCnt;
        /**
         * Stored as received with no parsing, so its format is whatever the setter was given, and
         * sorting on it compares text, not time.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getArtType() {
            return artType;
        }

        public void setArtType(String artType) {
            this.artType = artType;
        }

        public String getViewCnt() {
            return viewCnt;
        }

        public void setViewCnt(String viewCnt) {
            this.viewCnt = viewCnt;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
