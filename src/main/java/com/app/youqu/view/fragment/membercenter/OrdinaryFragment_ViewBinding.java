/*
 * Binds OrdinaryFragment's member list from the given root view and nulls it on unbind, through
 * ButterKnife's Unbinder. unbind throws if it is called again after target was cleared.
 */
package com.app.youqu.view.fragment.membercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class OrdinaryFragment_ViewBinding implements Unbinder {
  private OrdinaryFragment target;

  @UiThread
  public OrdinaryFragment_ViewBinding(OrdinaryFragment target, View source) {
    this.target = target;

    // Throws if list_member is missing from source or is not a ListView.
    target.listMember = Utils.findRequiredViewAsType(source, R.id.list_member, "field 'listMember'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMember = null;
  }
}
