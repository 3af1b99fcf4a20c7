/*
 * Lists system messages and marks them as read, forwarding params to the API unchanged.
 */
package com.app.youqu.model;

import com.app.youqu.bean.SystemMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.SystemMessageContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SystemMessageModel implements SystemMessageContract.Model {
    @Override
    public Flowable<SystemMsgListBean> getSystemMsgList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getSystemMsgList(params);
    }

    /**
     * NoticeMessageModel uses this same updateMsgReadStatus endpoint, so both screens must send
     * matching params.
     */
    @Override
    public Flowable<UpdateMsgReadStatusBean> updateMsgReadStatus(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().updateMsgReadStatus(params);
    }
}
