/*
 * Binds the views of an EnvironmentcreationActivity layout to that activity's fields, and later
 * clears them. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set when it runs. The two-argument form searches whatever root it
 * is given. unbind nulls the same eleven fields the constructor filled, and it works only once per
 * instance.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnvironmentcreationActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which nulls it so that a second unbind call can be detected.
   */
  private EnvironmentcreationActivity target;

  @UiThread
  public EnvironmentcreationActivity_ViewBinding(EnvironmentcreationActivity target) {
    // Using the decor view as the root means any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvironmentcreationActivity_ViewBinding(EnvironmentcreationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has another type; the
    // quoted string names the field in that error.
    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.buttonBackward, "field 'buttonBackward'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
    target.mBannerRoot = Utils.findRequiredViewAsType(source, R.id.bannerRoot, "field 'mBannerRoot'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.rlNodate = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNodate'", RelativeLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvironmentcreationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the views of its layout.
    target.buttonBackward = null;
    target.mRlSearch = null;
    target.mScrollView = null;
    target.imgNews = null;
    target.slider = null;
    target.customIndicator = null;
    target.mBannerRoot = null;
    target.mListView = null;
    target.rlNodate = null;
    target.tvNodata = null;
    target.smartRefresh = null;
  }
}
