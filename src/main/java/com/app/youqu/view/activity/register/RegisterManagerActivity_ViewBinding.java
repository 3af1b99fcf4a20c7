/*
 * Connects RegisterManagerActivity's view fields to the views in its layout and clears them again.
 * The constructor looks up each view by id in the given root, or in the window's decor view for
 * the one-argument form, and casts it to the field's type. unbind nulls the same fields and can
 * run only once per instance.
 */
package com.app.youqu.view.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class RegisterManagerActivity_ViewBinding implements Unbinder {
  private RegisterManagerActivity target;

  @UiThread
  public RegisterManagerActivity_ViewBinding(RegisterManagerActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterManagerActivity_ViewBinding(RegisterManagerActivity target, View source) {
    // Each required lookup fails if its id is missing or the view has another type, and the
    // message names the field concerned.
    this.target = target;

    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.edtPasscord = Utils.findRequiredViewAsType(source, R.id.edt_passcord, "field 'edtPasscord'", EditText.class);
    target.imgLicense = Utils.findRequiredViewAsType(source, R.id.img_license, "field 'imgLicense'", ImageView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvKindergarten = Utils.findRequiredViewAsType(source, R.id.tv_kindergarten, "field 'tvKindergarten'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterManagerActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are cleared, the activity must not use these views again.
    target.buttonBackward = null;
    target.edtName = null;
    target.tvPost = null;
    target.edtPasscord = null;
    target.imgLicense = null;
    target.btnRegister = null;
    target.tvKindergarten = null;
  }
}
