/*
 * Binds the activity's annotated view fields. Each id is looked up under a root view, checked
 * against the expected type and stored in its field, and unbind sets the fields back to null.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class EnvironmentCaseDetailsActivity_ViewBinding implements Unbinder {
  private EnvironmentCaseDetailsActivity target;

  @UiThread
  public EnvironmentCaseDetailsActivity_ViewBinding(EnvironmentCaseDetailsActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvironmentCaseDetailsActivity_ViewBinding(EnvironmentCaseDetailsActivity target,
      View source) {
    this.target = target;

    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.buttonBackward, "field 'buttonBackward'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.llHaveDate = Utils.findRequiredViewAsType(source, R.id.ll_havedate, "field 'llHaveDate'", LinearLayout.class);
    target.llNohave = Utils.findRequiredViewAsType(source, R.id.ll_nohave, "field 'llNohave'", LinearLayout.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    // This field is bound as a plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvironmentCaseDetailsActivity target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, and the fields are then reset through the local
    // copy.
    this.target = null;

    target.buttonBackward = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.llHaveDate = null;
    target.llNohave = null;
    target.tvNodate = null;
    target.view = null;
  }
}
