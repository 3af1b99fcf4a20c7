/*
 * Looks up each view field of GardenPurchaseActivity by id and type under a root view, then on
 * unbind sets them all to null again. The one-argument constructor uses the activity's window
 * decor view as that root.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GardenPurchaseActivity_ViewBinding implements Unbinder {
  private GardenPurchaseActivity target;

  @UiThread
  public GardenPurchaseActivity_ViewBinding(GardenPurchaseActivity target) {
    // The decor view covers the whole window, so every id set in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenPurchaseActivity_ViewBinding(GardenPurchaseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message, so a layout change fails at bind time rather than later.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.listPurchase = Utils.findRequiredViewAsType(source, R.id.list_purchase, "field 'listPurchase'", ListView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'mRlSearch'", RelativeLayout.class);
    target.mImgToys = Utils.findRequiredViewAsType(source, R.id.img_toys, "field 'mImgToys'", ImageView.class);
    target.mImgFurniture = Utils.findRequiredViewAsType(source, R.id.img_furniture, "field 'mImgFurniture'", ImageView.class);
    target.mImgBooks = Utils.findRequiredViewAsType(source, R.id.img_books, "field 'mImgBooks'", ImageView.class);
    target.mImgConsumables = Utils.findRequiredViewAsType(source, R.id.img_consumables, "field 'mImgConsumables'", ImageView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    target.rlNodate = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNodate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenPurchaseActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views keeps the activity from holding onto its layout after unbinding.
    target.buttonBackward = null;
    target.listPurchase = null;
    target.mRlSearch = null;
    target.mImgToys = null;
    target.mImgFurniture = null;
    target.mImgBooks = null;
    target.mImgConsumables = null;
    target.imgNews = null;
    target.smartRefreshLayout = null;
    target.tvNodate = null;
    target.rlNodate = null;
  }
}
