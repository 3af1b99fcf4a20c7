/*
 * Holds a code, a message and a list of book entries, each with a detail link, an id, a cname and
 * a type, all as text. The list is null until set and is stored by reference, so later changes to
 * the passed list show through the getter.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Recommended books.
 */
public class RecommendBookBean {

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

    public static class ResultListBean {

        private String goodsDetailLink;
        private String id;
        private String cname;
        /**
         * A String, so any value is accepted; nothing here limits it to a fixed set of kinds.
         */
        private String type;

        public String getGoodsDetailLink() {
            return goodsDetailLink;
        }

        public void setGoodsDetailLink(String goodsDetailLink) {
            this.goodsDetailLink = goodsDetailLink;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
