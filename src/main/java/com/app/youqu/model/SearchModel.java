/*
 * Supplies search with hot terms, which take no params, and with associated words for the typed
 * input, each a direct forward to the API.
 */
package com.app.youqu.model;

import com.app.youqu.bean.AssociateWordBean;
import com.app.youqu.bean.HotSearchBean;
import com.app.youqu.contract.SearchContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SearchModel implements SearchContract.Model {
    @Override
    public Flowable<HotSearchBean> getHotSearch() {
        return RetrofitClient.getInstance().getApi().getHotSearch();
    }

    @Override
    public Flowable<AssociateWordBean> getAssociateWord(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getAssociateWord(params);
    }
}
