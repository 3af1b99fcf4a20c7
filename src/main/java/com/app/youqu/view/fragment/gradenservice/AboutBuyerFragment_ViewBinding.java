/*
 * Butter Knife binding for AboutBuyerFragment: the constructor looks up each of the seven bound
 * views in the given root by id and assigns it to the fragment's matching field, and unbind clears
 * them again. findRequiredViewAsType fails when a view is missing or has another type, and the
 * quoted field name identifies it in the error.
 */
package com.app.youqu.view.fragment.gradenservice;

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

public class AboutBuyerFragment_ViewBinding implements Unbinder {
  private AboutBuyerFragment target;

  @UiThread
  public AboutBuyerFragment_ViewBinding(AboutBuyerFragment target, View source) {
    this.target = target;

    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtRepairaddress = Utils.findRequiredViewAsType(source, R.id.edt_repairaddress, "field 'edtRepairaddress'", EditText.class);
    target.tvKindergartenName = Utils.findRequiredViewAsType(source, R.id.tv_kindergarten_name, "field 'tvKindergartenName'", TextView.class);
    target.imgAboutBuy = Utils.findRequiredViewAsType(source, R.id.img_aboutbuy, "field 'imgAboutBuy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutBuyerFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be freed while the fragment object lives on.
    target.btnSubmit = null;
    target.edtContent = null;
    target.edtContact = null;
    target.edtPhone = null;
    target.edtRepairaddress = null;
    target.tvKindergartenName = null;
    target.imgAboutBuy = null;
  }
}
