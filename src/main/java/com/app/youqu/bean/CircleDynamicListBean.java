/*
 * Holds a reply with a code, a message and a list of post entries. Each entry keeps text content,
 * like state and count, an id, picture URLs and the poster's portrait, nickname and user id, as
 * plain fields with getters and setters.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Circle posts.
 */
public class CircleDynamicListBean {

    private int code;
    private String message;
    /**
     * Null until set; no empty list is substituted.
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
        private String content;

        /**
         * isLike is kept as a String, not a boolean, so comparisons must match the exact text the
         * reply carries.
         */
        private String isLike;
        /**
         * likeCount defaults to 0 when never set, and nothing here keeps it in step with isLike.
         */
        private int likeCount;
        private String id;
        /**
         * May be null or empty; the list is stored and returned by reference.
         */
        private List<String> picUrlList;
        private String portrait;
        private String nickname;
        private String userId;

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getPicUrlList() {
            return picUrlList;
        }

        public void setPicUrlList(List<String> picUrlList) {
            this.picUrlList = picUrlList;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
