/*
 * Shows a web page in a WebView and lets the page's JavaScript call into the app. The page address
 * comes from the launching intent. initView reads the extras into fields, hides the bound view
 * when isImmerse is Y, and then calls initWebView. initWebView configures the settings, chooses
 * and loads the URL, keeps same-host links in the WebView while handing other hosts to the system,
 * drives the progress bar, and registers an H5Interface as androidApp. Permission results are
 * forwarded to that same H5Interface. showLoading and hideLoading use the HUD built in
 * initLoadDialog, so that must run first.
 */
package com.app.youqu.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.EnvironmentcreationDetailsBean;
import com.app.youqu.contract.EnvironmentCaseDetailsContract;
import com.app.youqu.h5interactive.H5Interface;
import com.app.youqu.presenter.EnvironmentCaseDetailsPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public class EnvironmentCaseDetailsActivity extends BaseMvpActivity<EnvironmentCaseDetailsPresenter> implements EnvironmentCaseDetailsContract.View,View.OnClickListener {
    private final static String TAG = "EnvironmentCaseDetailsA";
    @BindView(R.id.buttonBackward)
    ImageView buttonBackward;

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_havedate)
    LinearLayout llHaveDate;
    @BindView(R.id.ll_nohave)
    LinearLayout llNohave;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.view)
    View view;
    /**
     * detailsUrl is rewritten in initWebView to carry the version parameter, and the rewritten
     * value is later the reference host for link filtering; html only switches on zoom settings.
     */
    private String detailsUrl,html;
    private HashMap<String, Object> map = new HashMap<>();
    private String type, title, courseImg;
    /**
     * When detailsUrl is empty, baseUrl and id are joined with the user id to form the page
     * address; ctype and ordersType appear only in a log message.
     */
    private String baseUrl, id, ctype,ordersType;
    private H5Interface h5Interface;
    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();
    private boolean isSuccess = false,isError = false;
    @Override
    public int getContentViewId() {
        return R.layout.activity_environmentdetailscase;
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
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        detailsUrl = intent.getStringExtra("detailsUrl");
        title = intent.getStringExtra("title");
        courseImg = intent.getStringExtra("courseImg");
        baseUrl = intent.getStringExtra("baseUrl");
        id = intent.getStringExtra("id");
        ctype = intent.getStringExtra("ctype");
        ordersType = intent.getStringExtra("ordersType");
        html = intent.getStringExtra("html");
        String isImmerse = intent.getStringExtra("isImmerse");
        // Only the exact value Y hides the view; a missing or other value leaves it visible, and
        // the isEmpty check keeps equals from running on null.
        if (!TextUtils.isEmpty(isImmerse)) {
            if (isImmerse.equals("Y")) {
                view.setVisibility(View.GONE);
            }
        }
        // Must run after the extras are read, because initWebView uses title, courseImg,
        // detailsUrl, baseUrl and id.
        initWebView();
        buttonBackward.setOnClickListener(this);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        // The frame animation is started before the image goes to the HUD, and
        // setCancellable(false) means only hideLoading can dismiss it, not the back key.
        drawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))//显示文本
                .setCustomView(imageView)//设置自定义加载图标
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))//设置背景色
                .setCancellable(false);//设置是否可以通过后退取消

    }

    @Override
    public void onDetailsSuccess(EnvironmentcreationDetailsBean environmentcreationDetailsBean) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buttonBackward:
                finish();
                break;
        }
    }

    /**
     * Downloads are not handled in the app: each download URL becomes an ACTION_VIEW intent so
     * another app opens it.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.getUserAgentString();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式

        // Passing true also removes disk-cached files, so each opening of the screen fetches the
        // page fresh.
        mWebView.clearCache(true);
        settings.setBlockNetworkImage(false);
        // setMixedContentMode and its constants exist only from API 21, hence the check;
        // compatibility mode lets an HTTPS page load some HTTP resources such as images.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The interface gets the title and image before it is registered as androidApp below, and
        // this same instance later receives permission results.
        h5Interface = new H5Interface(this,mWebView);
        h5Interface.setTitle(title);
        h5Interface.setImgUrl(courseImg);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        try {
            if (!TextUtils.isEmpty(detailsUrl)) {//添加版本号
                if (detailsUrl.contains("?")) {
                    detailsUrl = detailsUrl+"&version=1";
                }else {
                    detailsUrl = detailsUrl+"?version=1";
                }
                Log.e(TAG, "initView: "+detailsUrl );
                mWebView.loadUrl(detailsUrl);
                // Zoom and single-column layout are enabled only when the html extra is non-empty,
                // and only in this detailsUrl branch.
                if (!TextUtils.isEmpty(html)) {
                    settings.setSupportZoom(true); // 设置可以支持缩放
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    settings.setBuiltInZoomControls(true);
                }
            } else if (!TextUtils.isEmpty(type)) {
                mWebView.loadUrl(baseUrl+id +"/"+ UserPermissionsUtils.getUserId(this)+"?version=1");
                Log.e(TAG, "initWebView: "+ baseUrl+id + "/" + UserPermissionsUtils.getUserId(this)+"/"+ctype+"/"+ordersType);
            }else {
                mWebView.loadUrl(baseUrl+id +"/"+ UserPermissionsUtils.getUserId(this)+"?version=1");
                Log.e(TAG, "initWebView: "+ baseUrl+id + "/" + UserPermissionsUtils.getUserId(this));
            }
            mWebView.setWebViewClient(new WebViewClient() {


                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    // The error callbacks only log, tagged 1, 2 and 3 to tell them apart, and keep
                    // the default handling.
                    Log.e(TAG, "onReceivedError: "+2 );
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    Log.e(TAG, "onReceivedError: "+3 );
                    // The default WebViewClient handling cancels the load on an SSL error.
                    super.onReceivedSslError(view, handler, error);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //站外链接交给系统打开，不在带androidApp接口的页面里加载
                    if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(TextUtils.isEmpty(detailsUrl) ? baseUrl : detailsUrl).getHost())) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            //没有能打开它的应用时留在本页
                        }
                        // Returning true stops the WebView from loading the link itself, even when
                        // no app could open it.
                        return true;
                    }
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.e(TAG, "onReceivedError: "+ 1);
                }
                ;

                @Override
                public void onPageFinished(WebView view, String url) {
                }

            });
        } catch (Exception e) {
            Log.e(TAG, "initWebView: "+e.getMessage() );
        }

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Any value below 100 shows the bar again with that value, so each new navigation
                // makes it reappear.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {

                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.e(TAG, "onReceivedTitle: "+title );
            }

        });

        // Page script reaches the H5Interface through the global name androidApp, which must match
        // what the page calls.
        mWebView.addJavascriptInterface(h5Interface, "androidApp");
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // The H5Interface handles the result before the base class; any exception, such as
            // h5Interface still being null, is printed instead of crashing the screen.
            h5Interface.onRequestPermissionsResult(requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
