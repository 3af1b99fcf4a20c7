/*
 * Binds the views of an EnvironmentcreationSearchActivity layout to that activity's fields, and
 * later clears them. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set. unbind nulls the same seven fields the constructor filled.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnvironmentcreationSearchActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind is detected through this.
   */
  private EnvironmentcreationSearchActivity target;

  @UiThread
  public EnvironmentcreationSearchActivity_ViewBinding(EnvironmentcreationSearchActivity target) {
    // The decor view is used as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvironmentcreationSearchActivity_ViewBinding(EnvironmentcreationSearchActivity target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw, naming the quoted field in
    // the error.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.buttonBackward, "field 'buttonBackward'", ImageView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.tv_youbao_search, "field 'mEdtSearch'", EditText.class);
    target.ivSearchingRemove = Utils.findRequiredViewAsType(source, R.id.iv_searching_remove, "field 'ivSearchingRemove'", ImageView.class);
    target.classisGridView = Utils.findRequiredViewAsType(source, R.id.classisListView, "field 'classisGridView'", GridView.class);
    target.rlNodate = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNodate'", RelativeLayout.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodate'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvironmentcreationSearchActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.mEdtSearch = null;
    target.ivSearchingRemove = null;
    target.classisGridView = null;
    target.rlNodate = null;
    target.tvNodate = null;
    target.smartRefreshLayout = null;
  }
}
