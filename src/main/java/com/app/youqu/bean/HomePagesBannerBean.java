/*
 * Models a reply whose ResultObjectBean holds two banner lists, rollbannerList and homebannerList,
 * with different entry types. RollbannerListBean entries carry a picture URL, a link URL, a name
 * and an int interactiveType; HomebannerListBean entries carry only the link URL and name. All
 * values go into private fields by setters and come out unchanged by getters.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Home page banners.
 */
public class HomePagesBannerBean {

    private int code;
    private String message;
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

    public static class ResultObjectBean {

        /**
         * Each list getter returns the stored reference; either list can be null independently of
         * the other.
         */
        private List<RollbannerListBean> rollbannerList;
        private List<HomebannerListBean> homebannerList;

        public List<RollbannerListBean> getRollbannerList() {
            return rollbannerList;
        }

        public void setRollbannerList(List<RollbannerListBean> rollbannerList) {
            this.rollbannerList = rollbannerList;
        }

        public List<HomebannerListBean> getHomebannerList() {
            return homebannerList;
        }

        public void setHomebannerList(List<HomebannerListBean> homebannerList) {
            this.homebannerList = homebannerList;
        }

        /**
         * Unlike HomebannerListBean it has advtPicUrl and interactiveType, so only these entries
         * carry an image address.
         */
        public static class RollbannerListBean {

            private String advtPicUrl;
            /**
             * Primitive int, so an entry whose setter never ran reads 0; this class defines no
             * named constants for its values.
             */
            private int interactiveType;
            private String advtHrefUrl;
            private String advtName;

            public String getAdvtPicUrl() {
                return advtPicUrl;
            }

            public void setAdvtPicUrl(String advtPicUrl) {
                this.advtPicUrl = advtPicUrl;
            }

            public int getInteractiveType() {
                return interactiveType;
            }

            public void setInteractiveType(int interactiveType) {
                this.interactiveType = interactiveType;
            }

            public String getAdvtHrefUrl() {
                return advtHrefUrl;
            }

            public void setAdvtHrefUrl(String advtHrefUrl) {
                this.advtHrefUrl = advtHrefUrl;
            }

            public String getAdvtName() {
                return advtName;
            }

            public void setAdvtName(String advtName) {
                this.advtName = advtName;
            }
        }

        /**
         * Has no picture or interactiveType field, and shares no supertype with
         * RollbannerListBean, so it cannot be passed where that type is expected.
         */
        public static class HomebannerListBean {

            private String advtHrefUrl;
            private String advtName;

            public String getAdvtHrefUrl() {
                return advtHrefUrl;
            }

            public void setAdvtHrefUrl(String advtHrefUrl) {
                this.advtHrefUrl = advtHrefUrl;
            }

            public String getAdvtName() {
                return advtName;
            }

            public void setAdvtName(String advtName) {
                this.advtName = advtName;
            }
        }
    }
}
