/*
 * Login screen that signs a user in by password, by SMS code or by WeChat authorization, and also
 * links to registration, password recovery and a tourist mode. Clicks and tab changes build
 * request values and call the LoginPresenter attached in initView. The presenter answers through
 * the LoginContract.View callbacks (onSuccess, onVerifyCodeSuccess, onVerifyCodeLoginSuccess,
 * onWeChatLoginSuccess, onCheckPhoneRegisterResult). All three login paths end in loginSuccess,
 * which branches on the response code to store the profile in shared storage, send the device
 * token and open the next screen. The isPwdLogin flag, set by the tab listener, decides which
 * fields enable the login button and which request the button sends.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.contract.LoginContract;
import com.app.youqu.presenter.LoginPresenter;
import com.app.youqu.utils.AppUtils;
import com.app.youqu.utils.CountDownTimerUtils;
import com.app.youqu.utils.GetDeviceid;
import com.app.youqu.utils.MultipleEditTextInputWatcher;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.utils.ViewUtils;
import com.app.youqu.utils.WeChatAuthUtils;
import com.app.youqu.view.activity.register.RevokeApplyActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * The bound view fields are filled by LoginActivity_ViewBinding and set to null again by its
 * unbind, so initView relies on binding having already happened.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_login_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.forgetPsd)
    TextView forgetPsd;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.tv_login_tourist_mode)
    TextView tvTouristMode;
    @BindView(R.id.tv_verificationCode)
    TextView tvVerificationCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tab_layout_login)
    TabLayout tbLogin;//登录模式
    @BindView(R.id.rl_login_pwd)
    RelativeLayout rlLoginPwd;//账号密码登录布局
    @BindView(R.id.rl_login_verify_code)
    RelativeLayout rlLoginVerifyCode;//手机验证码登录布局
    @BindView(R.id.cb_login_pwd)
    CheckBox cbLoginPwd;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;

    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Device-token payload written by each branch of loginSuccess. It is never cleared, so keys
     * from an earlier call stay until they are overwritten.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Body of the send-code request, cleared and refilled on each tap of the send-code text.
     */
    private HashMap<String, Object> commonMap = new HashMap<>();
    /**
     * Body of the SMS-code login, cleared before each use so that only phoneno and captcha are
     * sent.
     */
    private HashMap<String, Object> verifyCodeLoginMap = new HashMap<>();
    /**
     * Built in initLoadDialog; showLoading and hideLoading dereference it, so initLoadDialog must
     * run first.
     */
    private KProgressHUD mSubmitHud;
    /**
     * True while the first tab is shown. Only the tab listener sets it; the login click and the
     * mobile watcher read it.
     */
    private boolean isPwdLogin = true;

    @Override
    public void initView() {
        // The presenter must be attached before any listener below can call mPresenter.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        // A number passed in the "phone" extra prefills the mobile field; a missing or empty extra
        // leaves the field as it is.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            edtMobile.setText(phone);
        }
        forgetPsd.setOnClickListener(this);
        register.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivWechatLogin.setOnClickListener(this);
        tvTouristMode.setOnClickListener(this);//游客模式
        tvVerificationCode.setOnClickListener(this);//获取验证码
        initTablayout();
        cbLoginPwd.setOnCheckedChangeListener(this);
        // Starts with the password pair, matching the first tab, so the button stays off until
        // both mobile and password pass the watcher's check.
        setEditCheck(edtMobile, edtPassword);
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw length while getMobile sends the trimmed text. The check runs
                // again after every edit that leaves exactly 11 characters, and only in password
                // mode.
                if (s.length() == 11) {
                    if (isPwdLogin) {
                        mPresenter.isPhoneRegister(getMobile());//简单的判断手机号是否已经注册
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Builds a new MultipleEditTextInputWatcher over the given fields and turns btnLogin on or off
     * from its verdict. Each call adds a fresh watcher; this method does not remove watchers added
     * by earlier calls.
     */
    private void setEditCheck(EditText... editText) {
        new MultipleEditTextInputWatcher()
                .setEditTexts(editText)
                .setChangeListener(new MultipleEditTextInputWatcher.IEditTextChangeListener() {
                    @Override
                    public void textChange(boolean isInputChange) {
                        if (isInputChange) {
                            btnLogin.setEnabled(true);
                        } else {
                            btnLogin.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * The password tab is added at position 0 and the SMS tab at position 1. onTabSelected
     * branches on these positions, so their order must stay in step with it.
     */
    private void initTablayout() {
        tbLogin.addTab(tbLogin.newTab().setText("账号密码登录"));
        tbLogin.addTab(tbLogin.newTab().setText("手机验证码登录"));
        tbLogin.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On each switch the button is turned off, the input of the newly shown mode is
                // cleared and the mobile field is paired with it again, so login reopens only once
                // the new pair is filled.
                if (tab.getPosition() == 0) {
                    btnLogin.setEnabled(false);
                    isPwdLogin = true;
                    edtPassword.setText("");
                    setEditCheck(edtMobile, edtPassword);
                    rlLoginVerifyCode.setVisibility(View.GONE);
                    rlLoginPwd.setVisibility(View.VISIBLE);
                    forgetPsd.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == 1) {
                    btnLogin.setEnabled(false);
                    isPwdLogin = false;
                    edtVerifyCode.setText("");
                    setEditCheck(edtMobile, edtVerifyCode);
                    rlLoginVerifyCode.setVisibility(View.VISIBLE);
                    rlLoginPwd.setVisibility(View.GONE);
                    // The forgot-password link belongs to password mode only, so it is hidden
                    // while the SMS tab is shown.
                    forgetPsd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tbLogin.getTabAt(0).select();
    }

    @Override
    public void initLoadDialog() {
        // The frame animation is started on a plain ImageView that then serves as the HUD's
        // spinner. The HUD cannot be cancelled by the user, so every showLoading needs a matching
        // hideLoading.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);  // 设置帧动画
        AnimationDrawable mAnim = (AnimationDrawable) imageView.getBackground();
        mAnim.start();  //开始加载动画
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)  //设置自定义进度图标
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
    public void onSuccess(LoginBean loginBean) {
        loginSuccess(loginBean);
    }

    /**
     * 登录成功后的方法
     */
    private void loginSuccess(LoginBean loginBean) {
        // The toast comes first for every code. A code outside the three cases of the switch gets
        // only the server's message and no other action.
        if (loginBean.getCode() == ErrorCodeBean.SUCCESS) {//登录成功
            ToastUtil.showToast("登录成功");
        } else {
            ToastUtil.showToast(loginBean.getMessage());
        }
        switch (loginBean.getCode()) {
            case ErrorCodeBean.SUCCESS:
                // Clears any tourist marker left by tourist mode before the real user is stored.
                UserPermissionsUtils.setTouristType("");
                sharedUtils.saveShared_info("userId", loginBean.getResultObject().getUserId(), this);
                // Taken from the response, as in the 20006 and 20007 branches: a WeChat login
                // leaves the input field empty.
                sharedUtils.saveShared_info("mobile", loginBean.getResultObject().getPhoneNum(), this);
                sharedUtils.saveShared_info("isLogon", "Y", this);
                sharedUtils.saveShared_info("userType", loginBean.getResultObject().getUserType(), this);
                sharedUtils.saveShared_info("nickName", loginBean.getResultObject().getNickName(), this);
                sharedUtils.saveShared_info("kindergartenName", loginBean.getResultObject().getKindergartenName(), this);
                sharedUtils.saveShared_info("avatar", loginBean.getResultObject().getPortrait(), this);
                // A null admin flag, and a null priceKinder flag below, are stored as false so
                // later reads get a boolean.
                sharedUtils.saveShared_info("admin", loginBean.getResultObject().isAdmin() == null ? false : loginBean.getResultObject().isAdmin(), this);
                sharedUtils.saveShared_info("applyType", loginBean.getResultObject().getApplyType(), this);
                sharedUtils.saveShared_info("isOrder", loginBean.getResultObject().getIsOrder(), this);
                sharedUtils.saveShared_info("isPriceKinder", loginBean.getResultObject().getPriceKinder() != null ? loginBean.getResultObject().getPriceKinder() : false, this);
                sharedUtils.saveShared_info("isSeeOrder", loginBean.getResultObject().getIsSeeOrder(), this);
                sharedUtils.saveShared_info("isPrice", loginBean.getResultObject().getIsPrice(), this);
                sharedUtils.saveShared_info("wxCode", loginBean.getResultObject().getWxCode(), this);
                // Device registration payload: userId, the stored deviceToken, the platform string
                // and the app version name, sent through saveDeviceToken. The same four keys are
                // written in each branch.
                map.put("userId", loginBean.getResultObject().getUserId());
                map.put("deviceToken", sharedUtils.getShared("deviceToken", this));
                map.put("sysInfo", "Android");
                map.put("cAppVersion", AppUtils.getVersionName(this));

                mPresenter.saveDeviceToken(map);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                // finish drops the login screen so that going back from MainActivity does not
                // return here; the other two branches leave it on the stack.
                finish();
                break;
            // Stores mobile and userId but not isLogon, sends the device token, then opens group
            // joining with the mobile from the response.
            case ErrorCodeBean.NO_GROUP:
                map.put("userId", loginBean.getResultObject().getUserId());
                map.put("deviceToken", sharedUtils.getShared("deviceToken", this));
                map.put("sysInfo", "Android");
                map.put("cAppVersion", AppUtils.getVersionName(this));
                mPresenter.saveDeviceToken(map);
                sharedUtils.saveShared_info("mobile", loginBean.getResultObject().getPhoneNum(), LoginActivity.this);
                sharedUtils.saveShared_info("userId", loginBean.getResultObject().getUserId(), this);
                Intent intent1 = new Intent(this, RegisterJoinGroupActivity.class);
                intent1.putExtra("mobile", loginBean.getResultObject().getPhoneNum());
                startActivity(intent1);
                break;
            // Stores only the mobile, sends the device token and opens RevokeApplyActivity with
            // the kindergarten name and userId.
            case ErrorCodeBean.USER_EXAMINEING://该账号还未审核
                sharedUtils.saveShared_info("mobile", loginBean.getResultObject().getPhoneNum(), LoginActivity.this);
                map.put("userId", loginBean.getResultObject().getUserId());
                map.put("deviceToken", sharedUtils.getShared("deviceToken", this));
                map.put("sysInfo", "Android");
                map.put("cAppVersion", AppUtils.getVersionName(this));
                mPresenter.saveDeviceToken(map);
                Intent intent2 = new Intent(this, RevokeApplyActivity.class);
                intent2.putExtra("kindergartenName", loginBean.getResultObject().getKindergartenName());
                intent2.putExtra("userId", loginBean.getResultObject().getUserId());
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onVerifyCodeSuccess(NullBodyBean nullBodyBean) {
        // Only a SUCCESS code starts the countdown on the send-code text, with 60000 as the total
        // and 1000 as the step. TOKEN_INVALID gets a fixed retry message, and any other code gets
        // the server's message.
        if (ErrorCodeBean.SUCCESS == nullBodyBean.getCode()) {
            new CountDownTimerUtils(tvVerificationCode, 60000, 1000, R.color.white, R.color.white, R.color.white).start();
            ToastUtil.showToast("短信发送成功");
        } else if (ErrorCodeBean.TOKEN_INVALID == nullBodyBean.getCode()) {
            ToastUtil.showToast("短信发送失败,请重新再试");
        } else {
            ToastUtil.showToast(nullBodyBean.getMessage());
        }
    }

    @Override
    public void onVerifyCodeLoginSuccess(LoginBean loginBean) {
        // Code 20000 opens SetPwdActivity with the number currently typed in the field, not one
        // taken from the response. Any other code goes through loginSuccess.
        if (loginBean.getCode() == 20000) {//进入设置密码页面
            Intent intent = new Intent(this, SetPwdActivity.class);
            intent.putExtra("phone", getMobile());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            loginSuccess(loginBean);
        }
    }

    @Override
    public void onWeChatLoginSuccess(LoginBean loginBean) {
        // Code 20000 opens phone binding with no extras; the wxCode it may need was already saved
        // in onComplete. Any other code goes through loginSuccess.
        if (loginBean.getCode() == 20000) {//该微信号未绑定手机号
            Intent intent = new Intent(this, WeChatBindPhoneActivity.class);
            startActivity(intent);
        } else {
            loginSuccess(loginBean);
        }

    }

    @Override
    public void onCheckPhoneRegisterResult(NullBodyBean nullBodyBean) {
        // A SUCCESS code from the registration check leads to the not-found toast, and only that
        // case shows anything.
        if (ErrorCodeBean.SUCCESS == nullBodyBean.getCode()) {
            ToastUtil.showToast("该账号不存在");
        }
    }

    /**
     * Trimmed, so leading and trailing spaces never reach a request or the emptiness checks.
     */
    private String getMobile() {
        return edtMobile.getText().toString().trim();
    }

    private String getPassword() {
        return edtPassword.getText().toString().trim();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Password login needs both trimmed fields to be non-empty. The SMS-code branch
                // below sends the fields without any local emptiness check.
                if (isPwdLogin) {
                    if (!TextUtils.isEmpty(getMobile()) && !TextUtils.isEmpty(getPassword())) {
                        mPresenter.login(getMobile(), getPassword());
                    } else {
                        ToastUtil.showToast("帐号密码不能为空");
                    }
                } else {
                    verifyCodeLoginMap.clear();
                    verifyCodeLoginMap.put("phoneno", getMobile());
                    verifyCodeLoginMap.put("captcha", getVerifyCode());
                    mPresenter.verifyCodeLogin(verifyCodeLoginMap);
                }
                break;
            case R.id.forgetPsd:
                Intent intent = new Intent(this, RecoverPasswordActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.iv_wechat_login://微信登录
                // The HUD is shown before authorization starts and is hidden again in
                // authListener.onStart.
                showLoading();
                // If an authorization already exists, the call goes to weChatDeleteOrReAuth,
                // otherwise to weChatAuth; both report back to authListener.
                if (WeChatAuthUtils.weChatIsAuth(this)) {//已经授权 点击删除授权或重新授权
                    WeChatAuthUtils.weChatDeleteOrReAuth(this, authListener);
                } else {//未授权点击授权
                    WeChatAuthUtils.weChatAuth(this, authListener);
                }
                break;
            case R.id.register:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_login_tourist_mode://游客模式
                // Tourist mode opens MainActivity, marks the session as no_login_tourist and
                // closes this screen. It writes nothing to shared storage.
                Intent intent2 = new Intent(this, MainActivity.class);
                startActivity(intent2);

                UserPermissionsUtils.setTouristType("no_login_tourist");//标识为游客
                finish();
                break;
            case R.id.tv_verificationCode:
                // Only an empty number is rejected here; the length is not checked.
                if (TextUtils.isEmpty(getMobile())) {
                    ToastUtil.showToast("手机号不能为空");
                    return;
                }
                commonMap.clear();
                commonMap.put("phoneNum", getMobile());
                commonMap.put("ptype", "1");
                commonMap.put("reqToken", sharedUtils.getShared("reqToken", this));
                commonMap.put("deviceId", GetDeviceid.id(this));
                mPresenter.getVerifyCode(commonMap);
                break;
        }
    }

    private String getVerifyCode() {
        return edtVerifyCode.getText().toString().trim();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键，退出app到桌面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back clears the activity stack through removeALLActivity, shows the home screen and
            // ends the process with System.exit. Every other key falls through to the default
            // handling.
            removeALLActivity();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows or hides the password text according to the checkbox state.
        ViewUtils.setTextIsShow(isChecked, edtPassword);
    }

    //友盟授权回调接口
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Hides the HUD that the click showed as soon as authorization begins, so it is not
            // left on screen while authorization runs.
            hideLoading();
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null data map is ignored silently. Otherwise the uid entry must be non-empty; it
            // is saved as wxCode before being sent to weChatLogin.
            if (data != null) {
                String code = data.get("uid");
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("获取微信授权信息失败，请稍后重试");
                    return;
                }
                sharedUtils.saveShared_info("wxCode", code, LoginActivity.this);
                mPresenter.weChatLogin(code);
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The error is both logged under the weChatAuth tag and shown to the user; the HUD was
            // already hidden in onStart.
            Log.d("weChatAuth", "失败：" + t.getMessage());
            ToastUtil.showToast("授权失败：" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancelling only shows a toast; no login request is made.
            ToastUtil.showToast("操作取消");
        }
    };
}
