/*
 * Holds a response made of a numeric code, three strings and a ResultObjectBean that groups five
 * lists of advertisement entries. The five entry classes declare the same eleven fields. Only
 * ZykListBean extends XBanner's SimpleBannerInfo, and its getXBannerUrl supplies advtPicUrl as the
 * item's image source. Every type here is a plain holder: getters return the stored value or
 * reference and setters overwrite it, with no validation, copying or defaults beyond Java's null
 * and 0.
 */
package com.app.youqu.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

/**
 * Nothing here ties code to resultObject: resultObject stays null unless it is set, whatever code
 * holds, and code keeps its value whether or not the lists were filled.
 */
public class IndexBannerBean {

    /**
     * Defaults to 0 when never set, and 0 matches none of the constants in ErrorCodeBean (10000,
     * 20000, 30000, 20006, 20007 and 23001).
     */
    private int code;
    /**
     * These three strings stay null until set; no trimming, empty check or length limit is applied
     * to them.
     */
    private String message;
    private String name;
    private String param;
    /**
     * Null until setResultObject is called, so reaching into its lists without a null check throws
     * a NullPointerException when the result object was never filled.
     */
    private ResultObjectBean resultObject;

    /**
     * Returns the raw stored int; an unset code reads as 0, so a 0 here cannot be told apart from
     * a code that was never assigned.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * Returns the same instance that was stored, not a copy, so changes made through it to its
     * lists show up in this bean.
     */
    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    /**
     * Stores the caller's reference; passing null clears the result object and later getters
     * return null.
     */
    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * The five lists are independent: each can be null, empty or any length, and nothing keeps
     * them the same size or in any order.
     */
    public static class ResultObjectBean {
        /**
         * The only list whose element type is a SimpleBannerInfo, so its items are the ones that
         * meet XBanner's item type without conversion.
         */
        private List<ZykListBean> zykList;
        private List<YfwListBean> yfwList;
        private List<RollbannerListBean> rollbannerList;
        private List<YcmListBean> ycmList;
        private List<HjcsListBean> hjcsList;

        /**
         * Returns the stored list itself: adding or removing items through it changes this bean,
         * and a list that was never set comes back as null.
         */
        public List<ZykListBean> getZykList() {
            return zykList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * seen through getZykList as well.
         */
        public void setZykList(List<ZykListBean> zykList) {
            this.zykList = zykList;
        }

        public List<HjcsListBean> getHjcsList() {
            return hjcsList;
        }

        public void setHjcsList(List<HjcsListBean> hjcsList) {
            this.hjcsList = hjcsList;
        }

        public List<YcmListBean> getYcmList() {
            return ycmList;
        }

        public void setYcmList(List<YcmListBean> ycmList) {
            this.ycmList = ycmList;
        }

        /**
         * Like the other getters this may return null when the list was never set, so a loop over
         * it needs a null check first.
         */
        public List<RollbannerListBean> getRollbannerList() {
            return rollbannerList;
        }

        public void setRollbannerList(List<RollbannerListBean> rollbannerList) {
            this.rollbannerList = rollbannerList;
        }

        public List<YfwListBean> getYfwList() {
            return yfwList;
        }

        public void setYfwList(List<YfwListBean> yfwList) {
            this.yfwList = yfwList;
        }

        /**
         * Entry type with the eleven shared fields plus the XBanner hook; it also inherits
         * whatever SimpleBannerInfo itself declares.
         */
        public static class ZykListBean extends SimpleBannerInfo {

            /**
             * Image address of the entry; getXBannerUrl returns this field, so it is the value
             * XBanner receives for the item.
             */
            private String advtPicUrl;
            private String advtHrefUrl;
            /**
             * No constant in this file gives meaning to its values; an unset skipType reads as 0.
             */
            private int skipType;
            private String advtCode;
            /**
             * Kept as a raw string; nothing here parses it or compares it with the current time,
             * so an entry whose endTime has passed is still returned unchanged.
             */
            private String endTime;
            private String skipPlace;
            /**
             * Plain int with no range check; an unset value reads as 0 like skipType.
             */
            private int interactiveType;
            private String advtName;
            private String deviceType;
            /**
             * cindex and endIndex are separate ints with no check between them: both read 0 when
             * unset, and nothing here keeps cindex at or below endIndex or ties either to a list
             * position.
             */
            private int cindex;
            private int endIndex;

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

            public int getSkipType() {
                return skipType;
            }

            public void setSkipType(int skipType) {
                this.skipType = skipType;
            }

            public String getAdvtCode() {
                return advtCode;
            }

            public void setAdvtCode(String advtCode) {
                this.advtCode = advtCode;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getSkipPlace() {
                return skipPlace;
            }

            public void setSkipPlace(String skipPlace) {
                this.skipPlace = skipPlace;
            }

            public int getInteractiveType() {
                return interactiveType;
            }

            public void setInteractiveType(int interactiveType) {
                this.interactiveType = interactiveType;
            }

            public String getAdvtName() {
                return advtName;
            }

            public void setAdvtName(String advtName) {
                this.advtName = advtName;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public int getCindex() {
                return cindex;
            }

            public void setCindex(int cindex) {
                this.cindex = cindex;
            }

            public int getEndIndex() {
                return endIndex;
            }

            public void setEndIndex(int endIndex) {
                this.endIndex = endIndex;
            }

            /**
             * XBanner calls this to get each item's image source; the stored advtPicUrl is
             * returned as is, so a null or empty string reaches the banner unchanged.
             */
            @Override
            public Object getXBannerUrl() {
                return advtPicUrl;
            }
        }

        /**
         * Same eleven fields as ZykListBean but no base class and no getXBannerUrl, so its items
         * do not meet XBanner's SimpleBannerInfo item type.
         */
        public static class YfwListBean {

            /**
             * Holds an image address like the ZykListBean field of the same name, but no method
             * here other than the getter reads it.
             */
            private String advtPicUrl;
            private String advtHrefUrl;
            private int skipType;
            private String advtCode;
            /**
             * Unset strings such as this one stay null; nothing converts them to empty strings.
             */
            private String endTime;
            private String skipPlace;
            private int interactiveType;
            private String advtName;
            private String deviceType;
            /**
             * No range check, so negative values are stored as given and unset values read 0.
             */
            private int cindex;
            private int endIndex;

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

            public int getSkipType() {
                return skipType;
            }

            public void setSkipType(int skipType) {
                this.skipType = skipType;
            }

            public String getAdvtCode() {
                return advtCode;
            }

            public void setAdvtCode(String advtCode) {
                this.advtCode = advtCode;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getSkipPlace() {
                return skipPlace;
            }

            public void setSkipPlace(String skipPlace) {
                this.skipPlace = skipPlace;
            }

            public int getInteractiveType() {
                return interactiveType;
            }

            public void setInteractiveType(int interactiveType) {
                this.interactiveType = interactiveType;
            }

            public String getAdvtName() {
                return advtName;
            }

            public void setAdvtName(String advtName) {
                this.advtName = advtName;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public int getCindex() {
                return cindex;
            }

            public void setCindex(int cindex) {
                this.cindex = cindex;
            }

            public int getEndIndex() {
                return endIndex;
            }

            public void setEndIndex(int endIndex) {
                this.endIndex = endIndex;
            }
        }

        /**
         * Another entry type with the shared eleven fields and no banner base class; a change to
         * the field set of one entry class is not carried over to the other four.
         */
        public static class RollbannerListBean {

            /**
             * Read only through getAdvtPicUrl; this class gives XBanner no image source of its
             * own.
             */
            private String advtPicUrl;
            private String advtHrefUrl;
            private int skipType;
            private String advtCode;
            /**
             * Raw string kept as received; no date handling happens in this class.
             */
            private String endTime;
            private String skipPlace;
            private int interactiveType;
            private String advtName;
            private String deviceType;
            /**
             * Together with endIndex, stored without any relation being enforced between the two.
             */
            private int cindex;
            private int endIndex;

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

            public int getSkipType() {
                return skipType;
            }

            public void setSkipType(int skipType) {
                this.skipType = skipType;
            }

            public String getAdvtCode() {
                return advtCode;
            }

            public void setAdvtCode(String advtCode) {
                this.advtCode = advtCode;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getSkipPlace() {
                return skipPlace;
            }

            public void setSkipPlace(String skipPlace) {
                this.skipPlace = skipPlace;
            }

            public int getInteractiveType() {
                return interactiveType;
            }

            public void setInteractiveType(int interactiveType) {
                this.interactiveType = interactiveType;
            }

            public String getAdvtName() {
                return advtName;
            }

            public void setAdvtName(String advtName) {
                this.advtName = advtName;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public int getCindex() {
                return cindex;
            }

            public void setCindex(int cindex) {
                this.cindex = cindex;
            }

            public int getEndIndex() {
                return endIndex;
            }

            public void setEndIndex(int endIndex) {
                this.endIndex = endIndex;
            }
        }

        /**
         * Entry type identical in fields to RollbannerListBean; it shares no base class with it,
         * so lists of the two types cannot be assigned to one another.
         */
        public static class YcmListBean {

            private String advtPicUrl;
            private String advtHrefUrl;
            private int skipType;
            /**
             * Stored as a string; no uniqueness is checked across entries, so two items in ycmList
             * may carry the same advtCode.
             */
            private String advtCode;
            private String endTime;
            private String skipPlace;
            private int interactiveType;
            private String advtName;
            private String deviceType;
            /**
             * Defaults to 0 like every int field in these entries.
             */
            private int cindex;
            private int endIndex;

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

            public int getSkipType() {
                return skipType;
            }

            public void setSkipType(int skipType) {
                this.skipType = skipType;
            }

            public String getAdvtCode() {
                return advtCode;
            }

            public void setAdvtCode(String advtCode) {
                this.advtCode = advtCode;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getSkipPlace() {
                return skipPlace;
            }

            public void setSkipPlace(String skipPlace) {
                this.skipPlace = skipPlace;
            }

            public int getInteractiveType() {
                return interactiveType;
            }

            public void setInteractiveType(int interactiveType) {
                this.interactiveType = interactiveType;
            }

            public String getAdvtName() {
                return advtName;
            }

            public void setAdvtName(String advtName) {
                this.advtName = advtName;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public int getCindex() {
                return cindex;
            }

            public void setCindex(int cindex) {
                this.cindex = cindex;
            }

            public int getEndIndex() {
                return endIndex;
            }

            public void setEndIndex(int endIndex) {
                this.endIndex = endIndex;
            }
        }

        /**
         * Last of the five entry types, with the same eleven fields and no behaviour beyond
         * getters and setters.
         */
        public static class HjcsListBean {

            private String advtPicUrl;
            private String advtHrefUrl;
            /**
             * Meaning of the values is not defined in this file; 0 is what an unset field reads.
             */
            private int skipType;
            private String advtCode;
            /**
             * No parsing or expiry check here, so the value keeps whatever format it was given.
             */
            private String endTime;
            private String skipPlace;
            private int interactiveType;
            private String advtName;
            private String deviceType;
            private int cindex;
            private int endIndex;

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

            public int getSkipType() {
                return skipType;
            }

            public void setSkipType(int skipType) {
                this.skipType = skipType;
            }

            public String getAdvtCode() {
                return advtCode;
            }

            public void setAdvtCode(String advtCode) {
                this.advtCode = advtCode;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getSkipPlace() {
                return skipPlace;
            }

            public void setSkipPlace(String skipPlace) {
                this.skipPlace = skipPlace;
            }

            public int getInteractiveType() {
                return interactiveType;
            }

            public void setInteractiveType(int interactiveType) {
                this.interactiveType = interactiveType;
            }

            public String getAdvtName() {
                return advtName;
            }

            public void setAdvtName(String advtName) {
                this.advtName = advtName;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public int getCindex() {
                return cindex;
            }

            public void setCindex(int cindex) {
                this.cindex = cindex;
            }

            public int getEndIndex() {
                return endIndex;
            }

            /**
             * Overwrites without any check; a value below cindex or below zero is stored as given.
             */
            public void setEndIndex(int endIndex) {
                this.endIndex = endIndex;
            }
        }
    }
}
