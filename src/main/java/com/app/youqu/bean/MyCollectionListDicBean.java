/*
 * Holds a code, a message and a list of entries that each pair a dataCode with a dataName, both as
 * plain text. The list field stays null until set, and the setter keeps the caller's list object
 * rather than a copy.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Collection dictionary.
 */
public class MyCollectionListDicBean {

    private int code;
    private String message;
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

    /**
     * Neither field is checked or tied to the other here, so an entry may carry a code without a
     * name, or a name without a code.
     */
    public static class ResultListBean {

        private String dataCode;
        private String dataName;

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }
    }
}
