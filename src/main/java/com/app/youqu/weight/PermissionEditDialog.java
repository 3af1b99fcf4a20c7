/*
 * A dialog for editing one member's post and permission switches: see price, place orders, and see
 * orders. onCreate inflates the layout, finds the views and wires the buttons, so every method
 * that touches a view needs the dialog to have been created, meaning shown, first; only setTitle
 * can be called before that. Choosing a post in setPost decides which permission rows are visible
 * and clears all three switches. The confirm button enforces that placing orders also needs price
 * viewing before it reports to the listener.
 */
package com.app.youqu.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.utils.ToastUtil;

public class PermissionEditDialog extends Dialog {
  private String titleStr;
  private TextView permissionDialogTitle;
  private Switch switchPrice;
  private Switch switchPlaceOrder;
  private Switch switchSeeOrder;
  private Button permissionDialogConfirm;
  private TextView permissionDialogPost;
  private LinearLayout llPermission;
  private ImageView ivClose;
  private LinearLayout llPermissionDialogPost;
  private LinearLayout llSeePrice;
  private OnclickListener onclickListener;
  private boolean isShowPostPermission = true;
  private final Context mContext;
  private LinearLayout llPlaceOrder;
  private LinearLayout llSeeOrder;
  private int messageColor = 0;

  public PermissionEditDialog(Context context) {
    super(context, R.style.MyDialog);
    mContext = context;
  }

  public void setOnclickListener(OnclickListener onclickListener) {
    this.onclickListener = onclickListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Touches outside the dialog do not close it, but the back key still cancels it because
    // cancelable is not changed here.
    setContentView(R.layout.permission_dialog_layout);
    setCanceledOnTouchOutside(false);
    initView();
    initData();

  }

  /**
   * 初始化数据
   */
  private void initData() {
    if (titleStr != null)
      permissionDialogTitle.setText(titleStr);
    permissionDialogConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (isPlaceOrder()&&!isSeePrice()){
          ToastUtil.showToast("请为可直接下单的用户开通查看价格权限");
          return;
        }
        if (onclickListener != null)
          onclickListener.onConfirm();
      }
    });
    llPermissionDialogPost.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (onclickListener != null)
          onclickListener.onPostClick();
      }
    });

    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Close dismisses the dialog before telling the listener. Confirm and post clicks only
        // tell the listener and leave the dialog open.
        dismiss();
        if (onclickListener != null)
          onclickListener.onClose();
      }
    });
  }

  private void initView() {
    permissionDialogTitle = findViewById(R.id.permission_dialog_title);
    llPermissionDialogPost = findViewById(R.id.ll_permission_dialog_post);
    permissionDialogPost = findViewById(R.id.permission_dialog_post);
    switchPrice = findViewById(R.id.switch_price);
    switchPlaceOrder = findViewById(R.id.switch_place_order);
    switchSeeOrder = findViewById(R.id.switch_see_order);
    llPermission = findViewById(R.id.ll_permission);
    ivClose = findViewById(R.id.iv_permission_dialog_close);
    permissionDialogConfirm = findViewById(R.id.permission_dialog_confirm);
    llSeePrice = findViewById(R.id.ll_see_price);
    llPlaceOrder = findViewById(R.id.ll_hold_order);
    llSeeOrder = findViewById(R.id.ll_see_order);
    // Turning on ordering also turns on price viewing, but turning ordering off leaves price
    // viewing as it was.
    switchPlaceOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
          switchPrice.setChecked(true);
      }
    });
  }

  /**
   * Only stores the title; initData copies it into the view during onCreate, which is why this can
   * be called before show().
   */
  public void setTitle(String title) {
    this.titleStr = title;
  }

  /**
   * Only the roles "主任" and "教师" show the permission block. "主任" shows the price and ordering
   * rows, "教师" shows only the price row, and any other value hides the whole block. The see-order
   * row's visibility is never changed here.
   */
  public void setPost(String role) {
    permissionDialogPost.setText(role);
    if (isShowPostPermission) {
      if ("主任".equals(role)) {
        llPermission.setVisibility(View.VISIBLE);
        llSeePrice.setVisibility(View.VISIBLE);
        llPlaceOrder.setVisibility(View.VISIBLE);
      } else if ("教师".equals(role)) {
        llPermission.setVisibility(View.VISIBLE);
        llSeePrice.setVisibility(View.VISIBLE);
        llPlaceOrder.setVisibility(View.GONE);
      } else {
        llPermission.setVisibility(View.GONE);
      }

      // Every switch is cleared whenever the post changes, so setIsSeePrice, setIsPlaceOrder and
      // setIsSeeOrder must be called after setPost or their values are lost. When
      // showPostPermission is false, only the post text is updated and the switches keep their
      // state.
      switchPlaceOrder.setChecked(false);
      switchPrice.setChecked(false);
      switchSeeOrder.setChecked(false);
    }
  }


  public void setIsSeePrice(boolean isSeePrice) {
    switchPrice.setChecked(isSeePrice);
  }

  public void setIsSeeOrder(boolean isSeeOrder) {
    switchSeeOrder.setChecked(isSeeOrder);
  }

  /**
   * 设置是否可代下单
   */
  public void setIsPlaceOrder(boolean isPlaceOrder) {
    switchPlaceOrder.setChecked(isPlaceOrder);
  }

  /**
   * 是否显示职位权限（可查看价格，可代下单）
   */
  public void setShowPostPermission(boolean showPostPermission) {
    // Checked only by setPost, so it must be set before setPost is called to have any effect.
    isShowPostPermission = showPostPermission;
  }

  public boolean isPlaceOrder() {
    return switchPlaceOrder.isChecked();
  }

  public boolean isSeePrice() {
    return switchPrice.isChecked();
  }

  public boolean isLookOrder() {
    return switchSeeOrder.isChecked();
  }

  public String getPost() {
    return permissionDialogPost.getText().toString();
  }

  public interface OnclickListener {
    /**
     * 点击关闭
     */
    void onClose();

    /**
     * 点击确定
     */
    void onConfirm();

    /**
     * 点击选择职位
     */
    void onPostClick();
  }


}
