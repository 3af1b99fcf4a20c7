/*
 * Binds the four views of a FeedbackActivity layout to its fields and clears them again in unbind.
 * The one-argument constructor searches the window's decor view, so it must run after the content
 * view is set.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a repeated call can be detected.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw, naming the quoted field in
    // the error.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.buttonBackward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.textTitle = null;
    target.btnSubmit = null;
    target.mEdtContent = null;
  }
}
