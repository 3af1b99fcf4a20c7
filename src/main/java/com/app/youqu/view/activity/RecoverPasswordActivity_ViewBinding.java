/*
 * Connects RecoverPasswordActivity to its layout. The constructor looks up each view id under the
 * given root and stores the result in the matching field of the target, and unbind clears those
 * fields again. The one-argument constructor uses the window's decor view as the root.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class RecoverPasswordActivity_ViewBinding implements Unbinder {
  private RecoverPasswordActivity target;

  @UiThread
  public RecoverPasswordActivity_ViewBinding(RecoverPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoverPasswordActivity_ViewBinding(RecoverPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type, so the
    // layout must contain every one of these ids. The quoted string names the field in that error.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvPhoneNumErrTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_err_tip, "field 'tvPhoneNumErrTip'", TextView.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    target.tvVerifyCodeErrTip = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_err_tip, "field 'tvVerifyCodeErrTip'", TextView.class);
    target.etResetPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'etResetPwd'", EditText.class);
    target.cbResetPwd = Utils.findRequiredViewAsType(source, R.id.cb_reset_pwd, "field 'cbResetPwd'", CheckBox.class);
    target.tvResetPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd_tip, "field 'tvResetPwdTip'", TextView.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verificationCode, "field 'tvVerificationCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverPasswordActivity target = this.target;
    // The first unbind sets target to null just below, so any later call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field goes back to null so the activity keeps no view references after unbinding.
    target.buttonBackward = null;
    target.textTitle = null;
    target.edtMobile = null;
    target.btnConfirm = null;
    target.view = null;
    target.tvPhoneNumErrTip = null;
    target.tvVerifyCode = null;
    target.edtVerifyCode = null;
    target.tvVerifyCodeErrTip = null;
    target.etResetPwd = null;
    target.cbResetPwd = null;
    target.tvResetPwdTip = null;
    target.tvVerificationCode = null;
  }
}
