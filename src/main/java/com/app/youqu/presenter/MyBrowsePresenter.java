/*
 * Loads and deletes the user's browsing records through one MyBrowseModel and returns the results
 * to the attached view. Both methods share a shape: skip when no view is attached, show loading,
 * and compose the model's stream with RxScheduler's transformer and the view's bindAutoDispose.
 * Each Consumer then hides loading before delivering the bean or the error. The browse record list
 * arrives as a MyCollectionBean.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.DeleteBrowseRecordBean;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.contract.MyBrowseContract;
import com.app.youqu.model.MyBrowseModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：我的浏览Presenter
 */
public class MyBrowsePresenter extends BasePresenter<MyBrowseContract.View> implements MyBrowseContract.Presenter {

    private MyBrowseModel model = new MyBrowseModel();

    @Override
    public void getMyBrowseRecord(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Explicit type witnesses on Flo_io_main and bindAutoDispose fix the stream type to
        // MyCollectionBean, so the anonymous Consumer below matches it.
        model.getMyBrowseRecord(data)
                .compose(RxScheduler.<MyCollectionBean>Flo_io_main())
                .as(mView.<MyCollectionBean>bindAutoDispose())
                .subscribe(new Consumer<MyCollectionBean>() {
                    // hideLoading runs before the result is handed on, so the indicator is already
                    // gone when the view receives the records.
                    @Override
                    public void accept(MyCollectionBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onMyBrowseRecordSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void deleteMyBrowseRecord(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        // Whatever identifies the records to delete travels in data unchanged. Deletion shows the
        // same loading indicator as the list load.
        mView.showLoading();
        model.deleteMyBrowseRecord(data)
                .compose(RxScheduler.<DeleteBrowseRecordBean>Flo_io_main())
                .as(mView.<DeleteBrowseRecordBean>bindAutoDispose())
                .subscribe(new Consumer<DeleteBrowseRecordBean>() {
                    @Override
                    public void accept(DeleteBrowseRecordBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onDeleteMyBrowseRecordSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }
}
