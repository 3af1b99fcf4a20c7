/*
 * Shows one purchase item whose id and name arrive as intent extras, sets the name as title and
 * asks the presenter for its details on start. Two buttons send the same id with the stored user
 * id to add the item to the garden list or to save it as a collection entry. Each presenter
 * result, whether details, add or collect, is reported only as a toast of the server message.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.AddshopcarBean;
import com.app.youqu.bean.PurchaseDetailsBean;
import com.app.youqu.bean.SaveMyCollectionBean;
import com.app.youqu.contract.GardenPurchaseDetailContract;
import com.app.youqu.presenter.GardenPurchaseDetailsPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public class GardenPurchaseDetailActivity extends BaseMvpActivity<GardenPurchaseDetailsPresenter>
        implements GardenPurchaseDetailContract.View, View.OnClickListener {

    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_addgardenlist)
    Button btnAddgardenlist;
    @BindView(R.id.btn_collection)
    Button btnCollection;
    private KProgressHUD mSubmitHud;
    /**
     * Taken from the "id" extra in initView and sent with every request, so it must be set before
     * any button click.
     */
    private String id;
    private String goodsName;
    private SharedUtils sharedUtils = new SharedUtils();

    @Override
    public int getContentViewId() {
        return R.layout.activity_gardenpurchasedetails;
    }

    @Override
    public void initView() {
        buttonBackward.setOnClickListener(this);
        btnAddgardenlist.setOnClickListener(this);
        btnCollection.setOnClickListener(this);
        Intent intent = getIntent();
        // A missing extra leaves id or name null; nothing here checks for that.
        id = intent.getStringExtra("id");
        goodsName = intent.getStringExtra("name");
        textTitle.setText(goodsName);
        // The presenter is attached before the details request that follows.
        mPresenter = new GardenPurchaseDetailsPresenter();
        mPresenter.attachView(this);

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The user id is read from shared storage at request time, not cached.
        map.put("userId", sharedUtils.getShared_info("userId", this));
        mPresenter.getPurchaseDetails(map);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(GardenPurchaseDetailActivity.this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        // 通过AnimationDrawable获取该背景
        AnimationDrawable drawable_loding = (AnimationDrawable) imageView.getBackground();
        drawable_loding.start();
        // The HUD cannot be cancelled by the user; showLoading and hideLoading depend on it being
        // created here.
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void showLoading() {
        mSubmitHud.show();
    }

    @Override
    public void hideLoading() {
        mSubmitHud.dismiss();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(Throwable e) {
        // Errors only show a toast; the screen stays open.
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onPurchaseDetailsSuccess(PurchaseDetailsBean bean) {
        // Only the response message is used; no detail fields are put on screen.
        ToastUtil.showToast(bean.getMessage());
    }

    @Override
    public void onAddGardenListSuccess(AddshopcarBean bean) {
        ToastUtil.showToast(bean.getMessage());
    }

    @Override
    public void onSaveMyCollectionSuccess(SaveMyCollectionBean bean) {
        ToastUtil.showToast(bean.getMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;

            case R.id.btn_addgardenlist:
                // Each click builds a new parameter map, so repeated clicks send independent
                // requests.
                HashMap<String, Object> mapAddgardenlist = new HashMap<>();
                mapAddgardenlist.put("id", id);
                mapAddgardenlist.put("userId", sharedUtils.getShared_info("userId", this));
                mPresenter.addGardenList(mapAddgardenlist);
                break;

            case R.id.btn_collection:
                HashMap<String, Object> mapCollection = new HashMap<>();
                mapCollection.put("id", id);
                mapCollection.put("userId", sharedUtils.getShared_info("userId", this));
                // The collection request also sends goodsType "ycm".
                mapCollection.put("goodsType", "ycm");
                mPresenter.saveMyCollection(mapCollection);
                break;
        }
    }
}
