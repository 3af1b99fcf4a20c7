/*
 * Binds the view fields of a SystemMessageAdapter.ViewHolder. The constructor looks up six views
 * in the row by id and assigns them to the holder, and each lookup throws if the view is absent or
 * has the wrong type. unbind clears the same fields.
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

public class SystemMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.ViewHolder target;

  @UiThread
  public SystemMessageAdapter$ViewHolder_ViewBinding(SystemMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.unreadTip = Utils.findRequiredView(source, R.id.view_unread_tip, "field 'unreadTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageAdapter.ViewHolder target = this.target;
    // Clearing target makes unbind valid only once; a second call throws instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.imgPic = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rl = null;
    target.unreadTip = null;
  }
}
