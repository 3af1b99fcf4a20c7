/*
 * Lets the user change their password. A tap on the modify button reads the old and new values
 * from two input rows, checks them locally and sends them with the stored userId through
 * ModifyPasswordPresenter. The presenter reports back through onModifySuccess, which closes the
 * screen on a SUCCESS code or shows the server's message otherwise. showLoading and hideLoading
 * call mSubmitHud directly, so initLoadDialog must have built it before a request starts.
 */
package com.app.youqu.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.ModifyPasswordBean;
import com.app.youqu.contract.ModifyPasswordContract;
import com.app.youqu.presenter.ModifyPasswordPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.weight.EditSetUpItem;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.Map;

/*
    修改密码
 */
public class ModifyPasswordActivity extends BaseMvpActivity<ModifyPasswordPresenter> implements ModifyPasswordContract.View, View.OnClickListener {


    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.item_oldPsd)
    EditSetUpItem itemOldPsd;
    @BindView(R.id.item_newPsd)
    EditSetUpItem itemNewPsd;
    @BindView(R.id.btn_modify)
    Button btnModify;
    private SharedUtils sharedUtils = new SharedUtils();
    private KProgressHUD mSubmitHud;

    @Override
    public int getContentViewId() {
        return R.layout.activity_modifypassword;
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
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void initView() {
        mPresenter = new ModifyPasswordPresenter();
        mPresenter.attachView(this);

        textTitle.setText("修改密码");
        btnModify.setOnClickListener(this);
        buttonBackward.setOnClickListener(this);
    }

    @Override
    public void initLoadDialog() {
        // The HUD uses an animated drawable as its custom view. The animation starts here, so it
        // is already running when the HUD is shown. setCancellable(false) keeps the user from
        // dismissing it while a request is pending.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(this).setLabel(getString(R.string.loadingText)).setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite)).setCancellable(false);
    }


    @Override
    public void onModifySuccess(ModifyPasswordBean bean) {
        // Any code other than SUCCESS shows the server's message and keeps the screen open so the
        // input can be corrected.
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            finish();
            ToastUtil.showToast("修改成功");
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity's window once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify:
                // Both values are trimmed, so leading and trailing spaces are neither counted nor
                // sent.
                String oldPsd = itemOldPsd.getEdtContent().getText().toString().trim();
                String newPsd = itemNewPsd.getEdtContent().getText().toString().trim();
                // An empty value in either field stops the request before the length check.
                if (TextUtils.isEmpty(oldPsd) || TextUtils.isEmpty(newPsd)) {
                    ToastUtil.showToast("密码不能为空");
                } else {
                    // Only the trimmed new password is length-checked: 5 characters are rejected
                    // and 6 are accepted. The old password's length is not checked.
                    if (newPsd.length() < 6) {
                        ToastUtil.showToast("新密码必须大于6位数");
                    } else {
                        // The request map uses the keys userId, oldPass and newPass, with userId
                        // taken from stored preferences.
                        Map<String, Object> params = new HashMap<>();
                        params.put("userId", sharedUtils.getShared_info("userId", ModifyPasswordActivity.this));
                        params.put("oldPass", oldPsd);
                        params.put("newPass", newPsd);
                        mPresenter.modifyPsd(params);
                    }
                }
                break;
            case R.id.button_backward:
                finish();
                break;
        }
    }
}
