package com.app.youqu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.XGridView;
import com.app.youqu.weight.XListView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", TextView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rollListView = Utils.findRequiredViewAsType(source, R.id.rollListView, "field 'rollListView'", XListView.class);
    target.optimumListView = Utils.findRequiredViewAsType(source, R.id.optimumListView, "field 'optimumListView'", XGridView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
    target.mBannerRoot = Utils.findRequiredViewAsType(source, R.id.bannerRoot, "field 'mBannerRoot'", RelativeLayout.class);
    target.llYcm = Utils.findRequiredViewAsType(source, R.id.ll_ycm, "field 'llYcm'", LinearLayout.class);
    target.gridYcm = Utils.findRequiredViewAsType(source, R.id.grid_ycm, "field 'gridYcm'", XGridView.class);
    target.llHjcs = Utils.findRequiredViewAsType(source, R.id.ll_hjcs, "field 'llHjcs'", LinearLayout.class);
    target.gridHjcs = Utils.findRequiredViewAsType(source, R.id.grid_hjcs, "field 'gridHjcs'", XGridView.class);
    target.llYfw = Utils.findRequiredViewAsType(source, R.id.ll_yfw, "field 'llYfw'", LinearLayout.class);
    target.gridYfw = Utils.findRequiredViewAsType(source, R.id.grid_yfw, "field 'gridYfw'", XGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.imgNews = null;
    target.banner = null;
    target.rollListView = null;
    target.optimumListView = null;
    target.smartRefreshLayout = null;
    target.slider = null;
    target.customIndicator = null;
    target.mBannerRoot = null;
    target.llYcm = null;
    target.gridYcm = null;
    target.llHjcs = null;
    target.gridHjcs = null;
    target.llYfw = null;
    target.gridYfw = null;
  }
}
