package com.app.youqu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.XGridView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'mTextGroup'", TextView.class);
    target.mRlProfile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'mRlProfile'", RelativeLayout.class);
    target.mGridContent = Utils.findRequiredViewAsType(source, R.id.grid_content, "field 'mGridContent'", GridView.class);
    target.mGridkindergarten = Utils.findRequiredViewAsType(source, R.id.grid_kindergarten, "field 'mGridkindergarten'", XGridView.class);
    target.mGridOther = Utils.findRequiredViewAsType(source, R.id.grid_other, "field 'mGridOther'", GridView.class);
    target.mImgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'mImgNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mTextName = null;
    target.mTextGroup = null;
    target.mRlProfile = null;
    target.mGridContent = null;
    target.mGridkindergarten = null;
    target.mGridOther = null;
    target.mImgNotice = null;
  }
}
