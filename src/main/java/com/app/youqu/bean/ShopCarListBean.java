/*
 * Holds a code, a message and a list of cart entries, each with a boolean select flag and six text
 * fields: id, price, number, image, name and a first tag. The list is stored and returned as the
 * same object and is null until set.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Shopping cart.
 */
public class ShopCarListBean {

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

        /**
         * Starts false on each new entry and changes only through setSelect; it is the one
         * non-text field.
         */
        private boolean select;
        private String id;
        private String price;
        /**
         * Held as text, as is price, so any arithmetic on either needs a parse by the caller,
         * which fails on null or non-numeric text.
         */
        private String number;
        private String showImg;
        private String name;
        private String firstTag;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getShowImg() {
            return showImg;
        }

        public void setShowImg(String showImg) {
            this.showImg = showImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstTag() {
            return firstTag;
        }

        public void setFirstTag(String firstTag) {
            this.firstTag = firstTag;
        }
    }
}
