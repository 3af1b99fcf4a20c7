/*
 * Models a reply whose resultObject is a list of groups, each with a name, a code and a list of
 * ListBean options that carry their own name and code. The nesting is two levels deep and every
 * value is a String, passed through accessors without checks.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Goods filter dictionary: the filter groups, each with its options. A group's dataCode is the
 * request key of the goods list; the chosen options' dataCodes are its value.
 */
public class GoodsDictionaryListBean {

    private int code;
    private String message;
    /**
     * Null until set; the getter returns the stored reference, so changes made through it affect
     * this bean.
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
        private String dataName;
        private String dataCode;
        private List<ListBean> list;

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Shares its group's dataName and dataCode pair but has no list of its own, so nesting
         * stops at this level.
         */
        public static class ListBean {
            private String dataName;
            private String dataCode;

            public String getDataName() {
                return dataName;
            }

            public void setDataName(String dataName) {
                this.dataName = dataName;
            }

            public String getDataCode() {
                return dataCode;
            }

            public void setDataCode(String dataCode) {
                this.dataCode = dataCode;
            }
        }
    }
}
