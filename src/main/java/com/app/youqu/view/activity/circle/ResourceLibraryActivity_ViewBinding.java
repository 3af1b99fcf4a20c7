/*
 * Finds the back button, title, more icon and fragment container of the resource-library screen by
 * id, assigns them to the activity's fields, and nulls them again on unbind. The one-argument
 * constructor searches the window's decor view, so the content view must be set first.
 */
package com.app.youqu.view.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class ResourceLibraryActivity_ViewBinding implements Unbinder {
  private ResourceLibraryActivity target;

  @UiThread
  public ResourceLibraryActivity_ViewBinding(ResourceLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceLibraryActivity_ViewBinding(ResourceLibraryActivity target, View source) {
    this.target = target;

    // Every lookup is required and fails with a message naming the field if the id is missing or
    // the view has another type.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.titleMore = Utils.findRequiredViewAsType(source, R.id.title_more, "field 'titleMore'", ImageView.class);
    target.fgtContain = Utils.findRequiredViewAsType(source, R.id.fgt_contain, "field 'fgtContain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceLibraryActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.textTitle = null;
    target.titleMore = null;
    target.fgtContain = null;
  }
}
