/*
 * Connects the 27 view fields of PlayAidsActivity to their views by id and clears them again in
 * unbind. The fields cover a search box, tabs, a drawer with a screening list and confirm and
 * reset buttons, a pull-to-refresh list with an empty-state panel, and a row of sort options.
 * Every lookup is required, so a layout lacking any of these ids, or holding a view of a different
 * class, fails at bind time with a message naming the field.
 */
package com.app.youqu.view.activity.gardenpurchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.XListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayAidsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null here marks that the bindings have already been cleared.
   */
  private PlayAidsActivity target;

  @UiThread
  public PlayAidsActivity_ViewBinding(PlayAidsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayAidsActivity_ViewBinding(PlayAidsActivity target, View source) {
    this.target = target;

    target.mButtonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'mButtonBackward'", ImageView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mLlScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'mLlScreen'", LinearLayout.class);
    // TabLayout and DrawerLayout come from the support design and support v4 libraries. The layout
    // must use those same classes, or the type check fails.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mListScreen = Utils.findRequiredViewAsType(source, R.id.list_screen, "field 'mListScreen'", ListView.class);
    // listToys is the project's XListView type, not a plain ListView. It sits alongside a
    // SmartRefreshLayout, so the layout must declare exactly these classes for the casts to
    // succeed.
    target.listToys = Utils.findRequiredViewAsType(source, R.id.list_toys, "field 'listToys'", XListView.class);
    target.rlNoDate = Utils.findRequiredViewAsType(source, R.id.rl_no_date, "field 'rlNoDate'", RelativeLayout.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
    // Despite its id, this view is bound as a RelativeLayout, so the view in the layout must be a
    // RelativeLayout or one of its subclasses.
    target.rcCustomBooks = Utils.findRequiredViewAsType(source, R.id.rv_custombooks, "field 'rcCustomBooks'", RelativeLayout.class);
    // view1 is looked up without a type, so it is stored as a plain View and any View subclass at
    // that id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.imgBookEntrance = Utils.findRequiredViewAsType(source, R.id.img_bookentrance, "field 'imgBookEntrance'", ImageView.class);
    // Each sort option has a container. Newest and comprehensive have only a label, while age and
    // price also carry an ImageView, so those two ids must exist in the layout as well.
    target.llNewest = Utils.findRequiredViewAsType(source, R.id.ll_newest, "field 'llNewest'", LinearLayout.class);
    target.tv_newest = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'tv_newest'", TextView.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.imgAge = Utils.findRequiredViewAsType(source, R.id.img_age, "field 'imgAge'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    target.llComprehensive = Utils.findRequiredViewAsType(source, R.id.ll_comprehensive, "field 'llComprehensive'", LinearLayout.class);
    target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    // llSecondTab and llOption are the last required lookups. If either is missing, binding fails
    // even though every earlier field was already assigned.
    target.llSecondTab = Utils.findRequiredViewAsType(source, R.id.ll_secondTab, "field 'llSecondTab'", LinearLayout.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayAidsActivity target = this.target;
    // A second unbind throws instead of running silently. The target reference is dropped before
    // the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the 27 fields is set back to null, so the activity holds no view references
    // after unbind. Code that touches them afterwards gets a NullPointerException.
    target.mButtonBackward = null;
    target.mEdtSearch = null;
    target.mLlScreen = null;
    target.mTabLayout = null;
    target.mDrawerLayout = null;
    target.mListScreen = null;
    target.listToys = null;
    target.rlNoDate = null;
    target.tvNodate = null;
    target.smartRefreshLayout = null;
    target.btnConfirm = null;
    target.btnReset = null;
    target.rcCustomBooks = null;
    target.view1 = null;
    target.imgBookEntrance = null;
    target.llNewest = null;
    target.tv_newest = null;
    target.llAge = null;
    target.tvAge = null;
    target.imgAge = null;
    target.llPrice = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.llComprehensive = null;
    target.tvComprehensive = null;
    target.llSecondTab = null;
    target.llOption = null;
  }
}
