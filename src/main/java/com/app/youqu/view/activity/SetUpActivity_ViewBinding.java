/*
 * Binds ten views of the settings screen from a root view into fields of a SetUpActivity, and
 * later clears them. The one-argument constructor passes the activity's window decor view as the
 * root to the two-argument constructor. That constructor looks up each view by resource id as a
 * required view of a fixed type, so a missing or wrongly typed view fails at bind time with the
 * field name in its message. unbind nulls the same fields and can succeed only once per binding
 * object.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.IssueTaskItem;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; null after unbind marks the binding as spent.
   */
  private SetUpActivity target;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // The decor view is the window's top view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_loginOut, "field 'btnLoginOut'", Button.class);
    target.itemModifyPsd = Utils.findRequiredViewAsType(source, R.id.item_modifyPsd, "field 'itemModifyPsd'", IssueTaskItem.class);
    target.itemModifyMobile = Utils.findRequiredViewAsType(source, R.id.item_modifyMobile, "field 'itemModifyMobile'", IssueTaskItem.class);
    target.itemFeedBack = Utils.findRequiredViewAsType(source, R.id.item_feedback, "field 'itemFeedBack'", IssueTaskItem.class);
    target.itemClearCache = Utils.findRequiredViewAsType(source, R.id.item_clearCache, "field 'itemClearCache'", IssueTaskItem.class);
    target.mIvNoname = Utils.findRequiredViewAsType(source, R.id.iv_noname, "field 'mIvNoname'", ImageView.class);
    target.rlWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWeChat'", RelativeLayout.class);
    target.ivBindWechat = Utils.findRequiredViewAsType(source, R.id.iv_bind_wechat, "field 'ivBindWechat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer keeps the
    // activity reachable.
    this.target = null;

    target.buttonBackward = null;
    target.textTitle = null;
    target.btnLoginOut = null;
    target.itemModifyPsd = null;
    target.itemModifyMobile = null;
    target.itemFeedBack = null;
    target.itemClearCache = null;
    target.mIvNoname = null;
    target.rlWeChat = null;
    target.ivBindWechat = null;
  }
}
