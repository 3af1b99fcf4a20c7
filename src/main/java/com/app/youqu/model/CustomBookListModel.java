/*
 * Sends a custom book order by passing the params map to the API's saveBookOrder and returning the
 * Flowable as is. Subscribing and threading are left to the caller.
 */
package com.app.youqu.model;

import com.app.youqu.bean.CustomBookListBean;
import com.app.youqu.contract.CustomBookListContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class CustomBookListModel implements CustomBookListContract.Model {
    @Override
    public Flowable<CustomBookListBean> saveBookOrder(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveBookOrder(params);
    }
}
