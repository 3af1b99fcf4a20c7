/*
 * Base activity that registers itself with YqApplication, sets the layout from getContentViewId,
 * binds views with ButterKnife, then runs initLoadDialog and initView. On destroy it reverses this
 * in order: onFinish, presenter detach, view unbind and removal from the open-activity list, all
 * before super.onDestroy.
 */
package com.app.youqu.base;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.youqu.app.YqApplication;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 类描述：Activity基类：布局、绑定、加载框、初始化，销毁时解绑Presenter
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Never assigned here; subclasses must set it, and onDestroy tolerates null.
     */
    protected T mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YqApplication.getInstance().addActivity(this);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        // The loading dialog must exist before initView, which may start a request at once.
        initLoadDialog();
        initView();
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void onFinish();

    public void initLoadDialog() {
    }

    public void removeALLActivity() {
        YqApplication.getInstance().removeALLActivity_();
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Requests passed through this converter are disposed when the activity reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onDestroy() {
        // Detaching before unbinding means presenter code that checks isViewAttached stops
        // touching the view before ButterKnife clears its bound fields.
        onFinish();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        YqApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
