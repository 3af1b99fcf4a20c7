/*
 * Forwards resource library requests to the API object from RetrofitClient and returns each
 * Flowable unchanged, keeping no state.
 */
package com.app.youqu.model;

import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.ResourceLibraryContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ResourceLibraryModel implements ResourceLibraryContract.Model {

    /**
     * The resource list is fetched from the app banner endpoint and arrives as an
     * AppBannerPicBean.
     */
    @Override
    public Flowable<AppBannerPicBean> getResourceList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getAppBannerPic(params);
    }

    @Override
    public Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getUnReadMsgCount(params);
    }
}
