/*
 * Binds RevokeApplyActivity's annotated view fields to views looked up by id under a source view,
 * which is the window's decor view when only the activity is passed. Each lookup needs a view of
 * that id and type. unbind nulls every field and the stored target, and a second call throws
 * IllegalStateException because the target is already null.
 */
package com.app.youqu.view.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class RevokeApplyActivity_ViewBinding implements Unbinder {
  private RevokeApplyActivity target;

  @UiThread
  public RevokeApplyActivity_ViewBinding(RevokeApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevokeApplyActivity_ViewBinding(RevokeApplyActivity target, View source) {
    this.target = target;

    // Each line fetches one required view by id and casts it to the field's type.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.tvKindergartenName = Utils.findRequiredViewAsType(source, R.id.tv_kindergartenName, "field 'tvKindergartenName'", TextView.class);
    target.btnRevoke = Utils.findRequiredViewAsType(source, R.id.btn_revoke, "field 'btnRevoke'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevokeApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.tvKindergartenName = null;
    target.btnRevoke = null;
    target.btnLogin = null;
  }
}
