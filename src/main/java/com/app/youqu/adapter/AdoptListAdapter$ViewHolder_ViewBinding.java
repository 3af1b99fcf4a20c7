/*
 * Binds and releases the views of one AdoptListAdapter.ViewHolder. The constructor looks up six
 * child views of the row by id and stores them in the holder's fields, and unbind nulls them
 * again. Construction must come before unbind, and unbind can succeed only once.
 */
package com.app.youqu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;

public class AdoptListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdoptListAdapter.ViewHolder target;

  @UiThread
  public AdoptListAdapter$ViewHolder_ViewBinding(AdoptListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgOption = Utils.findRequiredViewAsType(source, R.id.img_option, "field 'imgOption'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", RelativeLayout.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdoptListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // touching the holder again.
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.imgOption = null;
    target.tvGrade = null;
    target.divider = null;
    target.divider2 = null;
  }
}
