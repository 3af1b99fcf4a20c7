/*
 * Binds RegisterOrdinaryMemberActivity's annotated view fields to views found by id under a source
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the source, so the content view must already be set. Each lookup needs a view with that id
 * and type; the quoted field name is used in the error message if it is absent or of another type.
 * unbind nulls every field and the stored target.
 */
package com.app.youqu.view.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class RegisterOrdinaryMemberActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; set to null by unbind, so it also records whether unbind has
   * run.
   */
  private RegisterOrdinaryMemberActivity target;

  @UiThread
  public RegisterOrdinaryMemberActivity_ViewBinding(RegisterOrdinaryMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOrdinaryMemberActivity_ViewBinding(RegisterOrdinaryMemberActivity target,
      View source) {
    this.target = target;

    // Each assignment looks up one id under source and casts it to the field's type.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.edtPasscord = Utils.findRequiredViewAsType(source, R.id.edt_passcord, "field 'edtPasscord'", EditText.class);
    target.imgLicense = Utils.findRequiredViewAsType(source, R.id.img_license, "field 'imgLicense'", ImageView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvKindergarten = Utils.findRequiredViewAsType(source, R.id.tv_kindergarten, "field 'tvKindergarten'", TextView.class);
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOrdinaryMemberActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.edtName = null;
    target.tvPost = null;
    target.edtPasscord = null;
    target.imgLicense = null;
    target.btnRegister = null;
    target.tvKindergarten = null;
    target.llLicense = null;
  }
}
