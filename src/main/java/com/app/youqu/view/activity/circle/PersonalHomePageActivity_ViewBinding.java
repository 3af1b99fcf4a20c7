/*
 * Connects PersonalHomePageActivity's annotated view fields to the views in its layout by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole window,
 * while the two-argument one searches a given root view. Every field is looked up as required, so
 * the layout has to contain each of these ids with a matching view type.
 */
package com.app.youqu.view.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.ObservableScrollView;
import com.app.youqu.weight.XListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalHomePageActivity_ViewBinding implements Unbinder {
    private PersonalHomePageActivity target;

    @UiThread
    public PersonalHomePageActivity_ViewBinding(PersonalHomePageActivity target) {
        // The window's decor view is the root of the activity's view tree, so the title bar,
        // header, scroll view and list are all reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalHomePageActivity_ViewBinding(PersonalHomePageActivity target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType fails with an error naming the field when the id is
        // missing or the view has another type, so a changed layout shows up at bind time rather
        // than as a later null.
        target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.titleMore = Utils.findRequiredViewAsType(source, R.id.title_more, "field 'titleMore'", ImageView.class);
        target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The list is bound as the app's own XListView and the scroll container as
        // ObservableScrollView, so the layout must use those classes for these ids.
        target.listDynamic = Utils.findRequiredViewAsType(source, R.id.list_dynamic, "field 'listDynamic'", XListView.class);
        target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        // The layout id here is biaoti, while the field is rlBiaoti; renaming either side means
        // updating this line.
        target.rlBiaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'rlBiaoti'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalHomePageActivity target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding can't be reused
        // after this point.
        this.target = null;

        // Nulling every field lets the views be released with the activity; the activity must not
        // touch them after unbind.
        target.buttonBackward = null;
        target.imgCover = null;
        target.textTitle = null;
        target.titleMore = null;
        target.textEdit = null;
        target.imgAvatar = null;
        target.tvName = null;
        target.listDynamic = null;
        target.tvNodate = null;
        target.smartRefreshLayout = null;
        target.scrollView = null;
        target.rlBiaoti = null;
    }
}
