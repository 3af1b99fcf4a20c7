/*
 * Serves the personal home fragment with circle post listing, liking and deletion through one
 * PersonalHomeModel. The three methods follow one pattern: return early with no attached view,
 * show loading, run the model's stream through RxScheduler's transformer and the view's
 * bindAutoDispose, then hide loading before passing on the bean or the throwable. It mirrors
 * PersonalHomePagePresenter call for call, yet binds to PersonalHomeContract.View and a separate
 * model. The two must be edited separately to stay in step.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;
import com.app.youqu.contract.PersonalHomeContract;
import com.app.youqu.model.PersonalHomeModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for the personal home fragment: listing, liking and deleting circle posts.
 */
public class PersonalHomePresenter extends BasePresenter<PersonalHomeContract.View>
        implements PersonalHomeContract.Presenter {

    /**
     * Created with the presenter; all three requests use this one instance.
     */
    private PersonalHomeModel model = new PersonalHomeModel();

    @Override
    public void getCircleDynamicList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Any paging or filter values travel in params, and the presenter keeps no page counter of
        // its own.
        model.getCircleDynamicList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CircleDynamicListBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.getCircleDynamicListSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void saveCircleDynamicLike(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.saveCircleDynamicLike(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CircleDynamicLikeBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.saveCircleDynamicLikeSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void deleteCircleDynamic(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Deletion only reports the DeleteCircleDynamicBean to the view; the list is not reloaded
        // here.
        model.deleteCircleDynamic(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<DeleteCircleDynamicBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.deleteCircleDynamicSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
