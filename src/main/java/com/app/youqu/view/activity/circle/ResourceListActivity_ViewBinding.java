/*
 * Finds the list, back button, search box, refresh layout and empty-state views of the
 * resource-list screen by id, assigns them to the activity's fields, and nulls them on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * before it runs.
 */
package com.app.youqu.view.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResourceListActivity_ViewBinding implements Unbinder {
  private ResourceListActivity target;

  @UiThread
  public ResourceListActivity_ViewBinding(ResourceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceListActivity_ViewBinding(ResourceListActivity target, View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field when the layout lacks the id or
    // holds a view of another type, for example if smart_refresh_layout is not a
    // SmartRefreshLayout.
    target.listResource = Utils.findRequiredViewAsType(source, R.id.list_resource, "field 'listResource'", ListView.class);
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlNodate = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNodate'", RelativeLayout.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity let go of its views after unbind.
    target.listResource = null;
    target.buttonBackward = null;
    target.mEdtSearch = null;
    target.smartRefreshLayout = null;
    target.rlNodate = null;
    target.tvNodate = null;
  }
}
