// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), carried over the WeChat open SDK: only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
