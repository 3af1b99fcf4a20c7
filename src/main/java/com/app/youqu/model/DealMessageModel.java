/*
 * Forwards the deal message list request and the read status change to the API object from
 * RetrofitClient.getInstance(). It returns each Flowable untouched, with no scheduler or error
 * mapping. The read status call has the same name and bean type as in the system message contract.
 */
package com.app.youqu.model;

import com.app.youqu.bean.DealMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.DealMessageContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class DealMessageModel implements DealMessageContract.Model {
    @Override
    public Flowable<DealMsgListBean> getDealMsgList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getDealMsgList(params);
    }

    @Override
    public Flowable<UpdateMsgReadStatusBean> updateMsgReadStatus(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().updateMsgReadStatus(params);
    }
}
