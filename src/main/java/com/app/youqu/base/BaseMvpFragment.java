/*
 * Base fragment that inflates getLayoutId, binds views with ButterKnife, and runs initLoadDialog
 * then initView on the new view. View bindings are released in onDestroyView, but the presenter is
 * detached only in onDestroy, so it can outlive a destroyed view while the fragment itself lives
 * on.
 */
package com.app.youqu.base;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 类描述：Fragment基类：布局、绑定、加载框、初始化，销毁视图时解绑
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Never assigned here; subclasses set it, and onDestroy skips the detach when it is null.
     */
    protected T mPresenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The loading dialog must exist before initView, which may start a request at once.
        initLoadDialog();
        initView(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initLoadDialog();

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
