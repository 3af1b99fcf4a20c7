/*
 * An empty subclass: all WeChat callback handling comes from the Umeng share library's
 * WXCallbackActivity.
 */
package com.app.youqu.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
}
