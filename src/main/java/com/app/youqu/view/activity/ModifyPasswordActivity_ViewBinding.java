/*
 * Binds the five view fields of ModifyPasswordActivity from a view tree, the two password rows as
 * the custom EditSetUpItem type, and nulls them on unbind. The one-argument constructor uses the
 * window's decor view, so the layout must already be set. Each lookup throws at bind time when an
 * id is missing or its view is not the expected class, rather than leaving a field null for
 * onClick to use later.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.EditSetUpItem;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.itemOldPsd = Utils.findRequiredViewAsType(source, R.id.item_oldPsd, "field 'itemOldPsd'", EditSetUpItem.class);
    target.itemNewPsd = Utils.findRequiredViewAsType(source, R.id.item_newPsd, "field 'itemNewPsd'", EditSetUpItem.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btnModify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Because target is nulled first, only the first unbind clears the fields; any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBackward = null;
    target.textTitle = null;
    target.itemOldPsd = null;
    target.itemNewPsd = null;
    target.btnModify = null;
  }
}
