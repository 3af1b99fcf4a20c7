/*
 * Holds a code, a message and a list of goods entries, each with eleven text fields for ids,
 * names, an image, a price, a brand, a parameter, an age group, a detail link, and a goods type
 * with its display name. Nothing here parses, validates or links the fields; the list stays null
 * until set and is kept as the caller's own object.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Goods list.
 */
public class PurchaseGoodsListBean {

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

    /**
     * A static nested type with only text fields, so every field of a new entry is null until its
     * setter runs.
     */
    public static class ResultObjectBean {

        private String goodsDetailLink;
        private String id;
        /**
         * name and secondName are independent text fields; neither falls back to the other when
         * null.
         */
        private String name;
        private String courseShowImg;
        /**
         * Held as text, so any arithmetic needs the caller to parse it first and to handle a null
         * or non-numeric value.
         */
        private String price;
        private String secondName;
        private String brandName;
        private String paramName;
        private String ageGroupName;
        /**
         * goodsType and goodsTypeName are set separately, and no code here derives the name from
         * the type, so they agree only if both setters are given matching values.
         */
        private String goodsType;
        private String goodsTypeName;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCourseShowImg() {
            return courseShowImg;
        }

        public void setCourseShowImg(String courseShowImg) {
            this.courseShowImg = courseShowImg;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSecondName() {
            return secondName;
        }

        public void setSecondName(String secondName) {
            this.secondName = secondName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public String getAgeGroupName() {
            return ageGroupName;
        }

        public void setAgeGroupName(String ageGroupName) {
            this.ageGroupName = ageGroupName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }
    }
}
