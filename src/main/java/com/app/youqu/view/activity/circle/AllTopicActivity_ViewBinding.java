/*
 * Connects AllTopicActivity's annotated view fields to the views in its layout by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window, while
 * the two-argument one searches a given root view.
 */
package com.app.youqu.view.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllTopicActivity_ViewBinding implements Unbinder {
    private AllTopicActivity target;

    @UiThread
    public AllTopicActivity_ViewBinding(AllTopicActivity target) {
        // The window's decor view is the root of the activity's whole view tree, so every id in
        // its layout can be found from there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllTopicActivity_ViewBinding(AllTopicActivity target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType fails with an error naming the field when the id is
        // missing or the view has another type, so a layout change shows up here at bind time.
        target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.listTopic = Utils.findRequiredViewAsType(source, R.id.list_topic, "field 'listTopic'", ListView.class);
        target.rlNodate = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNodate'", RelativeLayout.class);
        target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllTopicActivity target = this.target;
        // A second unbind call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first leaves this binding unusable even if a later assignment
        // throws.
        this.target = null;

        target.buttonBackward = null;
        target.textTitle = null;
        target.smartRefreshLayout = null;
        target.listTopic = null;
        target.rlNodate = null;
        target.tvNodate = null;
    }
}
