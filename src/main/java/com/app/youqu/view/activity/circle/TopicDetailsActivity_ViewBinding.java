/*
 * Binds the views of the topic details screen into the fields of TopicDetailsActivity and releases
 * them. The constructor resolves twelve views by id under one root view, casting each view to its
 * field's type, including the custom list, scroll and refresh widgets. unbind then nulls the
 * back-reference and each of those fields, and a second call throws.
 */
package com.app.youqu.view.activity.circle;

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
import com.app.youqu.weight.ObservableScrollView;
import com.app.youqu.weight.XListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Taking the decor view as the root means the activity's content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, makes this throw, and
    // the message names the field.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.listDynamic = Utils.findRequiredViewAsType(source, R.id.list_dynamic, "field 'listDynamic'", XListView.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    // The id biaoti is bound to the field rlBiaoti, so renaming either side must keep the two
    // paired.
    target.rlBiaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'rlBiaoti'", RelativeLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.btnPartake = Utils.findRequiredViewAsType(source, R.id.btn_partake, "field 'btnPartake'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the back-reference before the fields makes a repeated unbind fail fast at the check
    // above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to these views once unbound.
    target.buttonBackward = null;
    target.imgCover = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNum = null;
    target.listDynamic = null;
    target.tvNodate = null;
    target.smartRefreshLayout = null;
    target.scrollView = null;
    target.rlBiaoti = null;
    target.textTitle = null;
    target.btnPartake = null;
  }
}
