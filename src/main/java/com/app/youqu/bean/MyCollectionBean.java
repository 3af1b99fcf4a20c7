/*
 * Wraps a code, a message and a list of entry records; each entry holds text fields for price,
 * pictures, name, time and links, plus one boolean flag. Nothing here reads or changes the list:
 * the setter stores the given reference and the getter returns that same object, so edits made
 * through either side are seen by both. Before a list is set, the getter returns null, not an
 * empty list.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Collections and browse records.
 */
public class MyCollectionBean {

    private int code;
    private String message;
    /**
     * Stays null until setResultObject is called, so code that iterates it needs a null check.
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

    /**
     * A static nested type, so entries can be built without an outer MyCollectionBean; it shares
     * no state with the wrapper.
     */
    public static class ResultObjectBean {

        /**
         * Held as text and never parsed here, so sums or comparisons need the caller to parse it
         * first; a non-numeric value fails only at that point.
         */
        private String price;
        private String goodsPictureUrl;
        private String goodsName;
        private String createTime;
        private String userName;
        private String goodsShowImg;
        /**
         * The only non-text field; it starts false on each new entry and changes only through
         * setSelect.
         */
        private boolean select;
        private String userNameList;
        private String id;
        private String goodsDetailLink;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoodsPictureUrl() {
            return goodsPictureUrl;
        }

        public void setGoodsPictureUrl(String goodsPictureUrl) {
            this.goodsPictureUrl = goodsPictureUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGoodsShowImg() {
            return goodsShowImg;
        }

        public void setGoodsShowImg(String goodsShowImg) {
            this.goodsShowImg = goodsShowImg;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getUserNameList() {
            return userNameList;
        }

        public void setUserNameList(String userNameList) {
            this.userNameList = userNameList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsDetailLink() {
            return goodsDetailLink;
        }

        public void setGoodsDetailLink(String goodsDetailLink) {
            this.goodsDetailLink = goodsDetailLink;
        }
    }
}
