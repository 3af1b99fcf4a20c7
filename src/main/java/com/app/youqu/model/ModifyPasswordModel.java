/*
 * Changes the password by copying the params Map into a new HashMap for modifyPsd; a null map
 * fails in the HashMap constructor before any request is built.
 */
package com.app.youqu.model;

import com.app.youqu.bean.ModifyPasswordBean;
import com.app.youqu.contract.ModifyPasswordContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordModel implements ModifyPasswordContract.Model {
    @Override
    public Flowable<ModifyPasswordBean> modifyPsd(Map<String, Object> params) {
        return RetrofitClient.getInstance().getApi().modifyPsd(new HashMap<>(params));
    }
}
