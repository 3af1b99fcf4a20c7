package com.app.youqu.bean;

import java.util.List;
import java.util.Map;

/**
 * Goods filter dictionary: filter key to its option values.
 */
public class GoodsDictionaryListBean {

    private int code;
    private String message;
    private Map<String, List<String>> resultObject;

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

    public Map<String, List<String>> getResultObject() {
        return resultObject;
    }

    public void setResultObject(Map<String, List<String>> resultObject) {
        this.resultObject = resultObject;
    }
}
