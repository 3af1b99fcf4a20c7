/*
 * Fetches the notice list and marks messages as read, forwarding params to the API untouched.
 */
package com.app.youqu.model;

import com.app.youqu.bean.NoticeMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.NoticeMessageContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class NoticeMessageModel implements NoticeMessageContract.Model {
    @Override
    public Flowable<NoticeMsgListBean> getNoticeMsgList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getNoticeMsgList(params);
    }

    /**
     * SystemMessageModel calls the same updateMsgReadStatus endpoint, so a change to its params
     * affects both message screens.
     */
    @Override
    public Flowable<UpdateMsgReadStatusBean> updateMsgReadStatus(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().updateMsgReadStatus(params);
    }
}
