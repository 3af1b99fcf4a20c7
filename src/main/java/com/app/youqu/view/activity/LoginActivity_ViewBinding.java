/*
 * Fills LoginActivity's annotated view fields with views found by id and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails when the id is
 * missing or the view has another type, and puts the field label into the message. unbind sets the
 * target reference and every field to null, so it can succeed only once.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

/**
 * target is held only between construction and unbind, and a null target marks the bindings as
 * already cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the activity's whole decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each id must match the @BindView annotation on the same field in LoginActivity; the quoted
    // label names that field in any failure.
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_login_verify_code, "field 'edtVerifyCode'", EditText.class);
    target.forgetPsd = Utils.findRequiredViewAsType(source, R.id.forgetPsd, "field 'forgetPsd'", TextView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.tvTouristMode = Utils.findRequiredViewAsType(source, R.id.tv_login_tourist_mode, "field 'tvTouristMode'", TextView.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verificationCode, "field 'tvVerificationCode'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tbLogin = Utils.findRequiredViewAsType(source, R.id.tab_layout_login, "field 'tbLogin'", TabLayout.class);
    target.rlLoginPwd = Utils.findRequiredViewAsType(source, R.id.rl_login_pwd, "field 'rlLoginPwd'", RelativeLayout.class);
    target.rlLoginVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_login_verify_code, "field 'rlLoginVerifyCode'", RelativeLayout.class);
    target.cbLoginPwd = Utils.findRequiredViewAsType(source, R.id.cb_login_pwd, "field 'cbLoginPwd'", CheckBox.class);
    target.ivWechatLogin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'ivWechatLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, and any use of these fields would meet
    // null.
    target.edtMobile = null;
    target.edtPassword = null;
    target.edtVerifyCode = null;
    target.forgetPsd = null;
    target.register = null;
    target.tvTouristMode = null;
    target.tvVerificationCode = null;
    target.btnLogin = null;
    target.tbLogin = null;
    target.rlLoginPwd = null;
    target.rlLoginVerifyCode = null;
    target.cbLoginPwd = null;
    target.ivWechatLogin = null;
  }
}
