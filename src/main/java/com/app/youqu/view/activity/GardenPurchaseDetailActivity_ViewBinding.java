/*
 * Looks up the title, back button and two action buttons of GardenPurchaseDetailActivity by id and
 * type, and clears them again on unbind.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class GardenPurchaseDetailActivity_ViewBinding implements Unbinder {
  private GardenPurchaseDetailActivity target;

  @UiThread
  public GardenPurchaseDetailActivity_ViewBinding(GardenPurchaseDetailActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenPurchaseDetailActivity_ViewBinding(GardenPurchaseDetailActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, naming the affected field.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.btnAddgardenlist = Utils.findRequiredViewAsType(source, R.id.btn_addgardenlist, "field 'btnAddgardenlist'", Button.class);
    target.btnCollection = Utils.findRequiredViewAsType(source, R.id.btn_collection, "field 'btnCollection'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenPurchaseDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.textTitle = null;
    target.btnAddgardenlist = null;
    target.btnCollection = null;
  }
}
