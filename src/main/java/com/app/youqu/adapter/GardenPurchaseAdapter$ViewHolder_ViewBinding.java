/*
 * Fills a GardenPurchaseAdapter.ViewHolder's ten fields (images, text views and one LinearLayout)
 * from an item view, and unbind() nulls them again. Both the constructor and unbind() walk the
 * same field set, so a field added to the holder needs a lookup here and a matching null
 * assignment.
 */
package com.app.youqu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class GardenPurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GardenPurchaseAdapter.ViewHolder target;

  @UiThread
  public GardenPurchaseAdapter$ViewHolder_ViewBinding(GardenPurchaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist and to match the declared widget type. Otherwise
    // binding fails with an exception that names the field, for example ll_probability must be a
    // LinearLayout.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.probabilityTitle = Utils.findRequiredViewAsType(source, R.id.probability_title, "field 'probabilityTitle'", TextView.class);
    target.tvProbability = Utils.findRequiredViewAsType(source, R.id.tv_probability, "field 'tvProbability'", TextView.class);
    target.llProbability = Utils.findRequiredViewAsType(source, R.id.ll_probability, "field 'llProbability'", LinearLayout.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_secondName, "field 'tvSecondName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvCategoty = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategoty'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivShoppingCar = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'ivShoppingCar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenPurchaseAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind() throw, and nulling each field lets the views
    // be released while the holder object itself lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.probabilityTitle = null;
    target.tvProbability = null;
    target.llProbability = null;
    target.tvSecondName = null;
    target.tvTag = null;
    target.tvCategoty = null;
    target.tvPrice = null;
    target.ivShoppingCar = null;
  }
}
