/*
 * Binds CourseTrainFragment's list, banner slider, scroll view, banner root and page indicator
 * from the given root view, and nulls them on unbind through ButterKnife's Unbinder. The
 * constructor must run on the inflated layout before those fields are used. unbind clears target
 * first, so a second call throws IllegalStateException instead of nulling the fields twice.
 */
package com.app.youqu.view.fragment.gradenservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.XListView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

public class CourseTrainFragment_ViewBinding implements Unbinder {
  private CourseTrainFragment target;

  @UiThread
  public CourseTrainFragment_ViewBinding(CourseTrainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and names the field in its message. The layout must therefore contain every id listed here.
    target.xListview = Utils.findRequiredViewAsType(source, R.id.xListview, "field 'xListview'", XListView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mBannerRoot = Utils.findRequiredViewAsType(source, R.id.bannerRoot, "field 'mBannerRoot'", RelativeLayout.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTrainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListview = null;
    target.slider = null;
    target.mScrollView = null;
    target.mBannerRoot = null;
    target.customIndicator = null;
  }
}
