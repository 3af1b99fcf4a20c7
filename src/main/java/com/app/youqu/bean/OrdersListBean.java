/*
 * Holds a code, a message and a list of order entries whose seven fields are all text, among them
 * a status code and a separate status name. The setter keeps the caller's list object and the
 * getter returns null until one is set, so the wrapper adds no copying or checks.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * My orders.
 */
public class OrdersListBean {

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

        private String orderNum;
        private String applyerName;
        private String timeStr;
        /**
         * Set independently of ordersStatus; nothing here keeps the name and the status code in
         * step, so both setters must be called for them to agree.
         */
        private String ordersStatusName;
        /**
         * Held as text, so totals or comparisons need the caller to parse it first.
         */
        private String price;
        private String tag;
        /**
         * Text, not a number or enum; any value is accepted exactly as set.
         */
        private String ordersStatus;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getApplyerName() {
            return applyerName;
        }

        public void setApplyerName(String applyerName) {
            this.applyerName = applyerName;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getOrdersStatusName() {
            return ordersStatusName;
        }

        public void setOrdersStatusName(String ordersStatusName) {
            this.ordersStatusName = ordersStatusName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getOrdersStatus() {
            return ordersStatus;
        }

        public void setOrdersStatus(String ordersStatus) {
            this.ordersStatus = ordersStatus;
        }
    }
}
