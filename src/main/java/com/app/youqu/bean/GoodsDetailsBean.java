/*
 * Models a reply whose ResultObjectBean combines a DetailBean of two text fields with two spec
 * collections. The list field holds ListGoodsDictionaryBean entries directly, while oldSpec holds
 * OldSpecBean groups, each pairing a type string with its own list of the same
 * ListGoodsDictionaryBean entries. A caller reads flat entries from getList or walks oldSpec group
 * by group; the class neither links the two collections nor derives one from the other.
 */
package com.app.youqu.bean;

import java.util.List;

/**
 * Goods specs.
 */
public class GoodsDetailsBean {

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

        private DetailBean detail;
        /**
         * Its element type is OldSpecBean's nested class, so an entry read here and an entry
         * inside an oldSpec group are the same type and can go to the same code.
         */
        private List<OldSpecBean.ListGoodsDictionaryBean> list;
        /**
         * Declared public, so it can be read or replaced directly as well as through getOldSpec
         * and setOldSpec; both routes reach the same reference.
         */
        public List<OldSpecBean> oldSpec;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<OldSpecBean.ListGoodsDictionaryBean> getList() {
            return list;
        }

        public void setList(List<OldSpecBean.ListGoodsDictionaryBean> list) {
            this.list = list;
        }

        public List<OldSpecBean> getOldSpec() {
            return oldSpec;
        }

        public void setOldSpec(List<OldSpecBean> oldSpec) {
            this.oldSpec = oldSpec;
        }

        public static class DetailBean {

            private String remark;
            private String goodsDesc;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public void setGoodsDesc(String goodsDesc) {
                this.goodsDesc = goodsDesc;
            }
        }

        public static class OldSpecBean {

            private List<ListGoodsDictionaryBean> listGoodsDictionary;
            private String type;

            public List<ListGoodsDictionaryBean> getListGoodsDictionary() {
                return listGoodsDictionary;
            }

            public void setListGoodsDictionary(List<ListGoodsDictionaryBean> listGoodsDictionary) {
                this.listGoodsDictionary = listGoodsDictionary;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Static nested two levels down, so it is created as new
             * GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean() with no
             * outer instance.
             */
            public static class ListGoodsDictionaryBean {

                private String name;
                private String typeName;
                /**
                 * Price is a String, so arithmetic needs parsing first: new BigDecimal("12.50")
                 * gives 12.50, while a null or non-numeric price throws.
                 */
                private String price;
                private String spec;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSpec() {
                    return spec;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }
            }
        }
    }
}
