/*
 * Binds the search screen's views into the fields of SearchTopicActivity and releases them again.
 * A constructor looks up each view by id under one root view and casts it to its field's type.
 * unbind nulls the back-reference and every bound field, and it may run only once.
 */
package com.app.youqu.view.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class SearchTopicActivity_ViewBinding implements Unbinder {
  private SearchTopicActivity target;

  @UiThread
  public SearchTopicActivity_ViewBinding(SearchTopicActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTopicActivity_ViewBinding(SearchTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted field
    // description appears in the message.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.listTopic = Utils.findRequiredViewAsType(source, R.id.list_topic, "field 'listTopic'", ListView.class);
    target.rlNodate = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNodate'", RelativeLayout.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicActivity target = this.target;
    // A second unbind fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.edtSearch = null;
    target.listTopic = null;
    target.rlNodate = null;
    target.tvNodate = null;
  }
}
