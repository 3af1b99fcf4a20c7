/*
 * Launch screen that first makes sure the user has accepted the privacy terms, then starts the
 * share and push services, stores a device id and the notification state, and sends three
 * presenter requests. Two callbacks only store values: the request token, and an image domain with
 * its token. The startup-advert answer picks the next screen after a two-second delay: the advert
 * screen if the first advert has a picture URL, otherwise main, login or guide by saved login
 * state. The first request error goes straight to the login screen instead. intentNum and the
 * isFinishing checks keep the error route and the delayed route from both opening a screen, and
 * onFinish drops any pending delayed route.
 */
package com.app.youqu.view.activity;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import anet.channel.util.Utils;

import com.app.youqu.R;
import com.app.youqu.app.YqApplication;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.ReqTokenBean;
import com.app.youqu.bean.StartupAdvertiseBean;
import com.app.youqu.contract.SplashContract;
import com.app.youqu.presenter.SplashPresenter;
import com.app.youqu.utils.GetDeviceid;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.web.WebActivity;
import com.app.youqu.weight.MDialog;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {
    /**
     * Preference key set to true when the user agrees; while it reads false, the privacy dialog is
     * shown on every launch.
     */
    public static final String IS_FIRST_OPEN = "is_first_open";
    private static final String TAG = "SplashActivity";
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Set by GetIntoPage and kept only so onFinish can remove the pending route; null until an
     * advert answer arrives.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Starts at 1 and is raised on the first error, so onError navigates at most once.
     */
    private int intentNum = 1;

    private MDialog mPrivacyDialog;
    @Override
    public int getContentViewId() {
        return R.layout.layout_splash;
    }

    @Override
    public void initView() {
        // A launcher MAIN intent reaching a non-root activity means the app's task already exists,
        // so this instance finishes and the existing task is shown instead of a second splash
        // flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Agreeing saves the flag and continues startup. Disagreeing calls removeALLActivity_ and
        // never reaches startInit, so no service starts and no request is sent.
        mPrivacyDialog = new MDialog.Builder(this)
                .view(R.layout.privecy_dialog_layout)
                .addViewOnclick(R.id.btn_long_content_dialog_i_know, view -> {
                    mPrivacyDialog.dismiss();
                    sharedUtils.saveShared_boolean(IS_FIRST_OPEN, true, this);
                    startInit();
                }).addViewOnclick(R.id.btn_long_content_dialog_disagree, view -> {
                    YqApplication.getInstance().removeALLActivity_();
                }).setText(R.id.tv_long_content_dialog_title, getString(R.string.privcy_policy))
                .setText(R.id.tv_long_content_dialog_content, getString(R.string.privacy_tip)).create();

        // Replaces the plain dialog text with a version that has two tappable, coloured agreement
        // links.
        setText((TextView) mPrivacyDialog.getView(R.id.tv_long_content_dialog_content));
        boolean isFirstOpen = sharedUtils.getShared_boolean(IS_FIRST_OPEN, this);
        if (!isFirstOpen) {
            mPrivacyDialog.show();
        } else {
            startInit();
        }
    }

    /**
     * The spans use fixed character offsets into privacy_tip: 113 to 119 and 120 to 126, end
     * exclusive, so six characters each. They must match where the two agreement titles sit in
     * that string. A string shorter than 126 characters makes setSpan throw.
     */
    private void setText(TextView textView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getText(R.string.privacy_tip));
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("baseUrl", "http://www.app-host.example:8080/dist/yqxy.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        }, 113, 119, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("baseUrl", "http://www.app-host.example:8080/dist/yqysxy.html");
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
            }
        }, 120, 126, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
        // The colour spans cover the same ranges as the click spans, so the tappable text is also
        // the highlighted text.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0EC3BC")), 113, 119, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0EC3BC")), 120, 126, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpans would never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ssb);
    }

    /**
     * Runs only after consent, either now or on an earlier launch. Services start before the
     * presenter requests are sent.
     */
    private void startInit(){
        UMShareAPI.get(YqApplication.getInstance());
        YqApplication.initUMPush();
        PushAgent.getInstance(Utils.context).onAppStart();
        // The stored id is created only once. It comes from GetDeviceid.id, or, when that is
        // empty, from "UUID" followed by a random UUID string, so it is never empty afterwards.
        String simserial=sharedUtils.getShared("simserial",SplashActivity.this);
        if (TextUtils.isEmpty(simserial)){
            String simSerialNumber= GetDeviceid.id(SplashActivity.this);
            if (!TextUtils.isEmpty(simSerialNumber)){
                sharedUtils.saveShared("simserial",simSerialNumber,SplashActivity.this);
            }else {
                UUID uuid = UUID.randomUUID();
                sharedUtils.saveShared("simserial","UUID"+uuid.toString(),SplashActivity.this);
            }
        }
        // Recomputed and saved on every launch, so the stored flag follows the current system
        // setting.
        boolean notice = isNotificationEnabled();
        sharedUtils.saveShared_boolean("notice",notice,SplashActivity.this);
        // The presenter is created here rather than in initView, so no request is sent before the
        // privacy terms are accepted.
        mPresenter = new SplashPresenter();
        mPresenter.attachView(this);
        // Three independent requests. Only startupAdvertise's answer or the first onError leads
        // to navigation.
        mPresenter.getQiniuyunURL();
        mPresenter.startupAdvertise();
        mPresenter.getReqToken();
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

    /**
     * handler is null when no advert answer has arrived yet; then no route is pending.
     */
    @Override
    public void onFinish() {
        if (handler!=null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
        Log.e(TAG, "onError: 123123123" );
        // Up to three requests can fail. intentNum lets only the first error open LoginActivity;
        // later errors only show a toast. A screen already opened by GetIntoPage is not opened
        // over again.
        if (intentNum==1 && !isFinishing()) {
            intentNum++;
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSuccess(ReqTokenBean reqTokenBean) {
        if (ErrorCodeBean.SUCCESS == reqTokenBean.getCode()) {
            SharedUtils sharedUtils = new SharedUtils();
            sharedUtils.saveShared("reqToken",reqTokenBean.getResultObject().getReqToken(),this);
            Log.e(TAG, "onSuccess: reqToken saved" );
        }else {
            ToastUtil.showToast(reqTokenBean.getMessage());
        }
    }

    @Override
    public void onQiuNiuYunURLSuccess(QiniuyunUrlBean qiniuyunUrlBean) {
        if (ErrorCodeBean.SUCCESS==qiniuyunUrlBean.getCode()){
            if (!TextUtils.isEmpty(qiniuyunUrlBean.getResultObject().getImgDomain()) && !TextUtils.isEmpty(qiniuyunUrlBean.getResultObject().getToken())){
                sharedUtils.saveShared_info("qiniuyunURL",qiniuyunUrlBean.getResultObject().getImgDomain(),SplashActivity.this);
                sharedUtils.saveShared_info("qiniuyunToken",qiniuyunUrlBean.getResultObject().getToken(),SplashActivity.this);
            }
        }
    }

    @Override
    public void startupAdvertiseSuccess(StartupAdvertiseBean startupAdvertiseBean) {
        // A non-10000 code shows a toast and routes on as if there were no advert.
        if (startupAdvertiseBean.getCode() == ErrorCodeBean.SUCCESS) {
            // Only the first advert's picture URL decides: a null list, an empty list or an empty
            // URL all lead to type 2.
            if(startupAdvertiseBean.getResultList()==null || startupAdvertiseBean.getResultList().size() ==0){
                GetIntoPage(2);
            }else {
                if (!TextUtils.isEmpty(startupAdvertiseBean.getResultList().get(0).getAdvtPicUrl())) {
                    GetIntoPage(1);
                }else {
                    GetIntoPage(2);
                }
            }
        }else {
            ToastUtil.showToast(startupAdvertiseBean.getMessage());
            GetIntoPage(2);
        }
    }

    /**
     * type 1 opens the advert screen; any other value routes by login state. isLogon is read now,
     * not when the route runs. Example: type 2 with isLogon "Y" opens MainActivity. With isLogon
     * empty and firstEntry 0, it opens GuideActivity; with firstEntry 2, it opens LoginActivity.
     * Each call replaces handler and runnable, so onFinish can remove only the latest route.
     */
    public void GetIntoPage(int type){
        final String isLogon = sharedUtils.getShared_info("isLogon", SplashActivity.this);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // A request error may already have opened LoginActivity and finished this screen.
                if (isFinishing()) return;
                //在这里将判断是否登录，跳转到登录界面还是主界面
                if (type==1){
                    Intent intent = new Intent(SplashActivity.this, StartupAdvertiseActivity.class);
                    startActivity(intent);
                    finish();
                }else if (!TextUtils.isEmpty(isLogon)&&"Y".equals(isLogon)){
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    int firstEntry = sharedUtils.getShared_int("firstEntry", SplashActivity.this);
                    if (firstEntry>=1){
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        // The Handler is created on the main thread, so the route runs there after 2000 ms.
        handler.postDelayed(runnable, 2000);
    }

    @TargetApi(19)
    private boolean isNotificationEnabled() {
        AppOpsManager mAppOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = getApplicationInfo();
        String pkg = getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is read as a static field, so the argument passed to get is
            // ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
