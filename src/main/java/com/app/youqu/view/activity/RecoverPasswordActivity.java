/*
 * Runs a password-recovery screen. The user enters a mobile number, an SMS code and a new
 * password, and the activity passes them to RecoverPasswordPresenter, which answers through
 * onVerificationCodeSuccess, RecoverPsdSuccess, onError and the loading hooks. The integer extra
 * "type" read in initView goes unchanged into both presenter calls, and a value of 2 also changes
 * the title. Text watchers keep the confirm button enabled only while dataValid holds, and they
 * show or hide the three length tips as the user types. The progress HUD built in initLoadDialog
 * must exist before showLoading or hideLoading runs.
 */
package com.app.youqu.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.ModifyPasswordBean;
import com.app.youqu.bean.VerificationCodeBean;
import com.app.youqu.contract.RecoverPasswordContract;
import com.app.youqu.presenter.RecoverPasswordPresenter;
import com.app.youqu.utils.CountDownTimerUtils;
import com.app.youqu.utils.MultipleEditTextInputWatcher;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.ViewUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public class RecoverPasswordActivity extends BaseMvpActivity<RecoverPasswordPresenter> implements View.OnClickListener, RecoverPasswordContract.View, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.tv_phone_num_err_tip)
    TextView tvPhoneNumErrTip;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.tv_verify_code_err_tip)
    TextView tvVerifyCodeErrTip;
    @BindView(R.id.et_reset_pwd)
    EditText etResetPwd;
    @BindView(R.id.cb_reset_pwd)
    CheckBox cbResetPwd;
    @BindView(R.id.tv_reset_pwd_tip)
    TextView tvResetPwdTip;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_verificationCode)
    TextView tvVerificationCode;

    /**
     * Blocking progress dialog for presenter requests. It stays null until initLoadDialog runs, so
     * showLoading and hideLoading depend on that call having happened first.
     */
    private KProgressHUD mSubmitHud;
    /**
     * Mode from the launching intent, or -1 when the extra is absent. It is passed to both
     * sendMobileCode and recoverPassword.
     */
    private int type;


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

    @Override
    public void initView() {
        // getIntExtra falls back to -1, which keeps the layout's title. Only 2 replaces the title
        // text and sets its size to 20sp.
        type = getIntent().getIntExtra("type", -1);
        if (type==2){
            textTitle.setText("重置密码");
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
        // The presenter is attached before any click listener is set, so every click path finds
        // mPresenter ready.
        mPresenter = new RecoverPasswordPresenter();
        mPresenter.attachView(this);
        tvVerificationCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        buttonBackward.setOnClickListener(this);
        cbResetPwd.setOnCheckedChangeListener(this);
        setEditCheck(edtVerifyCode,edtMobile,etResetPwd);
    }

    /**
     * Sets up two kinds of listener. One shared watcher over the given fields recomputes the
     * confirm button from dataValid and ignores its allFilled flag. Three per-field watchers show
     * a tip until their field reaches a minimum length: 11 for the mobile, 4 for the code and 6
     * for the password. The per-field watchers use the bound fields directly, not the varargs.
     */
    private void setEditCheck(EditText... editTexts) {
        new MultipleEditTextInputWatcher().setEditTexts(editTexts).setChangeListener(new MultipleEditTextInputWatcher
                .IEditTextChangeListener() {
            @Override
            public void textChange(boolean allFilled) {
                if (dataValid()) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
        etResetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tip shows while fewer than 6 characters are present, counting spaces. For
                // example, 5 characters show it and 6 hide it.
                tvResetPwdTip.setVisibility(s.length() >= 6 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length including spaces, while dataValid trims the mobile before
                // measuring it.
                tvPhoneNumErrTip.setVisibility(s.length() >= 11 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvVerifyCodeErrTip.setVisibility(s.length() >=4 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //验证数据是否可用
    private boolean dataValid() {
        // Only the mobile is trimmed, so spaces count toward the code and password lengths.
        // Example: an 11-character mobile, a 4-character code and a 5-character password give
        // false because 5 < 6, so the button stays disabled.
        String mobile = edtMobile.getText().toString().trim();
        String verifyCode = edtVerifyCode.getText().toString();
        String newPsd = etResetPwd.getText().toString();
        boolean verifyCodeValid = !TextUtils.isEmpty(verifyCode)&&verifyCode.length()>=4;
        boolean mobileValid = !TextUtils.isEmpty(mobile) &&mobile.length()>=11;
        boolean newPsdValid = !TextUtils.isEmpty(newPsd)&&newPsd.length()>=6;
        return mobileValid && newPsdValid && verifyCodeValid;

    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        // The cast succeeds only if loading_animation is an animation-list drawable. Starting the
        // drawable here keeps its frames running whenever the HUD appears.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_recoverpassword;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.btn_confirm:
                String mobile = edtMobile.getText().toString().trim();
                String verifyCode = edtVerifyCode.getText().toString();
                String newPsd = etResetPwd.getText().toString();
                // Stricter than dataValid, because the trimmed number must be exactly 11
                // characters. A 12-character entry enables the button but is rejected here.
                if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    ToastUtil.showToast("请输入11位数的手机号");
                    return;
                }
                // The code and password are only checked for emptiness here. Their minimum lengths
                // are enforced by dataValid keeping the button disabled.
                if (TextUtils.isEmpty(verifyCode)){
                    ToastUtil.showToast("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newPsd)){
                    ToastUtil.showToast("密码不能为空");
                    return;
                }
                    // The request carries the keys phoneNum, captcha and uspwd, and the password
                    // is sent untrimmed.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("phoneNum", mobile);
                    hashMap.put("captcha", verifyCode);
                    hashMap.put("uspwd",newPsd);
                    mPresenter.recoverPassword(type,hashMap);
                break;
            case R.id.tv_verificationCode:
                String phoneNum = edtMobile.getText().toString().trim();
                // Sending a code needs only the mobile, which is checked the same way as on
                // confirm.
                if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                    ToastUtil.showToast("请输入11位数的手机号");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("phoneNum", phoneNum);
                mPresenter.sendMobileCode(type,map);
                break;
        }
    }

    @Override
    public void onVerificationCodeSuccess(VerificationCodeBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            ToastUtil.showToast("验证码发送成功");
            // The countdown is bound to the send-code text view and started with 60000 and 1000.
            // It starts only when the response code equals ErrorCodeBean.SUCCESS.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvVerificationCode, 60000, 1000, R.color.white, R.color.white, R.color.white);
            countDownTimerUtils.start();
        } else {
            // For any other code the server message is shown and no countdown starts.
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void RecoverPsdSuccess(ModifyPasswordBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            ToastUtil.showToast("密码修改成功");
            // The screen closes only on success. On failure the inputs stay so the user can retry.
            finish();
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    //显示密码
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ViewUtils.setTextIsShow(isChecked,etResetPwd);
    }
}
