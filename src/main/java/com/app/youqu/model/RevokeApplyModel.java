/*
 * Revokes an application by forwarding params to updateAuthStatus and returning the result, parsed
 * as LoginOutBean, as an unsubscribed Flowable.
 */
package com.app.youqu.model;

import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.contract.RevokeApplyContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RevokeApplyModel implements RevokeApplyContract.Model {
    @Override
    public Flowable<LoginOutBean> revokeApply(HashMap<String, Object> params) {
        // Revoking goes to the authentication status endpoint with the userId.
        return RetrofitClient.getInstance().getApi().updateAuthStatus(params);
    }
}
