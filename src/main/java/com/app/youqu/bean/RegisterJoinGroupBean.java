/*
 * Holds a code, a message and a list of entries, each with a name, an id and two flags,
 * isHasManager and isHasZR, all as text.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Kindergarten search result.
 */
public class RegisterJoinGroupBean {

    private int code;
    private String message;
    /**
     * Null until setResultList runs; the setter keeps the caller's list object, so the list may be
     * empty or shared with other code.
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

        private String name;
        private String id;
        /**
         * Both flags are Strings, so the getters return the raw text as set, or null, and nothing
         * here converts them to booleans.
         */
        private String isHasManager;
        private String isHasZR;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsHasManager() {
            return isHasManager;
        }

        public void setIsHasManager(String isHasManager) {
            this.isHasManager = isHasManager;
        }

        public String getIsHasZR() {
            return isHasZR;
        }

        public void setIsHasZR(String isHasZR) {
            this.isHasZR = isHasZR;
        }
    }
}
