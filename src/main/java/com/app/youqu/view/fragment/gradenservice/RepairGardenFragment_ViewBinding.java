/*
 * Binds RepairGardenFragment's kindergarten name, the five repair form inputs, the submit button
 * and the photo grid from the given root view, and nulls them all on unbind through ButterKnife's
 * Unbinder. The fragment may only rely on these fields between the constructor and unbind.
 */
package com.app.youqu.view.fragment.gradenservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.XGridView;

public class RepairGardenFragment_ViewBinding implements Unbinder {
  private RepairGardenFragment target;

  @UiThread
  public RepairGardenFragment_ViewBinding(RepairGardenFragment target, View source) {
    this.target = target;

    target.tvKindergartenName = Utils.findRequiredViewAsType(source, R.id.tv_kindergartenName, "field 'tvKindergartenName'", TextView.class);
    // The field is editTitle while the id is edt_title. The quoted name is the field's own and
    // only shows up in the exception thrown when the view is missing or of another type.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'editTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtRepairaddress = Utils.findRequiredViewAsType(source, R.id.edt_repairaddress, "field 'edtRepairaddress'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.gridAddphoto = Utils.findRequiredViewAsType(source, R.id.grid_addphoto, "field 'gridAddphoto'", XGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairGardenFragment target = this.target;
    // A null target means unbind already ran; throwing here keeps a second call from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKindergartenName = null;
    target.editTitle = null;
    target.edtContent = null;
    target.edtPhone = null;
    target.edtContact = null;
    target.edtRepairaddress = null;
    target.btnSubmit = null;
    target.gridAddphoto = null;
  }
}
