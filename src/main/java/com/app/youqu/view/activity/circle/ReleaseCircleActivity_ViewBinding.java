/*
 * Looks up each bound view of the release-circle screen by its id, stores it in the matching field
 * of the activity, and clears those fields again on unbind. The one-argument constructor binds
 * against the window's decor view, so the activity's content view must already be set, while the
 * two-argument form takes any root view.
 */
package com.app.youqu.view.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.XGridView;

public class ReleaseCircleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it; null here means the fields were already cleared.
   */
  private ReleaseCircleActivity target;

  @UiThread
  public ReleaseCircleActivity_ViewBinding(ReleaseCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseCircleActivity_ViewBinding(ReleaseCircleActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here with a message
    // naming the field, so removing one of these ids from the layout breaks the screen when it
    // binds.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", TextView.class);
    target.rlTopic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rlTopic'", RelativeLayout.class);
    target.imgAddPic = Utils.findRequiredViewAsType(source, R.id.img_addPic, "field 'imgAddPic'", ImageView.class);
    target.gridAddphoto = Utils.findRequiredViewAsType(source, R.id.grid_addphoto, "field 'gridAddphoto'", XGridView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.cycvTopic = Utils.findRequiredViewAsType(source, R.id.cycv_topic, "field 'cycvTopic'", RecyclerView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseCircleActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.buttonBackward = null;
    target.textTitle = null;
    target.textEdit = null;
    target.rlTopic = null;
    target.imgAddPic = null;
    target.gridAddphoto = null;
    target.edtContent = null;
    target.cycvTopic = null;
    target.llAgreement = null;
  }
}
