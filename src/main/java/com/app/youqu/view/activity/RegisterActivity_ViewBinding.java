/*
 * Binds the view fields of RegisterActivity to views in its layout through ButterKnife's lookup
 * helpers, and clears them again on unbind. A binding holds its target from construction until
 * unbind, and unbind may run only once.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.EditSetUpItem;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree or the view is not of the given
    // class. The quoted field name goes into that error message so the failing field can be
    // identified.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.itemMobile = Utils.findRequiredViewAsType(source, R.id.item_mobile, "field 'itemMobile'", EditSetUpItem.class);
    target.itemNewPsd = Utils.findRequiredViewAsType(source, R.id.item_newPsd, "field 'itemNewPsd'", EditSetUpItem.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_registerVerificationCode, "field 'tvVerificationCode'", TextView.class);
    target.tvRegisterUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_user_protocol, "field 'tvRegisterUserProtocol'", TextView.class);
    target.tvRegisterPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_privacy_protocol, "field 'tvRegisterPrivacyProtocol'", TextView.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cbRegister'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading target into a local and then nulling the field makes a repeated unbind fail fast
    // instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to these views once the
    // binding ends.
    target.buttonBackward = null;
    target.itemMobile = null;
    target.itemNewPsd = null;
    target.btnRegister = null;
    target.llLogin = null;
    target.llAgreement = null;
    target.tvVerificationCode = null;
    target.tvRegisterUserProtocol = null;
    target.tvRegisterPrivacyProtocol = null;
    target.edtVerifyCode = null;
    target.cbRegister = null;
  }
}
