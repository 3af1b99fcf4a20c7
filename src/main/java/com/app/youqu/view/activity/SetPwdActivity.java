/*
 * Sets a login password for the phone number passed in the "phone" extra. The input is trimmed and
 * must be at least 6 characters before captchaUpdatePwd is called. On a success code the screen
 * toasts and closes, and otherwise it shows the server's message. The loading HUD is built in
 * initLoadDialog and driven by the presenter through showLoading and hideLoading.
 */
package com.app.youqu.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.contract.SetPwdContract;
import com.app.youqu.presenter.SetPwdPresenter;
import com.app.youqu.utils.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 文件描述：验证码登录的新账号设置登录密码（extra phone），设置成功后回到登录页用密码登录
 */
public class SetPwdActivity extends BaseMvpActivity<SetPwdPresenter> implements SetPwdContract.View, View.OnClickListener {

    private EditText edtPassword;
    /**
     * Read once in initView and passed unchanged. getStringExtra returns null when the extra is
     * absent.
     */
    private String phone;
    private KProgressHUD mSubmitHud;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setpwd;
    }

    @Override
    public void initView() {
        phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.text_title)).setText("设置密码");
        edtPassword = findViewById(R.id.edt_password);
        findViewById(R.id.button_backward).setOnClickListener(this);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        mPresenter = new SetPwdPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.btn_confirm:
                // Trimmed before the length check, so " abc12 " becomes "abc12", which has 5
                // characters and is rejected.
                String pwd = edtPassword.getText().toString().trim();
                if (pwd.length() < 6) {
                    ToastUtil.showToast("密码长度不能少于6位");
                    return;
                }
                mPresenter.captchaUpdatePwd(phone, pwd);
                break;
        }
    }

    @Override
    public void onSuccess(LoginBean loginBean) {
        if (loginBean.getCode() == ErrorCodeBean.SUCCESS) {
            ToastUtil.showToast("密码设置成功，请登录");
            // Only finishes and starts no screen, so the user lands back on the previous screen.
            finish();
        } else {
            ToastUtil.showToast(loginBean.getMessage());
        }
    }

    @Override
    public void initLoadDialog() {
        ImageView loadingImg = new ImageView(this);
        loadingImg.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) loadingImg.getBackground();
        drawable.start();
        // Cannot be dismissed by the user; showLoading and hideLoading depend on it being built
        // here.
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(loadingImg)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void showLoading() {
        mSubmitHud.show();
    }

    @Override
    public void hideLoading() {
        mSubmitHud.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onFinish() {

    }
}
