/*
 * Binds the fifteen view fields of RegisterJoinGroupActivity to views in its layout through
 * ButterKnife lookups, and releases them on unbind. A binding holds its target from construction
 * until unbind, and unbind may run only once.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class RegisterJoinGroupActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private RegisterJoinGroupActivity target;

  @UiThread
  public RegisterJoinGroupActivity_ViewBinding(RegisterJoinGroupActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterJoinGroupActivity_ViewBinding(RegisterJoinGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, such as
    // ListView for the three lists. The quoted field name identifies the failing field in the
    // error.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.listKindergarten = Utils.findRequiredViewAsType(source, R.id.list_Kindergarten, "field 'listKindergarten'", ListView.class);
    target.listRegion = Utils.findRequiredViewAsType(source, R.id.list_region, "field 'listRegion'", ListView.class);
    target.llRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.imgRegion = Utils.findRequiredViewAsType(source, R.id.img_region, "field 'imgRegion'", ImageView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvTouristModeNoGroup = Utils.findRequiredViewAsType(source, R.id.tv_tourist_mode_no_group, "field 'tvTouristModeNoGroup'", TextView.class);
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'imgGroup'", ImageView.class);
    target.listGroup = Utils.findRequiredViewAsType(source, R.id.list_group, "field 'listGroup'", ListView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterJoinGroupActivity target = this.target;
    // Copying target and nulling the field first makes a second unbind fail fast instead of
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fifteen fields drops the activity's references to its views, including the three
    // ListViews, once the binding ends.
    target.buttonBackward = null;
    target.textTitle = null;
    target.editSearch = null;
    target.btnSubmit = null;
    target.listKindergarten = null;
    target.listRegion = null;
    target.llRegion = null;
    target.tvRegion = null;
    target.imgRegion = null;
    target.llGroup = null;
    target.tvGroup = null;
    target.tvTouristModeNoGroup = null;
    target.imgGroup = null;
    target.listGroup = null;
    target.llService = null;
  }
}
