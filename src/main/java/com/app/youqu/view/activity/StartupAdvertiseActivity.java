/*
 * Shows the startup advert with a five-second skip countdown, then routes on by saved login state.
 * initView sends the advert request and starts the timer together, so the countdown routes on
 * whether or not the advert ever loads. Three paths route: the end of the countdown, the skip
 * button, and a tap on an advert that has a link. Each path reads isLogon and firstEntry and opens
 * the main, login or guide screen. The skip and tap paths cancel the timer first, and onFinish
 * cancels it as well.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.StartupAdvertiseBean;
import com.app.youqu.contract.StartupAdvertiseContract;
import com.app.youqu.presenter.StartupAdvertisePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.bumptech.glide.Glide;

public class StartupAdvertiseActivity extends BaseMvpActivity<StartupAdvertisePresenter> implements StartupAdvertiseContract.View, View.OnClickListener {

    @BindView(R.id.iv_ad)
    ImageView mIvAd;//广告
    @BindView(R.id.start_skip_count_down)
    TextView mStartSkipCountDown;//跳过按钮
    /**
     * Shared by all three routing paths; cancelling it is what stops the countdown from routing
     * again.
     */
    private MyCountDownTimer mCountDownTimer;//倒计时
    private SharedUtils sharedUtils = new SharedUtils();
    @Override
    public int getContentViewId() {
        return R.layout.activity_startupadvertise;
    }

    @Override
    public void initView() {
        mStartSkipCountDown.setOnClickListener(this);
        mPresenter = new StartupAdvertisePresenter();
        mPresenter.attachView(StartupAdvertiseActivity.this);
        mPresenter.startupAdvertise();
        // Shown before the first tick updates the label.
        mStartSkipCountDown.setText("5s");
        // 5000 ms in total with a tick every 1000 ms, so the label counts down once a second.
        mCountDownTimer = new MyCountDownTimer(5000, 1000);
        mCountDownTimer.start();
    }

    @Override
    public void initLoadDialog() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onFinish() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only a toast; the running countdown still routes on.
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void startupAdvertiseSuccess(final StartupAdvertiseBean bean) {
        // An empty list shows no advert; the countdown still routes on.
        if (bean.getCode()==ErrorCodeBean.SUCCESS && bean.getResultList()!=null && bean.getResultList().size()>0) {
            // Only the first advert is shown, and its picture URL is passed to Glide as received.
            Glide.with(this).load(bean.getResultList().get(0).getAdvtPicUrl()).into(mIvAd);
            mIvAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing unless the item has a link URL; one that routes stops the
                    // countdown as skip does.
                    if (!TextUtils.isEmpty(bean.getResultList().get(0).getAdvtHrefUrl())){
                        mCountDownTimer.cancel();
                        String isLogon = sharedUtils.getShared_info("isLogon", StartupAdvertiseActivity.this);
                        if (!TextUtils.isEmpty(isLogon)&&"Y".equals(isLogon)){
                            Intent intent = new Intent(StartupAdvertiseActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }else {
                            int firstEntry = sharedUtils.getShared_int("firstEntry", StartupAdvertiseActivity.this);
                            if (firstEntry>=1){
                                Intent intent = new Intent(StartupAdvertiseActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                Intent intent = new Intent(StartupAdvertiseActivity.this, GuideActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        // After the routed screen has started, the advert's link URL is also
                        // opened with a generic VIEW intent.
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(bean.getResultList().get(0).getAdvtHrefUrl()));
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The skip button applies the same routing as the end of the countdown, which it stops
        // so that the countdown cannot route a second time.
        if (view.getId()==R.id.start_skip_count_down){
            mCountDownTimer.cancel();
            String isLogon = sharedUtils.getShared_info("isLogon", StartupAdvertiseActivity.this);
            if (!TextUtils.isEmpty(isLogon)&&"Y".equals(isLogon)){
                Intent intent = new Intent(StartupAdvertiseActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }else {
                int firstEntry = sharedUtils.getShared_int("firstEntry", StartupAdvertiseActivity.this);
                if (firstEntry>=1){
                    Intent intent = new Intent(StartupAdvertiseActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(StartupAdvertiseActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * 倒计时
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * The timer fires onTick with the time left and onFinish once when the total runs out,
         * unless cancel is called first.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            String isLogon = sharedUtils.getShared_info("isLogon", StartupAdvertiseActivity.this);
            if (!TextUtils.isEmpty(isLogon)&&"Y".equals(isLogon)){
                Intent intent = new Intent(StartupAdvertiseActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }else {
                int firstEntry = sharedUtils.getShared_int("firstEntry", StartupAdvertiseActivity.this);
                if (firstEntry>=1){
                    Intent intent = new Intent(StartupAdvertiseActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(StartupAdvertiseActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 3999 ms left shows "3s".
            mStartSkipCountDown.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
