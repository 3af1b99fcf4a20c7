package com.app.youqu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionFragment_ViewBinding implements Unbinder {
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    target.llHavedate = Utils.findRequiredViewAsType(source, R.id.ll_havedate, "field 'llHavedate'", RelativeLayout.class);
    target.imgNodate = Utils.findRequiredViewAsType(source, R.id.img_nodate, "field 'imgNodate'", ImageView.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    target.rlNodate = Utils.findRequiredViewAsType(source, R.id.rl_nodate, "field 'rlNodate'", RelativeLayout.class);
    target.mLlMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'mLlMine'", LinearLayout.class);
    target.mLlGarden = Utils.findRequiredViewAsType(source, R.id.ll_garden, "field 'mLlGarden'", LinearLayout.class);
    target.mTextMine = Utils.findRequiredViewAsType(source, R.id.text_mine, "field 'mTextMine'", TextView.class);
    target.mImageMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'mImageMine'", ImageView.class);
    target.mTextGarden = Utils.findRequiredViewAsType(source, R.id.text_garden, "field 'mTextGarden'", TextView.class);
    target.mImageGarden = Utils.findRequiredViewAsType(source, R.id.img_garden, "field 'mImageGarden'", ImageView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.mListCollection = Utils.findRequiredViewAsType(source, R.id.list_collection, "field 'mListCollection'", ListView.class);
    target.rlBottomDialog = Utils.findRequiredViewAsType(source, R.id.rl_bottom_dialog, "field 'rlBottomDialog'", RelativeLayout.class);
    target.llBottomDialog = Utils.findRequiredViewAsType(source, R.id.ll_bottom_dialog, "field 'llBottomDialog'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnAddgardenList = Utils.findRequiredViewAsType(source, R.id.btn_addgardenlist, "field 'btnAddgardenList'", Button.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHavedate = null;
    target.imgNodate = null;
    target.tvNodate = null;
    target.rlNodate = null;
    target.mLlMine = null;
    target.mLlGarden = null;
    target.mTextMine = null;
    target.mImageMine = null;
    target.mTextGarden = null;
    target.mImageGarden = null;
    target.mTvEdit = null;
    target.tabLayout = null;
    target.mListCollection = null;
    target.rlBottomDialog = null;
    target.llBottomDialog = null;
    target.btnDelete = null;
    target.btnAddgardenList = null;
    target.llSelect = null;
    target.imgSelect = null;
    target.tvSelect = null;
    target.smartRefreshLayout = null;
  }
}
