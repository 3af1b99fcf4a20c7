/*
 * Butter Knife binding for WeChatBindPhoneActivity: it looks up each annotated view by ID and
 * assigns it to the activity's field. The four clickable views are wired so their taps reach the
 * activity's single onClick switch. unbind clears those fields and detaches the listeners, and
 * calling it a second time throws. The constructor must run after the layout is set, because every
 * lookup is required.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class WeChatBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private WeChatBindPhoneActivity target;

  /**
   * This and the other view fields are kept only so unbind can remove the click listeners it
   * added.
   */
  private View btnBindPhoneNextView;

  private View tvGetVerifyCodeView;

  private View btnConfirmView;

  private View backView;

  @UiThread
  public WeChatBindPhoneActivity_ViewBinding(WeChatBindPhoneActivity target) {
    // Searches the window's decor view, so every bound ID must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatBindPhoneActivity_ViewBinding(final WeChatBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field in its message, when the ID is missing or the
    // view has another type. A layout change therefore fails here rather than later.
    target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_phone_next, "field 'btnBindPhoneNext' and method 'onClick'");
    target.btnBindPhoneNext = Utils.castView(view, R.id.btn_bind_phone_next, "field 'btnBindPhoneNext'", Button.class);
    btnBindPhoneNextView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to target.onClick, which
    // switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlWeChatInputPhone = Utils.findRequiredViewAsType(source, R.id.rl_weChat_input_phone, "field 'rlWeChatInputPhone'", RelativeLayout.class);
    target.tvWeChatBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_weChat_bind_phone, "field 'tvWeChatBindPhone'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    target.tvVerifyCodeErrTip = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_err_tip, "field 'tvVerifyCodeErrTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlWeChatBindPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_weChat_bind_phone_verify_code, "field 'rlWeChatBindPhoneVerifyCode'", RelativeLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvPwdErrTip = Utils.findRequiredViewAsType(source, R.id.tv_pwd_err_tip, "field 'tvPwdErrTip'", TextView.class);
    target.tvPhoneErrTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_err_tip, "field 'tvPhoneErrTip'", TextView.class);
    target.cbShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_show_pwd, "field 'cbShowPwd'", CheckBox.class);
    target.rlWeChatBindPhonePwd = Utils.findRequiredViewAsType(source, R.id.rl_weChat_bind_phone_pwd, "field 'rlWeChatBindPhonePwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWeChatBindPhoneSecond = Utils.findRequiredViewAsType(source, R.id.ll_weChat_bind_phone_second, "field 'llWeChatBindPhoneSecond'", LinearLayout.class);
    // The toolbar back view has no field, only the onClick handler, so it is kept just in
    // backView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatBindPhoneActivity target = this.target;
    // Unbinding twice throws IllegalStateException instead of clearing the fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindPhone = null;
    target.btnBindPhoneNext = null;
    target.rlWeChatInputPhone = null;
    target.tvWeChatBindPhone = null;
    target.textTitle = null;
    target.edtVerifyCode = null;
    target.tvVerifyCodeErrTip = null;
    target.tvGetVerifyCode = null;
    target.rlWeChatBindPhoneVerifyCode = null;
    target.etPwd = null;
    target.tvPwdErrTip = null;
    target.tvPhoneErrTip = null;
    target.cbShowPwd = null;
    target.rlWeChatBindPhonePwd = null;
    target.btnConfirm = null;
    target.llWeChatBindPhoneSecond = null;

    // Removing the listeners ensures the views no longer call back into the released activity.
    btnBindPhoneNextView.setOnClickListener(null);
    btnBindPhoneNextView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
