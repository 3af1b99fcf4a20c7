/*
 * Start screen that moves the user on to login. The button raises the stored "firstEntry" counter
 * by one, opens LoginActivity and finishes, so pressing back does not return here.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;

/**
 * 文件描述：首次启动引导页，进入后记录firstEntry，启动流程以后直接去登录页
 */
public class GuideActivity extends BaseMvpActivity implements View.OnClickListener {

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        Button btnStart = findViewById(R.id.btn_start);
        btnStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        SharedUtils sharedUtils = new SharedUtils();
        // Reads the current counter and saves it plus one. A stored 0 becomes 1, and each later
        // tap adds one more.
        sharedUtils.saveShared_int("firstEntry", sharedUtils.getShared_int("firstEntry", this) + 1, this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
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
