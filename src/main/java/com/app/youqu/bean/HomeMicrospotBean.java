package com.app.youqu.bean;

/**
 * 主页微空间
 */
public class HomeMicrospotBean {
}
