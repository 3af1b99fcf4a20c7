/*
 * Drives the two-step flow that links a WeChat login to a phone number. Tapping next sends the
 * phone to the presenter's registration check, and the answer sets isRegister and shows the
 * verification-code step, which also asks for a password when the phone is new. Confirm then calls
 * either bindWeChat, whose wxCode result feeds a weChatLogin request, or weChatRegister. Each
 * branch ends by storing user data in SharedUtils, uploading the device token and opening the next
 * screen. The presenter reports every result back through the contract's View callbacks on this
 * activity.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.bean.WeChatLoginBindBean;
import com.app.youqu.contract.WeChatBindPhoneContract;
import com.app.youqu.presenter.WeChatBindPhonePresenter;
import com.app.youqu.utils.AppUtils;
import com.app.youqu.utils.CountDownTimerUtils;
import com.app.youqu.utils.GetDeviceid;
import com.app.youqu.utils.MultipleEditTextInputWatcher;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.utils.ViewUtils;
import com.app.youqu.view.activity.register.RevokeApplyActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public class WeChatBindPhoneActivity extends BaseMvpActivity<WeChatBindPhonePresenter> implements WeChatBindPhoneContract.View, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.et_bind_phone)
    EditText etBindPhone;
    @BindView(R.id.btn_bind_phone_next)
    Button btnBindPhoneNext;
    /**
     * Shared by the phone check and every device-token upload; callers clear it first so keys from
     * an earlier request are not sent again.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();
    @BindView(R.id.rl_weChat_input_phone)
    RelativeLayout rlWeChatInputPhone;
    @BindView(R.id.tv_weChat_bind_phone)
    TextView tvWeChatBindPhone;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.tv_verify_code_err_tip)
    TextView tvVerifyCodeErrTip;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.rl_weChat_bind_phone_verify_code)
    RelativeLayout rlWeChatBindPhoneVerifyCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_pwd_err_tip)
    TextView tvPwdErrTip;
    @BindView(R.id.tv_phone_err_tip)
    TextView tvPhoneErrTip;
    @BindView(R.id.cb_show_pwd)
    CheckBox cbShowPwd;
    @BindView(R.id.rl_weChat_bind_phone_pwd)
    RelativeLayout rlWeChatBindPhonePwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_weChat_bind_phone_second)
    LinearLayout llWeChatBindPhoneSecond;
    /**
     * Set from the server's answer to the phone check: true means the phone already has an
     * account. It decides whether confirm calls bindWeChat or weChatRegister, and which rule
     * enables the confirm button.
     */
    private boolean isRegister;
    /**
     * Stays null until a code has been sent successfully; getVerifyCode reads it to refuse a new
     * request while the countdown is still running.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Used only for the verification-code request, so it never mixes with map or submitMap.
     */
    private HashMap<String, Object> commonMap = new HashMap<>();
    /**
     * Rebuilt on each confirm tap and passed to either bindWeChat or weChatRegister.
     */
    HashMap<String, Object> submitMap = new HashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_wechat_bind_phone;
    }

    @Override
    public void initView() {

        // The presenter is created and attached here, so every later mPresenter call depends on
        // initView having run first.
        mPresenter = new WeChatBindPhonePresenter();
        mPresenter.attachView(this);
        textTitle.setText("绑定手机号");
        etBindPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Counts the raw text, spaces included, while getPhone trims. For example, 10 typed
            // digits keep next disabled and the tip shown; the 11th digit enables next and hides
            // the tip.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断控件状态
                btnBindPhoneNext.setEnabled(s.length() >= 11);
                //判断控件显示信息
                tvPhoneErrTip.setVisibility(s.length() >= 11 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only toggles the hint; the confirm button is governed separately by the watcher set
            // up in setEditCheck.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断控件显示信息
                tvVerifyCodeErrTip.setVisibility(s.length() >= 6 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The hint hides only for lengths 6 through 16 inclusive, so 5 or 17 characters show
            // it. This is the same range setEditCheck requires before enabling confirm for a new
            // phone.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断控件显示信息
                tvPwdErrTip.setVisibility((s.length() >= 6 && s.length() <= 16) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbShowPwd.setOnCheckedChangeListener(this);

    }

    /**
     * 设置多个EditText同时满足输入<br/>
     */
    private void setEditCheck(EditText... editTexts) {
        // A new watcher is attached each time the second step opens. Its callback alone decides
        // whether confirm is enabled, from the isChange flag it reports for the given fields.
        new MultipleEditTextInputWatcher()
                .setEditTexts(editTexts)
                .setChangeListener(new MultipleEditTextInputWatcher.IEditTextChangeListener() {
                    @Override
                    public void textChange(boolean isChange) {
                        // New-phone path: confirm needs isChange and a trimmed password of 6 to 16
                        // characters. For example, "abc12" stays disabled and "abc123" enables it.
                        // For an existing account, isChange alone decides.
                        if (!isRegister) {
                            //注册，所有输入框有内容，且密码框至少6位数
                            if (isChange && (getPwd().length() >= 6 && getPwd().length() <= 16)) {
                                btnConfirm.setEnabled(true);
                            } else {
                                btnConfirm.setEnabled(false);
                            }
                        } else {
                            //不注册，验证码输入框有内容
                            if (isChange)
                                btnConfirm.setEnabled(true);
                            else
                                btnConfirm.setEnabled(false);
                        }
                    }
                });
    }


    @Override
    public void initLoadDialog() {
        // The HUD shows a running frame animation as its custom view. It is not cancellable, so
        // the user cannot dismiss it while a request is pending.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable mAnimation = (AnimationDrawable) imageView.getBackground();
        mAnimation.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void showLoading() {
        // Needs initLoadDialog to have built mSubmitHud first, or this call has no dialog to show.
        mSubmitHud.show();
    }

    @Override
    public void hideLoading() {
        mSubmitHud.dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.showErrorToast(throwable);
    }


    @Override
    public void onBindWeChatSuccess(WeChatLoginBindBean bean) {
        // The server code is checked before the payload is read. A failure shows the server's
        // message and stops, so no login is attempted.
        if (bean.getCode() != ErrorCodeBean.SUCCESS) {
            ToastUtil.showToast(bean.getMessage());
            return;
        }
        if (TextUtils.isEmpty(bean.getResultObject().getWxCode())) {
            ToastUtil.showToast("微信绑定失败，请稍后重试");
            return;
        }
        // Second request of the bind path: it logs in with the returned wxCode, and the answer
        // arrives in onWeChatLoginSuccess.
        mPresenter.weChatLogin(bean.getResultObject().getWxCode());
    }


    @Override
    public void onCheckPhoneRegisterResult(NullBodyBean bean) {
        // An already-registered phone is bound to the existing account, so only the code field is
        // shown and the password row is hidden.
        if (ErrorCodeBean.PHONE_IS_REGISTER == bean.getCode()) {
            isRegister = true;
            rlWeChatInputPhone.setVisibility(View.GONE);
            llWeChatBindPhoneSecond.setVisibility(View.VISIBLE);
            rlWeChatBindPhoneVerifyCode.setVisibility(View.VISIBLE);
            rlWeChatBindPhonePwd.setVisibility(View.GONE);
            // Masks the middle digits. For "13812345678", characters 0–2 give "138" and index 7
            // onward gives "5678", which shows "138****5678".
            tvWeChatBindPhone.setText("验证短信已发送至" + getPhone().substring(0, 3) + "****" + getPhone().substring(7, getPhone().length()));
            // Only the code field is watched here, so confirm ignores the hidden password field.
            setEditCheck(edtVerifyCode);
            textTitle.setText("输入验证码");
            // Entering the second step requests an SMS at once, so the user does not have to tap
            // the resend text.
            getVerifyCode();

        } else if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            // The phone is not registered yet, so a new account is created and the password row
            // must be filled.
            isRegister = false;
            rlWeChatInputPhone.setVisibility(View.GONE);
            llWeChatBindPhoneSecond.setVisibility(View.VISIBLE);
            rlWeChatBindPhoneVerifyCode.setVisibility(View.VISIBLE);
            rlWeChatBindPhonePwd.setVisibility(View.VISIBLE);
            tvWeChatBindPhone.setText("验证短信已发送至" + getPhone().substring(0, 3) + "****" + getPhone().substring(7, getPhone().length()));
            setEditCheck(edtVerifyCode, etPwd);
            textTitle.setText("输入验证码");
            getVerifyCode();
        } else {
            // Any other code leaves the phone-input step visible and only shows the server's
            // message.
            ToastUtil.showToast(bean.getMessage());
        }

    }

    @Override
    public void onWeChatRegisterSuccess(LoginBean bean) {
        // Cleared first so the "phoneno" entry from the phone check is not sent with the
        // device-token upload.
        map.clear();
        map.put("userId", bean.getResultObject().getUserId());
        map.put("deviceToken", sharedUtils.getShared("deviceToken", this));
        map.put("sysInfo", "Android");
        map.put("cAppVersion", AppUtils.getVersionName(this));
        mPresenter.saveDeviceToken(map);
        // Stores mobile and userId and then opens the join-group screen. This activity is not
        // finished, so going back returns here.
        sharedUtils.saveShared_info("mobile", getPhone(), this);
        sharedUtils.saveShared_info("userId", bean.getResultObject().getUserId(), this);
        Intent intent = new Intent(this, RegisterJoinGroupActivity.class);
        intent.putExtra("mobile", getPhone());
        startActivity(intent);
    }

    @Override
    public void onGetVerifyCodeSuccess(NullBodyBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            // The countdown is created only after the server confirms the send, so a failed send
            // never blocks a retry. It runs 60 000 ms in 1 000 ms ticks, which is 60 ticks.
            mCountDownTimerUtils = new CountDownTimerUtils(tvGetVerifyCode, 60 * 1000, 1000, R.color.white, R.color.white, R.color.white);
            mCountDownTimerUtils.start();
            ToastUtil.showToast("短信发送成功");
        } else if (ErrorCodeBean.TOKEN_INVALID == bean.getCode()) {
            ToastUtil.showToast("短信发送失败,请重新再试");
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onWeChatLoginSuccess(LoginBean bean) {
        wechatLoginSuccess(bean);
    }


    @OnClick({R.id.toolbar_back, R.id.btn_confirm, R.id.btn_bind_phone_next, R.id.tv_get_verify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Both branches send the wxCode saved in shared storage, the trimmed phone and the
                // code. Only new accounts add "pwd" and go through weChatRegister.
                submitMap.clear();
                if (isRegister) {
                    submitMap.put("wxCode", sharedUtils.getShared_info("wxCode", this));
                    submitMap.put("phoneno", getPhone());
                    submitMap.put("captcha", verifyCode());
                    mPresenter.bindWeChat(submitMap);
                } else {
                    submitMap.put("wxCode", sharedUtils.getShared_info("wxCode", this));
                    submitMap.put("phoneno", getPhone());
                    submitMap.put("captcha", verifyCode());
                    submitMap.put("pwd", getPwd());
                    mPresenter.weChatRegister(submitMap);
                }
                break;
            case R.id.btn_bind_phone_next:
                // Asks the server whether the phone already has an account; the answer drives
                // onCheckPhoneRegisterResult.
                map.clear();
                map.put("phoneno", getPhone());
                mPresenter.isPhoneRegister(map);
                break;
            case R.id.tv_get_verify_code:
                getVerifyCode();
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }
    }

    private void getVerifyCode() {
        // Blocks a new request while the countdown is running. Before the first successful send
        // the timer is null, so the request goes through.
        if (null != mCountDownTimerUtils && mCountDownTimerUtils.isRuning) {
            ToastUtil.showToast("请等待计时结束后再次获取");
            return;
        }
        commonMap.clear();
        commonMap.put("phoneNum", getPhone());
        commonMap.put("ptype", "1");
        // The request token comes from shared storage and the device id from GetDeviceid,
        // alongside the phone and a fixed "ptype".
        commonMap.put("reqToken", sharedUtils.getShared("reqToken", this));
        commonMap.put("deviceId", GetDeviceid.id(this));
        mPresenter.getVerifyCode(commonMap);
    }

    private String getPwd() {
        return etPwd.getText().toString().trim();
    }

    private String getPhone() {
        return etBindPhone.getText().toString().trim();
    }

    private String verifyCode() {
        return edtVerifyCode.getText().toString().trim();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ViewUtils.setTextIsShow(isChecked, etPwd);
    }

    @Override
    public void onBackPressed() {
        // In the second step, back returns to the phone step instead of closing. The code and
        // password fields keep their contents.
        if (rlWeChatInputPhone.getVisibility() == View.GONE && llWeChatBindPhoneSecond.getVisibility() == View.VISIBLE) {
            rlWeChatInputPhone.setVisibility(View.VISIBLE);
            textTitle.setText("绑定手机号");
            llWeChatBindPhoneSecond.setVisibility(View.GONE);
        } else {
            // Leaving from the phone step counts as a failed binding before the activity closes
            // normally.
            ToastUtil.showToast("绑定失败");
            super.onBackPressed();
        }
    }

    private void wechatLoginSuccess(LoginBean bean) {
        // Shows a toast first, then acts on the code. Codes other than the three handled cases
        // only show the toast.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            ToastUtil.showToast("登录成功");
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
        switch (bean.getCode()) {
            case ErrorCodeBean.SUCCESS:
                UserPermissionsUtils.setTouristType("");
                sharedUtils.saveShared_info("userId", bean.getResultObject().getUserId(), this);
                sharedUtils.saveShared_info("mobile", getPhone(), this);
                sharedUtils.saveShared_info("isLogon", "Y", this);
                sharedUtils.saveShared_info("userType", bean.getResultObject().getUserType(), this);
                sharedUtils.saveShared_info("nickName", bean.getResultObject().getNickName(), this);
                sharedUtils.saveShared_info("kindergartenName", bean.getResultObject().getKindergartenName(), this);
                sharedUtils.saveShared_info("avatar", bean.getResultObject().getPortrait(), this);
                // A null admin flag is stored as false, and isPriceKinder below gets the same
                // null-to-false rule, so readers of shared storage always find a boolean.
                sharedUtils.saveShared_info("admin", bean.getResultObject().isAdmin() == null ? false : bean.getResultObject().isAdmin(), this);
                sharedUtils.saveShared_info("applyType", bean.getResultObject().getApplyType(), this);
                sharedUtils.saveShared_info("isOrder", bean.getResultObject().getIsOrder(), this);
                sharedUtils.saveShared_info("isPriceKinder", bean.getResultObject().getPriceKinder() != null ? bean.getResultObject().getPriceKinder() : false, this);
                sharedUtils.saveShared_info("isSeeOrder", bean.getResultObject().getIsSeeOrder(), this);
                sharedUtils.saveShared_info("isPrice", bean.getResultObject().getIsPrice(), this);
                map.put("userId", bean.getResultObject().getUserId());
                map.put("deviceToken", sharedUtils.getShared("deviceToken", this));
                map.put("sysInfo", "Android");
                map.put("cAppVersion", AppUtils.getVersionName(this));
                mPresenter.saveDeviceToken(map);
                // A full login opens the main screen and finishes this activity, so back does not
                // return to the binding flow.
                startActivity(new Intent(this, MainActivity.class));
                WeChatBindPhoneActivity.this.finish();
                break;
            // The account exists but has no group. This mirrors onWeChatRegisterSuccess: clear the
            // map, upload the device token, save mobile and userId, and open the join-group
            // screen.
            case ErrorCodeBean.NO_GROUP:
                map.clear();
                map.put("userId", bean.getResultObject().getUserId());
                map.put("deviceToken", sharedUtils.getShared("deviceToken", this));
                map.put("sysInfo", "Android");
                map.put("cAppVersion", AppUtils.getVersionName(this));
                mPresenter.saveDeviceToken(map);
                sharedUtils.saveShared_info("mobile", getPhone(), this);
                sharedUtils.saveShared_info("userId", bean.getResultObject().getUserId(), this);
                Intent intent = new Intent(this, RegisterJoinGroupActivity.class);
                intent.putExtra("mobile", getPhone());
                startActivity(intent);
                break;
            // The account is under review. The review screen receives the kindergarten name and
            // userId, and this activity stays open.
            case ErrorCodeBean.USER_EXAMINEING:
                sharedUtils.saveShared_info("mobile", getPhone(), this);
                map.put("userId", bean.getResultObject().getUserId());
                map.put("deviceToken", sharedUtils.getShared("deviceToken", this));
                map.put("sysInfo", "Android");
                map.put("cAppVersion", AppUtils.getVersionName(this));
                mPresenter.saveDeviceToken(map);
                Intent intent2 = new Intent(this, RevokeApplyActivity.class);
                intent2.putExtra("kindergartenName", bean.getResultObject().getKindergartenName());
                intent2.putExtra("userId", bean.getResultObject().getUserId());
                startActivity(intent2);
                break;
        }
    }
}
