/*
 * Models a reply of int code, String message and one ResultObjectBean that groups three lists:
 * zxal, all and gnjs. ZxalBean and GnjsBean have identical fields, each entry carrying id, name,
 * tag, cdesc, picture and goodsDetailLink, while AllBean keeps only id, goodsDetailLink and name.
 * SnsjBean is declared alongside them with tag, name, cdesc and picture. Data moves only through
 * setters into private fields and back out through getters, with no conversion, so a null list, an
 * unset field or an empty string reaches the caller as is.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Environment creation lists.
 */
public class EnvironmentcreationBean {

    /**
     * Primitive int, so it reads 0 if setCode is never called, which cannot be told apart from an
     * explicit zero.
     */
    private int code;
    private String message;
    /**
     * Null until set; getResultObject hands back this same object rather than a copy.
     */
    private ResultObjectBean resultObject;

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

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Its three lists are independent: one may be null or empty while the others are filled, so
     * each getter's result must be checked on its own.
     */
    public static class ResultObjectBean {

        private List<ZxalBean> zxal;
        private List<AllBean> all;
        private List<GnjsBean> gnjs;

        /**
         * Returns the stored list reference, so a caller that sorts or clears it alters what every
         * later getZxal call sees.
         */
        public List<ZxalBean> getZxal() {
            return zxal;
        }

        public void setZxal(List<ZxalBean> zxal) {
            this.zxal = zxal;
        }

        public List<AllBean> getAll() {
            return all;
        }

        public void setAll(List<AllBean> all) {
            this.all = all;
        }

        public List<GnjsBean> getGnjs() {
            return gnjs;
        }

        public void setGnjs(List<GnjsBean> gnjs) {
            this.gnjs = gnjs;
        }

        /**
         * Same six String fields as GnjsBean but a separate type, so a method written for ZxalBean
         * cannot take a GnjsBean without copying field by field.
         */
        public static class ZxalBean {

            private String goodsDetailLink;
            private String id;
            private String name;
            private String tag;
            /**
             * Nothing here limits the length or content of cdesc or tag; whatever the setter
             * receives is returned.
             */
            private String cdesc;
            private String picture;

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

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getCdesc() {
                return cdesc;
            }

            public void setCdesc(String cdesc) {
                this.cdesc = cdesc;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

        /**
         * Field-for-field twin of ZxalBean; a change to one type's fields is not carried into the
         * other, so both need editing if they are to stay alike.
         */
        public static class GnjsBean {

            private String goodsDetailLink;
            private String id;
            private String name;
            private String tag;
            private String cdesc;
            private String picture;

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

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getCdesc() {
                return cdesc;
            }

            public void setCdesc(String cdesc) {
                this.cdesc = cdesc;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

        /**
         * Holds four String fields, matching ZxalBean minus id and goodsDetailLink, so an entry of
         * this type has no identifier field.
         */
        public static class SnsjBean {

            private String tag;
            private String name;
            private String cdesc;
            private String picture;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCdesc() {
                return cdesc;
            }

            public void setCdesc(String cdesc) {
                this.cdesc = cdesc;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

        /**
         * The lightest entry shape: only id, goodsDetailLink and name, with no tag, cdesc or
         * picture, so code handling AllBean entries has no image field to read.
         */
        public static class AllBean {

            private String id;
            private String goodsDetailLink;
            private String name;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
