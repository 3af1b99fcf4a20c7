/*
 * Shows the kindergarten that an application was sent to, and lets the user revoke the
 * application, return to login, or enter the main screen as an auditing tourist. initView takes
 * the name from the "kindergartenName" extra, or from the stored apply_kindergartenName when the
 * extra is empty, and takes the user id from the "userId" extra. Revoking sends a user id to the
 * presenter; onRvokeSuccess toasts and finishes on a success code. The back button and the back
 * key both call removeALLActivity and then open LoginActivity.
 */
package com.app.youqu.view.activity.register;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.contract.RevokeApplyContract;
import com.app.youqu.presenter.RevokeApplyPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.MainActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

//撤销申请页面
public class RevokeApplyActivity extends BaseMvpActivity<RevokeApplyPresenter> implements
        View.OnClickListener, RevokeApplyContract.View {
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.tv_kindergartenName)
    TextView tvKindergartenName;
    @BindView(R.id.btn_revoke)
    Button btnRevoke;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private SharedUtils sharedUtils = new SharedUtils();
    private KProgressHUD mSubmitHud;
    /**
     * Comes from the "userId" extra and may be null; the revoke click falls back to the stored
     * userId.
     */
    private String userId;

    @Override
    public void initView() {

        buttonBackward.setOnClickListener(this);
        btnRevoke.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        Intent applyIntent = getIntent();
        String kindergartenName = applyIntent.getStringExtra("kindergartenName");
        String apply_kindergartenName;
        // Fallback for launches without the extra, reading the value
        // RegisterOrdinaryMemberActivity saved before starting this screen.
        if (TextUtils.isEmpty(kindergartenName)) {
            apply_kindergartenName = new SharedUtils().getShared_info("apply_kindergartenName", this);

        }else{
            apply_kindergartenName=kindergartenName;
        }
        userId=applyIntent.getStringExtra("userId");
        tvKindergartenName.setText(apply_kindergartenName);
        mPresenter = new RevokeApplyPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initLoadDialog() {
        ImageView loadImage = new ImageView(this);
        loadImage.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadImage.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(loadImage)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))//设置dialog的背景
                .setCancellable(false);
    }

    @Override
    public void onFinish() {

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                // The same as the back key: removeALLActivity runs, then LoginActivity opens.
                removeALLActivity();
                Intent login = new Intent(this, LoginActivity.class);
                startActivity(login);
                break;
            case R.id.btn_revoke:
                HashMap<String, Object> revokeMap = new HashMap<>();
                // The extra wins when present; otherwise the user id stored in SharedUtils is
                // sent.
                revokeMap.put("userId", TextUtils.isEmpty(userId) ? sharedUtils.getShared_info("userId", this) : userId);
                mPresenter.revokeApply(revokeMap);
                break;
            case R.id.btn_login:
                // Like the back path, removeALLActivity runs first, but MainActivity opens instead
                // of LoginActivity.
                removeALLActivity();
                Intent go = new Intent(this, MainActivity.class);
                startActivity(go);
                // Marks the user as a tourist whose application is under review before this screen
                // finishes.
                UserPermissionsUtils.setTouristType("auditing_tourist");
                finish();
                break;
        }
    }

    @Override
    public void onRvokeSuccess(LoginOutBean loginOutBean) {
        // On any other code the message is shown as a toast and the screen stays open.
        if (loginOutBean.getCode() == ErrorCodeBean.SUCCESS) {
            ToastUtil.showToast("撤销申请成功");
            finish();
        } else {
            ToastUtil.showToast(loginOutBean.getMessage());
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over: the default handling in super is skipped, and login opens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeALLActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        // Every key other than back keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_revokeapply;
    }


}
