/*
 * Runs the registration screen. It collects a mobile number and a password from two EditSetUpItem
 * widgets plus an SMS code, validates them, and asks RegisterPresenter either to send a code or to
 * register. A send-code request carries a token and device id read from SharedUtils under
 * "reqToken" and "simserial". The token is written back after a successful send or when
 * onDevidReqTokenSuccess delivers a fresh one. A successful registration stores the userId and
 * opens RegisterJoinGroupActivity, while an already-registered phone sends the user to
 * LoginActivity.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.RegisterBean;
import com.app.youqu.bean.ReqTokenBean;
import com.app.youqu.contract.RegisterContract;
import com.app.youqu.presenter.RegisterPresenter;
import com.app.youqu.utils.CountDownTimerUtils;
import com.app.youqu.utils.MultipleEditTextInputWatcher;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.web.WebActivity;
import com.app.youqu.weight.EditSetUpItem;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {

    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.item_mobile)
    EditSetUpItem itemMobile;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.tv_registerVerificationCode)
    TextView tvVerificationCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.cb_register)
    CheckBox cbRegister;
    @BindView(R.id.tv_register_user_protocol)
    TextView tvRegisterUserProtocol;
    @BindView(R.id.tv_register_privacy_protocol)
    TextView tvRegisterPrivacyProtocol;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.item_newPsd)
    EditSetUpItem itemNewPsd;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    /**
     * Blocking progress dialog. It is null until initLoadDialog builds it, and showLoading and
     * hideLoading depend on that.
     */
    private KProgressHUD mSubmitHud;
    /**
     * Starts false, so the first tap on the eye icon switches the password to visible.
     */
    private boolean showPwd = false;
    /**
     * Cached from itemNewPsd in initView. onClick uses these two references to swap the icon and
     * the input type.
     */
    private ImageView psdIsShow;
    private EditText edtContent;
    private SharedUtils sharedUtils = new SharedUtils();
    private static final String TAG = "RegisterActivity";

    @Override
    public void initView() {
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
        buttonBackward.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tvVerificationCode.setOnClickListener(this);
        itemMobile.setMaxLength(11);
        llAgreement.setOnClickListener(this);
        tvRegisterUserProtocol.setOnClickListener(this);
        tvRegisterPrivacyProtocol.setOnClickListener(this);
        psdIsShow = itemNewPsd.getPsdIsShow();
        // The icon's clicks reach onClick, which matches them by R.id.img_visible, so the icon
        // inside itemNewPsd must carry that id for the toggle to run.
        psdIsShow.setOnClickListener(this);
        edtContent = itemNewPsd.getEdtContent();
        // Watches the code box and the inner EditTexts of both items, which are the same fields
        // dataValid reads.
        setEditCheck(edtVerifyCode, edtContent, itemMobile.getEdtContent());
    }

    /**
     * Any change in a watched field re-runs dataValid and ignores allFilled. The register button
     * is enabled only while dataValid returns true.
     */
    private void setEditCheck(EditText... editTexts) {
        new MultipleEditTextInputWatcher().setEditTexts(editTexts).setChangeListener(new MultipleEditTextInputWatcher
                .IEditTextChangeListener() {
            @Override
            public void textChange(boolean allFilled) {
                if (dataValid()) {
                    btnRegister.setEnabled(true);
                } else {
                    btnRegister.setEnabled(false);
                }
            }
        });
    }

    //验证数据是否可用
    private boolean dataValid() {
        // The password is not trimmed here but is trimmed in onClick. For example, six spaces
        // enable the button yet fail the length check on tap.
        String mobile = itemMobile.getEdtContent().getText().toString().trim();
        String verifyCode = edtVerifyCode.getText().toString();
        String newPsd = itemNewPsd.getEdtContent().getText().toString();
        boolean verifyCodeValid = !TextUtils.isEmpty(verifyCode)&&verifyCode.length()>=4;
        boolean mobileValid = !TextUtils.isEmpty(mobile) &&mobile.length()>=11;
        boolean newPsdValid = !TextUtils.isEmpty(newPsd)&&newPsd.length()>=6;
        return mobileValid && newPsdValid && verifyCodeValid;

    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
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


    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void onVerificationCodeSuccess(ReqTokenBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            // The countdown starts with 60000 and 1000 on the send-code view. The reqToken from
            // the response is saved for the next send-code request.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvVerificationCode, 60000, 1000, R.color.white, R.color.white, R.color.white);
            countDownTimerUtils.start();
            ToastUtil.showToast("短信发送成功");
            new SharedUtils().saveShared("reqToken", bean.getResultObject().getReqToken(), RegisterActivity.this);
        } else if (ErrorCodeBean.TOKEN_INVALID == bean.getCode()) {
            ToastUtil.showToast("短信发送失败,请重新再试");
            // An invalid token makes the presenter fetch a new one. No resend happens here, so the
            // user taps send again after onDevidReqTokenSuccess has stored the new token.
            mPresenter.saveDevidReqToken();
        }else if (ErrorCodeBean.PHONE_IS_REGISTER==bean.getCode()){
            ToastUtil.showToast("该账号已注册，可直接登录");
            Intent intent = new Intent(this,LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The typed number goes along as "phone". This activity is not finished, so it stays
            // on the back stack.
            intent.putExtra("phone",itemMobile.getEdtContent().getText().toString().trim());
            startActivity(intent);
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onRegisterSuccess(RegisterBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            // userId is saved through saveShared_info, while the reqToken writes use saveShared.
            sharedUtils.saveShared_info("userId", bean.getResultObject().getUserId(), RegisterActivity.this);
            ToastUtil.showToast("注册成功");
            Intent intent = new Intent(RegisterActivity.this, RegisterJoinGroupActivity.class);
            intent.putExtra("mobile", itemMobile.getEdtContent().getText().toString().trim());
            // Both values are trimmed, matching what was sent in the register request.
            intent.putExtra("password", itemNewPsd.getEdtContent().getText().toString().trim());
            startActivity(intent);
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onDevidReqTokenSuccess(ReqTokenBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            new SharedUtils().saveShared("reqToken", bean.getResultObject().getReqToken(), RegisterActivity.this);
            Log.e(TAG, "onDevidReqTokenSuccess");
        } else {
            ToastUtil.showToast("请求失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.ll_agreement:
                break;
            case R.id.ll_login:
                finish();
                break;
            case R.id.btn_register:
                String mobile = itemMobile.getEdtContent().getText().toString().trim();
                String verifyCode = edtVerifyCode.getText().toString().trim();
                String password = itemNewPsd.getEdtContent().getText().toString().trim();
                // The checks run in the order mobile, code, password, agreement, and the first
                // failure shows its toast and returns. Example: a valid mobile and code with a
                // 5-character password stop here with the password toast, before the checkbox is
                // looked at.
                if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                    ToastUtil.showToast("请输入11位的手机号");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToast("请输入短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)||password.length()<6){
                    ToastUtil.showToast("请输入6位以上的密码");
                    return;
                }
                // The agreement checkbox is checked only here, not in dataValid, so the button can
                // be enabled while the box is unticked.
                if (!cbRegister.isChecked()){
                    ToastUtil.showToast("请阅读并勾选同意《用户协议和注册条款》");
                    return;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                // The values are read again from the fields. The mobile key here is phoneno, while
                // the send-code request uses phoneNum.
                hashMap.put("phoneno", itemMobile.getEdtContent().getText().toString().trim());
                hashMap.put("captcha", edtVerifyCode.getText().toString().trim());
                hashMap.put("uspwd", itemNewPsd.getEdtContent().getText().toString().trim());
                mPresenter.register(hashMap);
                break;
            case R.id.img_visible:
                // Each tap flips showPwd and switches between the password and visible-password
                // input types, changing the icon to match.
                if (showPwd) {
                    showPwd = false;
                    psdIsShow.setImageResource(R.mipmap.login_icon_invisible);
                    edtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    showPwd = true;
                    psdIsShow.setImageResource(R.mipmap.login_icon_visible);
                    edtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                }
                break;
            case R.id.tv_registerVerificationCode:
                String phoneNum = itemMobile.getEdtContent().getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)||phoneNum.length()!=11) {
                    ToastUtil.showToast("请输入11位的手机号");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("phoneNum", itemMobile.getEdtContent().getText().toString().trim());
                // reqToken is the value stored by the last successful send or token refresh.
                // deviceId is whatever is stored under simserial.
                map.put("reqToken",new SharedUtils().getShared("reqToken",RegisterActivity.this));
                map.put("deviceId",new SharedUtils().getShared("simserial",RegisterActivity.this));
                mPresenter.sendMobileCode(map);
                break;
            case R.id.tv_register_privacy_protocol://隐私协议
                // Both protocol links open WebActivity with a page address in baseUrl and a screen
                // title in title.
                Intent intent = new Intent(this,WebActivity.class);
                intent.putExtra("baseUrl","http://www.site.example:8080/dist/yqysxy.html");
                intent.putExtra("title","隐私协议");
                startActivity(intent);
                break;
            case R.id.tv_register_user_protocol://用户协议
                Intent intent1 =  new Intent(this,WebActivity.class);
                intent1.putExtra("baseUrl","http://www.site.example:8080/dist/yqxy.html");
                intent1.putExtra("title","用户协议");
                startActivity(intent1);
                break;
        }
    }
}
