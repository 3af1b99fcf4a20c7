/*
 * Feeds the resource library screen with its resource list and the unread message count. Each
 * Presenter method mirrors a Model method of the same name and map.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.UnReadMsgCountBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the resource library: resource list and unread count.
 */
public interface ResourceLibraryContract {
    interface Model {
        /**
         * The resource list arrives as AppBannerPicBean, the banner bean type.
         */
        Flowable<AppBannerPicBean> getResourceList(HashMap<String, Object> params);
        Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getResourceListSuccess(AppBannerPicBean bean);
        void getUnReadMsgSuccess(UnReadMsgCountBean bean);
    }

    interface Presenter {
        void getResourceList(HashMap<String, Object> params);
        void getUnReadMsgCount(HashMap<String, Object> params);
    }
}
