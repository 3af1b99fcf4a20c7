/*
 * Binds the views of a fragment's layout to that fragment's fields and later clears them again.
 * The constructor looks up each view by resource id inside the given root view and assigns it to
 * the matching field on the target. unbind then nulls those same fields and drops the target
 * reference. The constructor must run before any of the fields are used, and unbind may run only
 * once per binding.
 */
package com.app.youqu.view.fragment.membercenter;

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

public class ToPassFragment_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the bound fields; it is set to null by unbind, which marks
   * the bindings as cleared.
   */
  private ToPassFragment target;

  @UiThread
  public ToPassFragment_ViewBinding(ToPassFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated class under source; the quoted description names
    // the field in the error raised when it does not.
    target.mListToPass = Utils.findRequiredViewAsType(source, R.id.list_topass, "field 'mListToPass'", ListView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.btnPass = Utils.findRequiredViewAsType(source, R.id.btn_pass, "field 'btnPass'", Button.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    target.rlCollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.rl_collection_bottom_dialog, "field 'rlCollectionBottomDialog'", RelativeLayout.class);
    target.llCollectionBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_collection_bottom_dialog, "field 'llCollectionBottomDialog'", LinearLayout.class);
    target.llAllElection = Utils.findRequiredViewAsType(source, R.id.ll_all_election, "field 'llAllElection'", LinearLayout.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    target.rlHaveDate = Utils.findRequiredViewAsType(source, R.id.rl_havedate, "field 'rlHaveDate'", RelativeLayout.class);
    target.rlNodate = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNodate'", RelativeLayout.class);
    target.imgNodate = Utils.findRequiredViewAsType(source, R.id.img_nodate, "field 'imgNodate'", ImageView.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToPassFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here, so the fragment keeps no references
    // into the old view hierarchy; a new bound field needs a matching line in both places.
    target.mListToPass = null;
    target.imgSelect = null;
    target.btnPass = null;
    target.btnRefuse = null;
    target.rlCollectionBottomDialog = null;
    target.llCollectionBottomDialog = null;
    target.llAllElection = null;
    target.mTvCheck = null;
    target.rlHaveDate = null;
    target.rlNodate = null;
    target.imgNodate = null;
    target.tvNodate = null;
    target.smartRefreshLayout = null;
  }
}
