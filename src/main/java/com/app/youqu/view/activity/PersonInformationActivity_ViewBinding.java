/*
 * Connects PersonInformationActivity's annotated view fields to views in its layout, one field for
 * each id, and clears them again. The one-argument constructor searches the activity window's
 * decor view. Each lookup is required: an id missing from the layout, or a view of the wrong type,
 * makes construction fail, and the quoted field name appears in the error. unbind sets every bound
 * field to null and can run only once.
 */
package com.app.youqu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.youqu.R;
import com.app.youqu.weight.TaskDetailsItem;

public class PersonInformationActivity_ViewBinding implements Unbinder {
  private PersonInformationActivity target;

  @UiThread
  public PersonInformationActivity_ViewBinding(PersonInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInformationActivity_ViewBinding(PersonInformationActivity target, View source) {
    this.target = target;

    target.buttonBackward = Utils.findRequiredViewAsType(source, R.id.button_backward, "field 'buttonBackward'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'textEdit'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.itemPost = Utils.findRequiredViewAsType(source, R.id.item_post, "field 'itemPost'", TaskDetailsItem.class);
    target.itemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'itemSex'", TaskDetailsItem.class);
    target.itemEmail = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'itemEmail'", TaskDetailsItem.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TaskDetailsItem.class);
    target.itemIntroduce = Utils.findRequiredViewAsType(source, R.id.item_introduce, "field 'itemIntroduce'", TaskDetailsItem.class);
    target.itemKindergartenName = Utils.findRequiredViewAsType(source, R.id.item_kindergartenName, "field 'itemKindergartenName'", TaskDetailsItem.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    // The hw_introduce id fills tvIntroduce, so the field name and the id name differ here.
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.hw_introduce, "field 'tvIntroduce'", TextView.class);
    target.rlIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_introduce, "field 'rlIntroduce'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInformationActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each bound field to null lets the views be released while the activity object still
    // exists. Any use of these fields after this point would hit null.
    target.buttonBackward = null;
    target.textTitle = null;
    target.textEdit = null;
    target.imgAvatar = null;
    target.itemPost = null;
    target.itemSex = null;
    target.itemEmail = null;
    target.itemAddress = null;
    target.itemIntroduce = null;
    target.itemKindergartenName = null;
    target.rlAvatar = null;
    target.tvIntroduce = null;
    target.rlIntroduce = null;
  }
}
