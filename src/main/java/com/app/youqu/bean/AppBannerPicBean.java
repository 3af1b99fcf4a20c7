/*
 * Holds a banner reply with a code, a message and a list of banner entries. Each ResultListBean
 * entry carries a code, picture URL, interaction type, link URL and name as plain fields with
 * getters and setters and no logic.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * App banner pictures.
 */
public class AppBannerPicBean {

    private int code;
    private String message;
    /**
     * Null until set, so readers should check it before iterating.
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

        private String advtCode;
        private String advtPicUrl;
        /**
         * interactiveType is kept as a raw int with no range check here.
         */
        private int interactiveType;
        /**
         * advtHrefUrl is stored as text, with no URL parsing or validation.
         */
        private String advtHrefUrl;
        private String advtName;

        public String getAdvtCode() {
            return advtCode;
        }

        public void setAdvtCode(String advtCode) {
            this.advtCode = advtCode;
        }

        public String getAdvtPicUrl() {
            return advtPicUrl;
        }

        public void setAdvtPicUrl(String advtPicUrl) {
            this.advtPicUrl = advtPicUrl;
        }

        public int getInteractiveType() {
            return interactiveType;
        }

        public void setInteractiveType(int interactiveType) {
            this.interactiveType = interactiveType;
        }

        public String getAdvtHrefUrl() {
            return advtHrefUrl;
        }

        public void setAdvtHrefUrl(String advtHrefUrl) {
            this.advtHrefUrl = advtHrefUrl;
        }

        public String getAdvtName() {
            return advtName;
        }

        public void setAdvtName(String advtName) {
            this.advtName = advtName;
        }
    }
}
