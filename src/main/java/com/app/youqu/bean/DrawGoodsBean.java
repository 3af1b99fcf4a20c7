/*
 * Models a reply made of an int code, a String message and a ResultObjectBean that holds two
 * separate lists, book entries and draw entries. Nesting is fixed: DrawGoodsBean owns one
 * ResultObjectBean, which owns the lists, and each level is reached only through its getter
 * because every field is private. No method derives or checks anything, so callers must handle a
 * null resultObject or null lists before iterating.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Lottery goods and books.
 */
public class DrawGoodsBean {

    private int code;
    private String message;
    /**
     * Null until setResultObject runs; getResultObject returns this same instance, so edits made
     * through it change this bean.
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
     * Static nested, so it can be built without an outer DrawGoodsBean; its book and draw lists
     * are unrelated, and either may be null or empty on its own.
     */
    public static class ResultObjectBean {

        private List<BookBean> book;
        private List<DrawBean> draw;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this object.
         */
        public List<BookBean> getBook() {
            return book;
        }

        public void setBook(List<BookBean> book) {
            this.book = book;
        }

        public List<DrawBean> getDraw() {
            return draw;
        }

        public void setDraw(List<DrawBean> draw) {
            this.draw = draw;
        }

        public static class BookBean {

            private String img;
            /**
             * Held as a String, not a boolean, so a caller must compare text; this class fixes no
             * allowed values.
             */
            private String isRecommend;
            private String goodsDetailLink;
            private String id;
            private String cname;
            private String type;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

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

        public static class DrawBean {

            private String img;
            /**
             * Also a String flag; DrawBean carries courseName where BookBean carries cname, and
             * the two entry types share no supertype, so neither can be read through the other's
             * accessors.
             */
            private String isPay;
            private String id;
            private String courseName;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getIsPay() {
                return isPay;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }
        }
    }
}
