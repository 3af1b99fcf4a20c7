/*
 * Hosts the bottom-tab screen: a RadioGroup picks which of six lazily built fragments is shown in
 * one container, using a hide-all transaction followed by an add-or-show transaction, and EventBus
 * posts can switch tabs from elsewhere. On start it attaches a presenter and asks it for version
 * info. When the answer arrives it may probe the download URL on a worker thread before showing an
 * upgrade dialog back on the UI thread. An applyType check runs on load and again on restart; its
 * cancel button logs out through the same presenter, whose result lands in onLoginOutSuccess. The
 * class also steps a three-part overlay mask, handles a double-back exit and owns a push receiver
 * registered in initView and released in onDestroy.
 */
package com.app.youqu.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.bean.VersionInfoBean;
import com.app.youqu.contract.MainContract;
import com.app.youqu.event.MainSwitchEventBean;
import com.app.youqu.presenter.MainPresenter;
import com.app.youqu.receiver.PushReceiver;
import com.app.youqu.utils.AppUtils;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.fragment.CircleFragment;
import com.app.youqu.view.fragment.CollectionFragment;
import com.app.youqu.view.fragment.HomeFragment;
import com.app.youqu.view.fragment.MineFragment;
import com.app.youqu.view.fragment.OrderFragment;
import com.app.youqu.view.fragment.ResourcebankFragment;
import com.app.youqu.weight.ForceTipsDialog;
import com.app.youqu.weight.VersionUploadDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 主页面
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, View.OnClickListener {
    private static final String TAG = "MainActivity";
    @BindView(R.id.fgt_contain)
    FrameLayout fgtContain;
    @BindView(R.id.radio_home)
    RadioButton radioHome;
    @BindView(R.id.radio_mine)
    RadioButton radioMine;
    @BindView(R.id.radio_collection)
    RadioButton radioCollection;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.radio_circle)
    RadioButton radioCircle;
    @BindView(R.id.rl_mask_tab)
    RelativeLayout rlMaskTab;
    @BindView(R.id.rl_mask_release)
    RelativeLayout rlMaskRelease;
    @BindView(R.id.ll_mask_topic)
    LinearLayout llMaskTopic;
    private FragmentManager fm;
    private HomeFragment homeFragment;
    private ResourcebankFragment resourcebankFragment;
    private OrderFragment orderFragment;
    private MineFragment mineFragment;
    private CircleFragment circleFragment;
    private CollectionFragment collectionFragment;
    /**
     * Tab request from the launching intent; it stays null or empty on a normal launch. It also
     * decides the back-key behaviour and whether the circle fragment gets personal arguments.
     */
    private String type;
    /**
     * True during the 2000 ms after the first back press; mHandler clears it.
     */
    private boolean isExit;
    /**
     * Request body for the version check; it holds only ctype=android.
     */
    private HashMap<String, Object> versitionMap = new HashMap<>();
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Kept as a field so its own click handlers and onLoginOutSuccess can dismiss it.
     */
    ForceTipsDialog forceTipsDialog;
    private PushReceiver pushReceiver;
    /**
     * Last tab a tourist may see, home or circle; a blocked tap on collection or mine re-checks
     * it. It starts at home because a normal launch shows home.
     */
    private int preCheckRbId = R.id.radio_home;


    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onFinish; switchTab receives MainSwitchEventBean
        // posts in between.
        EventBus.getDefault().register(this);
        defineRadio();
        // fm must be set before any switchFragment call below, and rgClick must install its
        // listener before the setChecked calls so they reach it.
        fm = getSupportFragmentManager();
        rgClick();
        //检测版本升级
        mPresenter = new MainPresenter();
        // Attached before the request so the presenter has a view to deliver
        // updateVersitionSuccess to.
        mPresenter.attachView(this);
        versitionMap.put("ctype", "android");
        mPresenter.updateVersition(versitionMap);
        // An extra "type" means the page was opened for one tab. "circle" opens tabCircle (the
        // user's own posts). A non-empty value other than these two switches to no tab at all.
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals("collection", type)) {
                // Because the listener is already set, this fires it, so the collection tourist
                // check and its own switch run before the explicit switch on the next line.
                radioCollection.setChecked(true);
                switchFragment("tabCollection");
            } else if (TextUtils.equals("circle", type)) {
                // The listener maps radio_circle to tabResource, so that fragment is added first;
                // the next call hides it and leaves tabCircle shown.
                radioCircle.setChecked(true);
                switchFragment("tabCircle");
            }
        } else {
            switchFragment("tabHome");
        }
        rlMaskTab.setOnClickListener(this);
        llMaskTopic.setOnClickListener(this);
        rlMaskRelease.setOnClickListener(this);
        pushReceiver = new PushReceiver();
        pushReceiver.register(this, pushReceiver);
    }

    @Override
    public void onFinish() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initLoadDialog() {
        //岗位检测
        checkPost();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //岗位检测
        checkPost();
    }

    private void checkPost() {
        // Tourists never get the dialog.
        if (UserPermissionsUtils.isTouristMode()) return;
        // This runs on load and again in onRestart, so coming back from the edit screen with
        // applyType still invalid builds the dialog again.
        if (UserPermissionsUtils.applyTypeInvalid(this)) {
            forceTipsDialog = new ForceTipsDialog(this)
                    .Builder()
                    .setTitle("提示")
                    .setContent("您还未选择职位，请选择后继续")
                    .setBtnContent("去设置")
                    .setOnUpgradeClickListener(new ForceTipsDialog.OnUpgradeClickListener() {
                        @Override
                        public void OnUpgradeClick() {
                            forceTipsDialog.dismiss();
                            Intent intent = new Intent(MainActivity.this, EditPersonInformationActivity.class);
                            intent.putExtra("editType", 1);
                            intent.putExtra("content",sharedUtils.getShared_info("applyType", MainActivity.this));
                            startActivity(intent);
                        }

                        @Override
                        public void OnCancelClick() {
                            // Cancel logs the user out; the server's answer goes to
                            // onLoginOutSuccess, which dismisses this dialog on success.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("userId", sharedUtils.getShared_info("userId", MainActivity.this));
                            mPresenter.logout(map);
                        }
                    });
        }
    }


    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }

    private void rgClick() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each id matches at most one branch. Home and circle record themselves in
                // preCheckRbId, but collection and mine do not, so a blocked tourist falls back to
                // the last home or circle tab. Example: on home, a tourist taps mine,
                // checkTouristMode is true, and rg.check(radio_home) fires this listener again,
                // which shows tabHome.
                if (checkedId == R.id.radio_home) {
                    preCheckRbId = checkedId;
                    switchFragment("tabHome");
                }
                if (checkedId == R.id.radio_collection) {
                    if (UserPermissionsUtils.checkTouristMode(MainActivity.this)) {
                        rg.check(preCheckRbId);
                        return;
                    }
                    switchFragment("tabCollection");
                }
                // The circle button shows the tabResource fragment, not tabCircle.
                if (checkedId == R.id.radio_circle) {
                    preCheckRbId = checkedId;
                    switchFragment("tabResource");
                }
                if (checkedId == R.id.radio_mine) {
                    if (UserPermissionsUtils.checkTouristMode(MainActivity.this)) {
                        rg.check(preCheckRbId);
                        return;
                    }
                    switchFragment("tabMine");
                }
            }
        });
    }

    /**
     * Each switch makes two commits. resetFragmnent hides every built fragment in its own
     * transaction, then this one either adds the fragment on first use, tagged with tabTag, or
     * shows the existing one. The field is filled before add, so later calls take the show branch.
     * An unknown tag leaves every fragment hidden and this transaction uncommitted.
     */
    private void switchFragment(String tabTag) {//创建或切换Fragment
        resetFragmnent();
        FragmentTransaction transaction = fm.beginTransaction();
        if ("tabHome".equals(tabTag)) {//创建或切换到“首页”

            if (homeFragment == null) {
                homeFragment = createHome();
                transaction.add(R.id.fgt_contain, homeFragment, "tabHome");
            } else {
                transaction.show(homeFragment);
            }
            transaction.commit();
        }
        if ("tabCollection".equals(tabTag)) {//创建或切换到“收藏”

            if (collectionFragment == null) {
                collectionFragment = createCollection();
                transaction.add(R.id.fgt_contain, collectionFragment, "tabCollection");
            } else {
                transaction.show(collectionFragment);
            }
            transaction.commit();

        }
        if ("tabResource".equals(tabTag)) {//创建或切换到“资源库”

            if (resourcebankFragment == null) {
                resourcebankFragment = createResourcebank();
                transaction.add(R.id.fgt_contain, resourcebankFragment, "tabResource");
            } else {
                transaction.show(resourcebankFragment);
            }
            transaction.commit();
        }
        if ("tabOrder".equals(tabTag)) {//创建或切换到“订单”

            if (orderFragment == null) {
                orderFragment = createOrder();
                transaction.add(R.id.fgt_contain, orderFragment, "tabOrder");
            } else {
                transaction.show(orderFragment);
            }
            transaction.commit();
        }
        if ("tabCircle".equals(tabTag)) {//创建或切换到“圈子”

            if (circleFragment == null) {
                circleFragment = createCircle();
                transaction.add(R.id.fgt_contain, circleFragment, "tabCircle");
            } else {
                transaction.show(circleFragment);
            }
            transaction.commit();
        }
        if ("tabMine".equals(tabTag)) {//创建或切换到“我的”

            if (mineFragment == null) {
                mineFragment = createMine();
                transaction.add(R.id.fgt_contain, mineFragment, "tabMine");
            } else {
                transaction.show(mineFragment);
            }
            transaction.commit();
        }

    }


    /**
     * 重置fragment状态,隐藏所有已创建的Fragment。
     */
    private void resetFragmnent() {
        // The null checks skip tabs that were never opened.
        FragmentTransaction transaction = fm.beginTransaction();
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (collectionFragment != null) {
            transaction.hide(collectionFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (circleFragment != null) {
            transaction.hide(circleFragment);
        }
        if (resourcebankFragment != null) {
            transaction.hide(resourcebankFragment);
        }

        transaction.commit();
    }

    /**
     * Lazy creation: switchFragment calls these only when the field is null, so each fragment is
     * built once per activity instance.
     */
    HomeFragment createHome() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        return homeFragment;
    }

    CollectionFragment createCollection() {
        if (collectionFragment == null) {
            collectionFragment = new CollectionFragment();
        }
        return collectionFragment;
    }

    ResourcebankFragment createResourcebank() {
        if (resourcebankFragment == null) {
            resourcebankFragment = new ResourcebankFragment();
        }
        return resourcebankFragment;
    }

    OrderFragment createOrder() {
        if (orderFragment == null) {
            orderFragment = new OrderFragment();
        }
        return orderFragment;
    }

    CircleFragment createCircle() {
        if (circleFragment == null) {
            circleFragment = new CircleFragment();
            // Arguments are set only at first creation. A launch with type circle therefore gets
            // type=personal, and later switches reuse that same fragment.
            if (!TextUtils.isEmpty(type) && type.equals("circle")) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "personal");
                circleFragment.setArguments(bundle);
            }
        }
        return circleFragment;
    }

    MineFragment createMine() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        return mineFragment;
    }

    @Subscribe
    public void switchTab(MainSwitchEventBean bean) {
        // setChecked fires the RadioGroup listener, which runs its own switch and, for
        // collection, the tourist check. For 3 it runs first, so the order tab shown after it
        // stays. Positions other than 2, 3 and 4 are ignored.
        switch (bean.getPosition()) {
            case 2:
                switchFragment("tabCollection");
                radioCollection.setChecked(true);
                break;
            case 3:
                radioCircle.setChecked(true);
                switchFragment("tabOrder");
                break;
            // Case 4 ends on tabResource either way, since radioCircle's listener also shows
            // tabResource.
            case 4:
                switchFragment("tabResource");
                radioCircle.setChecked(true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A launch with a type extra closes this screen on back. A normal launch needs two presses
        // within 2000 ms: the first sets isExit and queues the message that clears it, and the
        // second sends the user to the home screen and ends the process.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!TextUtils.isEmpty(type)) {
                finish();
            } else {
                if (!isExit) {
                    isExit = true;
                    ToastUtil.showToast("再按一次退出程序");
                    mHandler.sendEmptyMessageDelayed(0, 2000);
                } else {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    startActivity(intent);
                    System.exit(0);
                    removeALLActivity();
                }
            }
            // Returns without calling super, so the default back handling never runs for this key.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created on the thread that builds the activity, so the delayed message arrives there and
     * clears isExit without locking.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public void updateVersitionSuccess(VersionInfoBean bean) {
        // An empty result list means no update, and only the first entry is compared.
        if (bean.getResultList().size() > 0) {
            VersionInfoBean.ResultListBean resultListBean = bean.getResultList().get(0);
            String sdkVersion = resultListBean.getVersion();
            String channelNum = AppUtils.getAppMetaData(MainActivity.this);
            int versionLocalCode = AppUtils.getAppVersionCode(MainActivity.this);
            // The dialog shows only when all three hold: the server version string differs from
            // the channel metadata, the server versionCode is higher, and the download URL gets a
            // response. parseInt throws on a non-numeric versionCode. isConnect waits on the
            // network, so it runs on a worker thread and the dialog is built back on this one.
            if (!sdkVersion.equals(channelNum) && versionLocalCode < Integer.parseInt(resultListBean.getVersionCode())) {
                new Thread(() -> {
                    if (isConnect(resultListBean.getDownloadUrl()) != null) runOnUiThread(() -> {
                        // The probe can finish after the user has left this screen, and a
                        // finishing activity must not show a dialog.
                        if (isFinishing()) return;
                        Log.e(TAG, "updateVersitionSuccess: 更新");
                        // Only the exact string N turns force update off; Y, lowercase n or an
                        // empty string all force it.
                        boolean forceUpdate = resultListBean.getIsForceUpdate().equals("N") ? false : true;
                        new VersionUploadDialog(this)
                                .Builder()
                                .setContext(resultListBean.getUpdateInfo())
                                .setVersion("V" + sdkVersion)
                                .IsForceUpData(forceUpdate)
                                .setOnFinishClickListener(new VersionUploadDialog.OnFinishClickListener() {
                                    @Override
                                    public void OnFinishClickListener() {
                                    }
                                })
                                .setOnUpgradeClickListener(new VersionUploadDialog.OnUpgradeClickListener() {
                                    @Override
                                    public void OnUpgradeClickListener() {
                                        Intent i = new Intent();
                                        i.setAction(Intent.ACTION_VIEW);
                                        // Upgrade hands the download URL to whichever app handles
                                        // ACTION_VIEW.
                                        i.setData(Uri.parse(resultListBean.getDownloadUrl()));
                                        startActivity(i);
                                    }
                                });
                    });
                }).start();
            }
        }
    }

    @Override
    public void onLoginOutSuccess(LoginOutBean loginOutBean) {
        // On success the login screen is started and the saved user info cleared before
        // removeALLActivity runs; any other code only shows the server message.
        if (ErrorCodeBean.SUCCESS == loginOutBean.getCode()) {
            if (forceTipsDialog != null) forceTipsDialog.dismiss();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            sharedUtils.clearShared_info(this);
            removeALLActivity();
        } else {
            ToastUtil.showToast(loginOutBean.getMessage());
        }
    }

    /**
     * Shared by isConnect across calls; state is static, so it holds the last response code seen
     * by any instance.
     */
    private HttpURLConnection con;
    private URL url;
    private static int state = -1;

    /***
     * 检测url可用性
     *
     * @param murl 传入url
     * @return 最后一次创建的url
     */
    public URL isConnect(String murl) {
        // Null or empty input returns null without any network call. Otherwise there are up to
        // five tries, and the loop ends after the first try whose getResponseCode returns,
        // whatever the code; 200 only changes the log line. It blocks on the network, so callers
        // run it off the UI thread, as updateVersitionSuccess does.
        if (murl != null && murl.length() > 0) {
            for (int i = 0; i < 5; i++) {
                try {

                    url = new URL(murl);

                    con = (HttpURLConnection) url.openConnection();

                    state = con.getResponseCode();

                    System.out.println(i + "= " + state);

                    if (state == 200) {
                        System.out.println("URL可用！");
                    }
                    break;
                } catch (Exception ex) {
                    System.out.println("URL不可用，连接第 " + (i + 1) + " 次");
                    murl = null;

                }
            }

            return url;
        }

        return null;

    }

    @Override
    public void onClick(View v) {
        // The overlays step in one order: topic hides and shows tab, tab hides and shows release,
        // and release hides. Nothing in this class shows topic again.
        switch (v.getId()) {
            case R.id.rl_mask_tab:
                rlMaskTab.setVisibility(View.GONE);
                rlMaskRelease.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_mask_release:
                rlMaskRelease.setVisibility(View.GONE);
                break;
            case R.id.ll_mask_topic:
                llMaskTopic.setVisibility(View.GONE);
                rlMaskTab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 将RadioButton顶部图标缩小为原尺寸的3/4
     */
    private void defineRadio() {
        // Index 1 of getCompoundDrawables is the top drawable, so each button must have one.
        // Integer division truncates: a 75 px icon becomes 56 px (225 / 4). The left, right and
        // bottom drawables are dropped.
        RadioButton radioButtons[] = new RadioButton[]{radioHome, radioMine, radioCollection, radioCircle};
        for (int i = 0; i < radioButtons.length; i++) {
            Drawable[] drawables = radioButtons[i].getCompoundDrawables();

            Rect r = new Rect(0, 0, drawables[1].getMinimumWidth() * 3 / 4, drawables[1].getMinimumHeight() * 3 / 4);
            drawables[1].setBounds(r);
            radioButtons[i].setCompoundDrawables(null, drawables[1], null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView registered the receiver.
        if (pushReceiver!=null) {
            pushReceiver.unregister(this, pushReceiver);
        }
    }
}
