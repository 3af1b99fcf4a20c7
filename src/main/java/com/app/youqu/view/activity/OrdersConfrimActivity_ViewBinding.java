/*
 * Connects OrdersConfrimActivity's annotated view fields to the views of its layout and clears
 * them again. The constructor looks up each required id in the given root view, or in the window's
 * decor view when only the activity is passed. unbind sets the fields to null so the views are no
 * longer held.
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
import com.app.youqu.weight.XListView;

public class OrdersConfrimActivity_ViewBinding implements Unbinder {
  private OrdersConfrimActivity target;

  @UiThread
  public OrdersConfrimActivity_ViewBinding(OrdersConfrimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersConfrimActivity_ViewBinding(OrdersConfrimActivity target, View source) {
    this.target = target;

    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.listOrderConfirm = Utils.findRequiredViewAsType(source, R.id.list_orderconfirm, "field 'listOrderConfirm'", XListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersConfrimActivity target = this.target;
    // target is cleared first, so a second unbind fails with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.textTitle = null;
    target.listOrderConfirm = null;
    target.btnConfirm = null;
  }
}
