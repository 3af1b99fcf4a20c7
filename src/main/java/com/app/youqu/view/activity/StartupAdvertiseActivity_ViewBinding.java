/*
 * Binds the startup advertisement screen's image field and skip-countdown text field to their
 * layout views, and clears both fields again on unbind. The views are looked up once, in the
 * constructor, and each binding may be unbound only once.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class StartupAdvertiseActivity_ViewBinding implements Unbinder {
  private StartupAdvertiseActivity target;

  @UiThread
  public StartupAdvertiseActivity_ViewBinding(StartupAdvertiseActivity target) {
    // With only the activity given, the window's decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartupAdvertiseActivity_ViewBinding(StartupAdvertiseActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes this lookup throw, naming the field in the
    // message.
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mStartSkipCountDown = Utils.findRequiredViewAsType(source, R.id.start_skip_count_down, "field 'mStartSkipCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartupAdvertiseActivity target = this.target;
    // Because target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mStartSkipCountDown = null;
  }
}
