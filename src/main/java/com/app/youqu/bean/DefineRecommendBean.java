package com.app.youqu.bean;

/**
 * Recommendation entry of the resource bank.
 */
public class DefineRecommendBean {
}
