/*
 * Carries an int code, a String message and resultList, a list of entries that each hold a single
 * name String.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Hot search words.
 */
public class HotSearchBean {

    private int code;
    private String message;
    /**
     * The getter returns the stored list itself, which is null until set; each entry holds only a
     * name, with no id.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
