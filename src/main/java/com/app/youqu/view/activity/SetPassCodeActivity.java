/*
 * Shows the "设置口令" title and a back button that closes the screen. It sends no requests, and its
 * loading hooks do nothing.
 */
package com.app.youqu.view.activity;

import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.utils.ToastUtil;

/**
 * 文件描述：设置口令（AdoptFragment打开，无请求）
 */
public class SetPassCodeActivity extends BaseMvpActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_setpasscode;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("设置口令");
        // The lambda stands in for an onClick override, since this class does not implement
        // View.OnClickListener.
        findViewById(R.id.button_backward).setOnClickListener(v -> finish());
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }
}
