/*
 * Connects each @BindView field of GardenListActivity to its view by id, and clears those fields
 * again on unbind. Each lookup goes through Butter Knife's findRequiredViewAsType, which fails if
 * a view with that id is absent or is not of the expected class. The field description passed with
 * each lookup names the field in that failure message. The target reference is held until unbind,
 * and a second unbind throws.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GardenListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks bindings already cleared.
   */
  private GardenListActivity target;

  @UiThread
  public GardenListActivity_ViewBinding(GardenListActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenListActivity_ViewBinding(GardenListActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into the activity's package-visible fields, so those fields
    // must not be private.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.listGarden = Utils.findRequiredViewAsType(source, R.id.list_garden, "field 'listGarden'", ListView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", TextView.class);
    target.llBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_bottom_dialog, "field 'llBottomDialog'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.rlHavedate = Utils.findRequiredViewAsType(source, R.id.rl_havedate, "field 'rlHavedate'", RelativeLayout.class);
    target.imgNodate = Utils.findRequiredViewAsType(source, R.id.img_nodate, "field 'imgNodate'", ImageView.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    target.rlNodate = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNodate'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenListActivity target = this.target;
    // Unbind works once only. A repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer holds references to its views.
    target.buttonBackward = null;
    target.textTitle = null;
    target.listGarden = null;
    target.textEdit = null;
    target.llBottomDialog = null;
    target.btnDelete = null;
    target.llSelect = null;
    target.imgSelect = null;
    target.tvSelect = null;
    target.rlHavedate = null;
    target.imgNodate = null;
    target.tvNodate = null;
    target.rlNodate = null;
    target.smartRefreshLayout = null;
    target.tvPrice = null;
  }
}
