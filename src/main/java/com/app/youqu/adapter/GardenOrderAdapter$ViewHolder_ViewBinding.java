/*
 * Fills a GardenOrderAdapter.ViewHolder's six TextView fields from a row view and can later null
 * them out again. The constructor looks each view up by id. unbind() releases the holder and
 * clears the same six fields.
 */
package com.app.youqu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class GardenOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GardenOrderAdapter.ViewHolder target;

  @UiThread
  public GardenOrderAdapter$ViewHolder_ViewBinding(GardenOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the view or
    // is not a TextView, so a layout without one of these ids cannot be bound.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenOrderAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields are, so a second unbind() throws instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvType = null;
    target.tvPrice = null;
  }
}
