package com.app.youqu.bean;

/**
 * 整合出错的消息
 */
public class ErrorCodeBean {

    /**
     * SUCCESS is the only value here that means the request went through.
     */
    public static final int SUCCESS = 10000;  //成功
    public static final int FAIL = 20000;  //失败
    public static final int OTHER_FAIL = 30000;//失败
    /**
     * Same value as FAIL, so both cannot be case labels in one switch.
     */
    public static final int NO_REGISTER = 20000;//未注册
    /**
     * Same value as OTHER_FAIL, so the meaning depends on which request returned it.
     */
    public static final int PHONE_IS_REGISTER = 30000;//不可用的手机号
    public final static int NO_GROUP = 20006;//未成员
    public final static int USER_EXAMINEING = 20007;//申请入群成员审核中
    public static final int TOKEN_INVALID = 23001;//TOKEN 过期
}
