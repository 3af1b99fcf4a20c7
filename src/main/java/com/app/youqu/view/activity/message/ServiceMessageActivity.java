/*
 * Shows a static customer-service message screen with a title and a back button that closes it. It
 * has no presenter and sends no requests, so the loading hooks and onFinish do nothing, and errors
 * only show a toast.
 */
package com.app.youqu.view.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.utils.ToastUtil;

public class ServiceMessageActivity extends BaseMvpActivity implements View.OnClickListener {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.button_backward)
    ImageView buttonBackward;

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_service;
    }

    @Override
    public void initView() {
        buttonBackward.setOnClickListener(this);
        textTitle.setText("客服消息");
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.showErrorToast(throwable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds textTitle and buttonBackward to the views of this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initLoadDialog() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered for clicks, so it is the only case handled here.
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
        }
    }
}
