/*
 * Holds a start-up advert response: a numeric code, a message and a list of adverts, each pairing
 * a picture URL with a link URL. The getters and setters read and write the fields with no checks,
 * so an unset int reads as 0 and an unset reference as null.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Start-up advert pictures.
 */
public class StartupAdvertiseBean {

    private int code;
    private String message;
    /**
     * The setter stores the list it is given by reference, so later changes to that list show
     * through getResultList.
     */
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

        private String advtPicUrl;
        private String advtHrefUrl;

        public String getAdvtPicUrl() {
            return advtPicUrl;
        }

        public void setAdvtPicUrl(String advtPicUrl) {
            this.advtPicUrl = advtPicUrl;
        }

        public String getAdvtHrefUrl() {
            return advtHrefUrl;
        }

        public void setAdvtHrefUrl(String advtHrefUrl) {
            this.advtHrefUrl = advtHrefUrl;
        }
    }
}
