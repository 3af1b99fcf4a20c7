/*
 * Shows a form where the user lists the books they want to buy and fills in contact and delivery
 * details, then sends it as a custom book order. initView fills the contact, phone, kindergarten
 * and address fields from SharedUtils and attaches a CustomBookListPresenter. On submit, onClick
 * checks the required fields one at a time and asks for confirmation. Only after confirmation does
 * it build a parameter map and call saveBookOrder. The presenter's answer comes back through
 * saveBookOrderSuccess. On success that opens a details page at a server-supplied link and closes
 * this form. showLoading and hideLoading use the overlay built in initLoadDialog, so that method
 * must have run before either is called.
 */
package com.app.youqu.view.activity.gardenpurchase;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.CustomBookListBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.contract.CustomBookListContract;
import com.app.youqu.presenter.CustomBookListPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.weight.DialogUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

/**
 * 自定义书单
 */
public class CustomBookListActivity extends BaseMvpActivity<CustomBookListPresenter> implements View.OnClickListener, CustomBookListContract.View {
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.title_more)
    ImageView titleMore;
    @BindView(R.id.text_edit)
    TextView textEdit;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.ll_describe)
    LinearLayout llDescribe;
    @BindView(R.id.tv_kindergartenName)
    TextView tvKindergartenName;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.edt_repairaddress)
    EditText edtRepairaddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Progress overlay for the order request. It stays null until initLoadDialog builds it, and
     * both showLoading and hideLoading dereference it.
     */
    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();

    @Override
    public int getContentViewId() {
        return R.layout.activity_custombooklist;
    }

    @Override
    public void initView() {
        textTitle.setText("自定义书单");
        buttonBackward.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Prefill from SharedUtils under the keys "nickName", "mobile" and "kindergartenName", so
        // the user usually only has to type the book list.
        edtContact.setText(sharedUtils.getShared_info("nickName",this));
        edtPhone.setText(sharedUtils.getShared_info("mobile",this));
        tvKindergartenName.setText(sharedUtils.getShared_info("kindergartenName",this));
        // The address is written only when the stored value is non-empty. A blank stored address
        // therefore leaves the field as it already was.
        if (!TextUtils.isEmpty(sharedUtils.getShared_info("address",this))) {
            edtRepairaddress.setText(sharedUtils.getShared_info("address",this));
        }
        // The presenter is created and attached here. The saveBookOrder call in the confirm
        // callback relies on this having happened.
        mPresenter = new CustomBookListPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initLoadDialog() {
        // The loading animation is started on a standalone ImageView that becomes the overlay's
        // custom view. setCancellable(false) keeps the user from dismissing the overlay while a
        // request is running.
        ImageView loadImageView = new ImageView(this);
        loadImageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) loadImageView.getBackground();
        drawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(loadImageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void showLoading () {
        mSubmitHud.show();
    }

    @Override
    public void hideLoading () {
        mSubmitHud.dismiss();
    }

    @Override
    public void onError (Throwable e){
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.btn_submit:
                // The checks run in a fixed order: book list, phone, contact name, address. Only
                // the first failing field gets a toast. Text is trimmed first, so a field holding
                // "   " counts as empty. For example, if both the book list and the phone are
                // blank, only the book-list message appears.
                if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    ToastUtil.showToast("请列出您想要购买的图书");
                } else if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtil.showToast("请输入联系方式");
                } else if (TextUtils.isEmpty(edtContact.getText().toString().trim())) {
                    ToastUtil.showToast("请输入联系人姓名");
                } else if (TextUtils.isEmpty(edtRepairaddress.getText().toString().trim())) {
                    ToastUtil.showToast("请输入收货地址");
                } else {
                    // Nothing is sent until the user confirms. The request body is built inside
                    // doSomething, so it uses the field contents as they are at that moment.
                    DialogUtils.showConfirmDialog(this, "请确认购买详情及收货信息无误,是否提交", getString(R.string.str_hint), getString(R.string.str_affirm), getString(R.string.str_cancel), new DialogUtils.DoClickListener() {
                        @Override
                        public void doSomething(String id) {
                            // The kindergarten name comes from the read-only TextView filled in
                            // initView. The delivery address is sent under the key "tag". userId
                            // is read from shared storage at submit time rather than typed by the
                            // user.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("detailDesc", edtContent.getText().toString().trim());
                            map.put("yourKindergarten", tvKindergartenName.getText().toString().trim());
                            map.put("linkPhone", edtPhone.getText().toString().trim());
                            map.put("linkMan", edtContact.getText().toString().trim());
                            map.put("userId", sharedUtils.getShared_info("userId",CustomBookListActivity.this));
                            map.put("tag", edtRepairaddress.getText().toString().trim());
                            mPresenter.saveBookOrder(map);
                        }

                        @Override
                        public void finishActivity() {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void saveBookOrderSuccess(CustomBookListBean customBookListBean) {
        // Only a code equal to ErrorCodeBean.SUCCESS counts as success. The returned link is
        // passed under "detailsUrl", and finish() removes the form so going back does not return
        // to a form that was already submitted. Any other code shows the server's message and
        // leaves the form filled for another try.
        if (customBookListBean.getCode() == ErrorCodeBean.SUCCESS) {
            Intent intent = new Intent(this, EnvironmentCaseDetailsActivity.class);
            intent.putExtra("detailsUrl", customBookListBean.getResultObject().getLinkUrl());
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast(customBookListBean.getMessage());
        }
    }
}
