/*
 * Runs two separate search lookups, hot searches and associated words, each fetched from
 * SearchModel and delivered to the view on the main thread. Neither call shows or hides the
 * loading indicator; results and errors go straight to the view. Both return at once without a
 * request when no view is attached.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.AssociateWordBean;
import com.app.youqu.bean.HotSearchBean;
import com.app.youqu.contract.SearchContract;
import com.app.youqu.model.SearchModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：搜索Presenter
 */
public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    private SearchModel model = new SearchModel();

    /**
     * Takes no parameters; the hot list is requested as it stands, and the HotSearchBean reaches
     * onHotSearchSuccess.
     */
    @Override
    public void getHotSearch() {
        if (!isViewAttached()) {
            return;
        }
        model.getHotSearch()
                .compose(RxScheduler.<HotSearchBean>Flo_io_main())
                .as(mView.<HotSearchBean>bindAutoDispose())
                .subscribe(new Consumer<HotSearchBean>() {
                    @Override
                    public void accept(HotSearchBean bean) throws Exception {
                        mView.onHotSearchSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }

    /**
     * data is passed to the model unchanged; the anonymous Consumers route the AssociateWordBean
     * to onAssociateWordSuccess and any failure to onError, both on the main thread.
     */
    @Override
    public void getAssociateWord(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        model.getAssociateWord(data)
                .compose(RxScheduler.<AssociateWordBean>Flo_io_main())
                .as(mView.<AssociateWordBean>bindAutoDispose())
                .subscribe(new Consumer<AssociateWordBean>() {
                    @Override
                    public void accept(AssociateWordBean bean) throws Exception {
                        mView.onAssociateWordSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }
}
