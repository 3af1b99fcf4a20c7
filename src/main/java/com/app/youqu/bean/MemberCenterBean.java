/*
 * Models a reply whose ResultObjectBean holds a kindergartenName, two count Strings and
 * memberList, a list of MemberListBean entries. Each entry carries an id, name, portrait,
 * applyType and three String flags, plus a primitive select boolean. Apart from select, every
 * field is a String or list that stays null until its setter runs.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Member center: kindergarten members and counts.
 */
public class MemberCenterBean {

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
         * The getter returns this list itself, so setting select on an entry reached through it
         * changes the entry held here.
         */
        private List<MemberListBean> memberList;
        private String kindergartenName;
        /**
         * Counts are Strings: Integer.parseInt("12") gives 12, and parsing null or "" throws
         * NumberFormatException, so check before doing arithmetic.
         */
        private String memberCount;
        /**
         * Kept separately from memberCount; nothing here checks that unpassCount stays within
         * memberCount or matches memberList.
         */
        private String unpassCount;

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        public String getKindergartenName() {
            return kindergartenName;
        }

        public void setKindergartenName(String kindergartenName) {
            this.kindergartenName = kindergartenName;
        }

        public String getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(String memberCount) {
            this.memberCount = memberCount;
        }

        public String getUnpassCount() {
            return unpassCount;
        }

        public void setUnpassCount(String unpassCount) {
            this.unpassCount = unpassCount;
        }

        public static class MemberListBean {

            private String id;
            private String applyType;
            private String nickName;
            private String portrait;
            /**
             * isPrice, isSeeOrder and isOrder repeat the names and types of
             * LoginBean.ResultObjectBean's flags, but the two classes share no supertype, so
             * values must be copied field by field.
             */
            private String isPrice;
            private String isSeeOrder;
            private String isOrder;
            /**
             * The only primitive field here: false until setSelect(true) is called, and never
             * null, unlike the String fields around it.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getApplyType() {
                return applyType;
            }

            public void setApplyType(String applyType) {
                this.applyType = applyType;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getIsPrice() {
                return isPrice;
            }

            public void setIsPrice(String isPrice) {
                this.isPrice = isPrice;
            }

            public String getIsSeeOrder() {
                return isSeeOrder;
            }

            public void setIsSeeOrder(String isSeeOrder) {
                this.isSeeOrder = isSeeOrder;
            }

            public String getIsOrder() {
                return isOrder;
            }

            public void setIsOrder(String isOrder) {
                this.isOrder = isOrder;
            }

            /**
             * Returns the last value passed to setSelect, or false if none.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
