/*
 * Pairs an int code and a String message with a list of PurchaseGoodsListBean.ResultObjectBean
 * entries, so recommended items share that type and any code written for it.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Home recommended goods.
 */
public class HomeRecommendBean {

    private int code;
    private String message;
    /**
     * Returned as the stored reference; null until set.
     */
    private List<PurchaseGoodsListBean.ResultObjectBean> resultObject;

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

    public List<PurchaseGoodsListBean.ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<PurchaseGoodsListBean.ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }
}
