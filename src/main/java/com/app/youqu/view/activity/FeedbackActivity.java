/*
 * Collects a feedback text and sends it through FeedbackPresenter. initView sets the title,
 * attaches the presenter, and routes back and submit clicks to onClick. Submitting checks that the
 * trimmed text is not empty, builds a request map and calls feedBack. onFeedBackSuccess thanks the
 * user and closes the screen only when the response code equals ErrorCodeBean.SUCCESS.
 */
package com.app.youqu.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.FeedbackBean;
import com.app.youqu.contract.FeedbackContract;
import com.app.youqu.presenter.FeedbackPresenter;
import com.app.youqu.utils.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

/**
 * 文件描述：意见反馈
 */

public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract.View,View.OnClickListener{

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.buttonBackward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    /**
     * Created in initLoadDialog; showLoading and hideLoading use it without a null check.
     */
    private KProgressHUD mSubmitHud;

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
        // The screen stays open after an error, so the typed text is kept and can be sent again.
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void initView() {
        textTitle.setText("意见反馈");
        mPresenter = new FeedbackPresenter();
        mPresenter.attachView(this);
        buttonBackward.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }


    @Override
    public void initLoadDialog() {
        // 加载中设置
        ImageView loadingImg = new ImageView(this);
        loadingImg.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) loadingImg.getBackground();
        drawable.start();
        // The dialog is not cancellable, so it stays on screen until hideLoading dismisses it.
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(loadingImg)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }


    @Override
    public void onFeedBackSuccess(FeedbackBean feedbackBean) {
        // Any other code shows nothing, and the screen stays open.
        if (ErrorCodeBean.SUCCESS == feedbackBean.getCode()) {
            ToastUtil.showToast("感谢您的关注与支持，我们会认真处理您的反馈，为您提供更好的服务！");
            finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.buttonBackward:
                finish();
                break;
            case R.id.btn_submit:
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                String content=mEdtContent.getText().toString().trim();

                if(!TextUtils.isEmpty(content)){
                    HashMap<String,Object> hashMap=new HashMap<>();
                    // content is the only value taken from the user; title, contact and remark are
                    // fixed values sent with every request.
                    hashMap.put("title","标题");
                    hashMap.put("content",content);
                    hashMap.put("contact","13000000000");
                    hashMap.put("remark","备注");

                    mPresenter.feedBack(hashMap);
                }else {
                    ToastUtil.showToast("亲,反馈信息不能是空的哦!");
                }
                break;
        }
    }
}
