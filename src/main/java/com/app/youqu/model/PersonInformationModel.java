/*
 * Reads and updates the user's profile through two API calls, and returns each Flowable for a
 * presenter to subscribe to.
 */
package com.app.youqu.model;

import com.app.youqu.bean.EditPersonInformationBean;
import com.app.youqu.bean.PersonInformationBean;
import com.app.youqu.contract.PersonInformationContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PersonInformationModel implements PersonInformationContract.Model {
    @Override
    public Flowable<PersonInformationBean> getPersonInformation(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPersonInformation(params);
    }

    /**
     * The update goes to savePersoninformation, the same endpoint
     * EditPersonInformationModel.savePersonInformation uses, so both screens save through one
     * request.
     */
    @Override
    public Flowable<EditPersonInformationBean> updatePersonInformation(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().savePersoninformation(params);
    }
}
