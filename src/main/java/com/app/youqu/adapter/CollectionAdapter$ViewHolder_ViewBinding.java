/*
 * Connects the fields of CollectionAdapter.ViewHolder to views in an inflated row and later clears
 * them. The constructor looks up each required view by id and casts it to the field's type. unbind
 * nulls the same fields so the holder no longer keeps the views.
 */
package com.app.youqu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.ViewHolder target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target,
                                                  View source) {
    // The target is kept so unbind can later clear exactly the fields set here.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type; the quoted text names the field in that error.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPeoplenum = Utils.findRequiredViewAsType(source, R.id.tv_peoplenum, "field 'tvPeoplenum'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvPeoplenum = null;
    target.imgCheck = null;
    target.tvPrice = null;
  }
}
