/*
 * Shows the order confirmation screen: it sets the title, makes the back arrow close the screen,
 * and creates the presenter and attaches this activity as its view. A progress dialog that the
 * user cannot cancel is built in initLoadDialog and is then shown and dismissed on request. Errors
 * are reported as toasts.
 */
package com.app.youqu.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ConfirmOrderBean;
import com.app.youqu.bean.OrderDetailBean;
import com.app.youqu.contract.OrdersConfrimContract;
import com.app.youqu.presenter.OrdersConfrimPresenter;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.weight.XListView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public class OrdersConfrimActivity extends BaseMvpActivity<OrdersConfrimPresenter> implements View.OnClickListener, OrdersConfrimContract.View {
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.list_orderconfirm)
    XListView listOrderConfirm;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private KProgressHUD mSubmitHud;
    private HashMap<String,Object> map=new HashMap<>();
    @Override
    public void initView() {
        textTitle.setText("订单确认");
        buttonBackward.setOnClickListener(this);
        mPresenter=new OrdersConfrimPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initLoadDialog() {
        // Builds the animated loading image. The animation is started once here, and the dialog
        // keeps this view for every later show.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) imageView.getBackground();
        mAnimationDrawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void showLoading() {
        // mSubmitHud is set only in initLoadDialog, so that method must run before the first
        // showLoading or hideLoading call.
        mSubmitHud.show();
    }

    @Override
    public void hideLoading() {
        mSubmitHud.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so any other id matches no case
        // and nothing happens.
        switch (v.getId()){
            case  R.id.button_backward:
                finish();
                break;
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ordersconfrim;
    }

    @Override
    public void onOrderConfirmDetailSuccess(OrderDetailBean mBean) {

    }

    @Override
    public void onConfirmOrderSuccess(ConfirmOrderBean mBean) {

    }
}
