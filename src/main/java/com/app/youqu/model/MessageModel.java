/*
 * Fetches the message list after copying the incoming Map into a new HashMap, so later changes by
 * the caller don't reach the request; a null map throws in that constructor.
 */
package com.app.youqu.model;

import com.app.youqu.bean.MyMsgListBean;
import com.app.youqu.contract.MessageContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class MessageModel implements MessageContract.Model {
    @Override
    public Flowable<MyMsgListBean> getMyMessageList(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getMyMsgList(new HashMap<>(params));
    }
}
