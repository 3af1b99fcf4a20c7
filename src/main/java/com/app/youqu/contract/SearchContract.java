/*
 * Backs the search page with a hot search list and associated words. getHotSearch takes no
 * arguments, while getAssociateWord takes a params map. Each result has its own View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.AssociateWordBean;
import com.app.youqu.bean.HotSearchBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 类描述：搜索：热门搜索、联想词
 */
public interface SearchContract {
    interface Model {
        Flowable<HotSearchBean> getHotSearch();
        Flowable<AssociateWordBean> getAssociateWord(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onHotSearchSuccess(HotSearchBean bean);
        void onAssociateWordSuccess(AssociateWordBean bean);
    }

    interface Presenter {
        void getHotSearch();
        void getAssociateWord(HashMap<String, Object> params);
    }
}
