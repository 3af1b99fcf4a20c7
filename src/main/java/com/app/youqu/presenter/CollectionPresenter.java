/*
 * Drives the collection screens: one dictionary load, two list loads, two deletes and one save,
 * all through a single CollectionModel. Each method first checks that the view is attached, then
 * subscribes to the model's Flowable through RxScheduler.Flo_io_main and bindAutoDispose. Results
 * go to a view callback specific to the method, and every failure goes to the shared onError.
 * Every method except getMyCollectionListDic wraps its request in showLoading and hideLoading,
 * hiding on both the success path and the error path.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.ClearGartenCollectionBean;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.bean.MyCollectionListDicBean;
import com.app.youqu.bean.SaveMyCollectionBean;
import com.app.youqu.contract.CollectionContract;
import com.app.youqu.model.CollectionModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：收藏Presenter
 */
public class CollectionPresenter extends BasePresenter<CollectionContract.View> implements CollectionContract.Presenter {

    /**
     * One model is created with the presenter and used by every request method.
     */
    private CollectionModel model = new CollectionModel();

    /**
     * The dictionary load shows no loading indicator, but its errors still reach onError.
     */
    @Override
    public void getMyCollectionListDic() {
        // With no view attached the request is never built, so nothing runs and no callback fires.
        if (!isViewAttached()) {
            return;
        }
        // A failure lands in onError like every other method here, so the view can't tell from
        // that callback alone which request failed.
        model.getMyCollectionListDic()
                .compose(RxScheduler.<MyCollectionListDicBean>Flo_io_main())
                .as(mView.<MyCollectionListDicBean>bindAutoDispose())
                .subscribe(new Consumer<MyCollectionListDicBean>() {
                    @Override
                    public void accept(MyCollectionListDicBean bean) throws Exception {
                        mView.onMyCollectionListDicSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getMyCollectionList(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown before subscribing, and both callbacks below hide it, so an error never
        // leaves it visible.
        mView.showLoading();
        model.getMyCollectionList(data)
                .compose(RxScheduler.<MyCollectionBean>Flo_io_main())
                .as(mView.<MyCollectionBean>bindAutoDispose())
                .subscribe(new Consumer<MyCollectionBean>() {
                    @Override
                    public void accept(MyCollectionBean bean) throws Exception {
                        // Hiding first means the view's success handler runs with the indicator
                        // already gone.
                        mView.hideLoading();
                        mView.onMyCollectionListSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    /**
     * Same flow as getMyCollectionList, but against the garten list and
     * onMyGartenCollectionListSuccess; both parse MyCollectionBean.
     */
    @Override
    public void getMyGartenCollectionList(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getMyGartenCollectionList(data)
                .compose(RxScheduler.<MyCollectionBean>Flo_io_main())
                .as(mView.<MyCollectionBean>bindAutoDispose())
                .subscribe(new Consumer<MyCollectionBean>() {
                    @Override
                    public void accept(MyCollectionBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onMyGartenCollectionListSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    /**
     * Deletes collection entries chosen by the params, and reports the outcome to the view through
     * onDeleteMyCollectionsSuccess.
     */
    @Override
    public void deleteMyCollections(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.deleteMyCollections(data)
                .compose(RxScheduler.<SaveMyCollectionBean>Flo_io_main())
                .as(mView.<SaveMyCollectionBean>bindAutoDispose())
                .subscribe(new Consumer<SaveMyCollectionBean>() {
                    @Override
                    public void accept(SaveMyCollectionBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onDeleteMyCollectionsSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Hiding on error as well keeps a failed delete from leaving the indicator
                        // on.
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    /**
     * The garten delete returns ClearGartenCollectionBean, not the SaveMyCollectionBean of the
     * other delete, so the view needs a separate handler.
     */
    @Override
    public void deleteMyGartenCollections(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.deleteMyGartenCollections(data)
                .compose(RxScheduler.<ClearGartenCollectionBean>Flo_io_main())
                .as(mView.<ClearGartenCollectionBean>bindAutoDispose())
                .subscribe(new Consumer<ClearGartenCollectionBean>() {
                    @Override
                    public void accept(ClearGartenCollectionBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onDeleteMyGartenCollectionsSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    /**
     * Saving a garten collection returns SaveMyCollectionBean, the same type that
     * deleteMyCollections produces.
     */
    @Override
    public void saveMyGartenCollection(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.saveMyGartenCollection(data)
                .compose(RxScheduler.<SaveMyCollectionBean>Flo_io_main())
                .as(mView.<SaveMyCollectionBean>bindAutoDispose())
                .subscribe(new Consumer<SaveMyCollectionBean>() {
                    @Override
                    public void accept(SaveMyCollectionBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onSaveMyGartenCollectionSuccess(bean);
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
