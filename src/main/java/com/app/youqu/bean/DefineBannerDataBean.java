package com.app.youqu.bean;

/**
 * Banner picture of the resource bank.
 */
public class DefineBannerDataBean {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
