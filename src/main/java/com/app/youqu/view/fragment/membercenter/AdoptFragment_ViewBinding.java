/*
 * Copies the fragment's list view and refresh layout out of the inflated view into its fields by
 * resource ID, failing if either is missing or has another type, and sets both back to null on
 * unbind.
 */
package com.app.youqu.view.fragment.membercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdoptFragment_ViewBinding implements Unbinder {
  private AdoptFragment target;

  @UiThread
  public AdoptFragment_ViewBinding(AdoptFragment target, View source) {
    this.target = target;

    target.mListMember = Utils.findRequiredViewAsType(source, R.id.list_member, "field 'mListMember'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdoptFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListMember = null;
    target.smartRefreshLayout = null;
  }
}
