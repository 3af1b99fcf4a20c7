/*
 * Supplies the mine screen with the user's profile and the unread message count, each passed
 * straight to the API and returned as an unsubscribed Flowable.
 */
package com.app.youqu.model;

import com.app.youqu.bean.PersonInformationBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.MineContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class MineModel implements MineContract.Model {
    /**
     * PersonInformationModel reads the profile through this same getPersonInformation endpoint.
     */
    @Override
    public Flowable<PersonInformationBean> getPersonInformation(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPersonInformation(params);
    }

    @Override
    public Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getUnReadMsgCount(params);
    }
}
