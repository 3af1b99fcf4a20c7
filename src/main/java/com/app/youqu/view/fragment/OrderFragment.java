/*
 * Shows a member list whose layout depends on the user's role. For the three manager role strings
 * it builds a two-tab TabLayout that swaps between an approved list and a pending list. For any
 * other role it shows one ordinary list and hides the tab bar. Child lists sit in fgt_contain and
 * are switched by hiding the existing ones and then adding or showing one, so each list is created
 * once and kept. The role is first read from shared storage in initView; a MemberCenterBean posted
 * on EventBus later fills the kindergarten name, may switch to the ordinary list, and rewrites the
 * tab labels with counts.
 */
package com.app.youqu.view.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.AuthorityManageBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.bean.UpdateUserGroupBean;
import com.app.youqu.contract.ManagerTypeContract;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.PostDataBean;
import com.app.youqu.view.fragment.membercenter.AdoptFragment;
import com.app.youqu.view.fragment.membercenter.OrdinaryFragment;
import com.app.youqu.view.fragment.membercenter.ToPassFragment;
import com.kaopiz.kprogresshud.KProgressHUD;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class OrderFragment extends BaseMvpFragment implements ManagerTypeContract.View {

    private static final String TAG = "OrderFragment";
    @BindView(R.id.fgt_contain)
    FrameLayout fgtContain;
    /**
     * Child fragment manager of this fragment; every transaction below goes through it.
     */
    private FragmentManager fm;
    private Bundle noticeBundle;
    private AdoptFragment adoptFragment;
    private ToPassFragment toPassFragment;
    private OrdinaryFragment ordinaryFragment;

    private SharedUtils sharedUtils=new SharedUtils();

    @BindView(R.id.tv_kindergartenName)
    TextView tvKindergartenName;

    @BindView(R.id.img_addfriends)
    ImageView imgAddfriends;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;

    /**
     * Initial tab labels, used when the tabs are built; kindergartenName rewrites them with
     * counts.
     */
    private String tabAdopt = "已通过";
    private String tabToPass = "待通过(0)";
    /**
     * Built by initLoadDialog; showLoading and hideLoading only show or dismiss it.
     */
    private KProgressHUD mSubmitHud;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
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
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        // May be null; initManagerView checks for that before reading the notice key.
        noticeBundle = getArguments();
        fm = getChildFragmentManager();
        // After a recreation the manager has already restored the lists: they are only shown again.
        adoptFragment = (AdoptFragment) fm.findFragmentByTag("tabAdopt");
        toPassFragment = (ToPassFragment) fm.findFragmentByTag("tabToPass");
        // The ordinary list is added without a tag, so it is recovered by scanning the restored
        // fragments for its type.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof OrdinaryFragment) {
                ordinaryFragment = (OrdinaryFragment) fragment;
            }
        }
        // The stored role string picks the two-tab or the single-list layout in initUserTypeView.
        String applyType = sharedUtils.getShared_info("applyType",getActivity());
        Log.e(TAG, "initView: "+applyType);
        initUserTypeView(applyType);
    }

    @Override
    protected void initLoadDialog() {
        ImageView imageTitle = new ImageView(getActivity());
        imageTitle.setBackgroundResource(R.drawable.loading_animation);
        // The loading_animation background must be an AnimationDrawable for this cast. It is
        // started here, so it is already running when the HUD shows the view.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageTitle.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(getActivity())
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageTitle)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void getMemberCenterSuccess(MemberCenterBean memberCenterBean) {

    }

    @Override
    public void onPostDicSuccess(PostDataBean postDataBean) {

    }

    @Override
    public void onAuthorityManageSuccess(AuthorityManageBean authorityManageBean) {
    }

    @Override
    public void uodateUserGroupSuccess(UpdateUserGroupBean updateUserGroupBean) {

    }

    private void initUserTypeView(String applyType) {
        // Only the three manager role strings get the tab bar; any other string takes the default
        // branch.
        switch (applyType) {
            case "园长": //双tab
                llManager.setVisibility(View.VISIBLE);
                initManagerView();
                break;
            case "主任": //双tab
                llManager.setVisibility(View.VISIBLE);
                initManagerView();
                break;
            case "副园长":  //双tab
                llManager.setVisibility(View.VISIBLE);
                initManagerView();
                break;
            default: //单tab
                // This first hides any manager lists, which matters when a later event turns a
                // manager layout into the ordinary one.
                switchOrdinaryFragment();
                llManager.setVisibility(View.GONE);
                break;
        }
    }

    private void initManagerView() {
        tablayout.addTab(tablayout.newTab().setText(tabAdopt));  //已通过
        tablayout.addTab(tablayout.newTab().setText(tabToPass));  //待通过
        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab never reaches it. The approved list is therefore shown directly here.
        switchManagerFragment("tabAdopt");
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        switchManagerFragment("tabAdopt");
                        break;
                    case 1:
                        switchManagerFragment("tabToPass");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A notice of "topass" selects tab 1, which fires onTabSelected and shows the pending
        // list. Selecting tab 0, which is already selected, only reaches the empty
        // onTabReselected, so the approved list shown above stays.
        if (noticeBundle != null) {
            String notice = noticeBundle.getString("notice", "");
            if (!TextUtils.isEmpty(notice)&&notice.equals("topass")){
               tablayout.getTabAt(1).select();
            }else {
                tablayout.getTabAt(0).select();
            }
        }else {
            tablayout.getTabAt(0).select();
        }
    }

    /**
     * 切换管理者的tab
     *
     * @param tab 通过和未通过
     */
    private void switchManagerFragment(String tab) {
        // The hide runs in its own committed transaction before the add or show, so only the
        // requested list stays visible. Example: the first switch to tabToPass hides the approved
        // list, then adds the pending list under its tag.
        resetManagerFragmnent();
        FragmentTransaction ft = fm.beginTransaction();
        if ("tabAdopt".equals(tab)) {
            if (adoptFragment == null) {
                adoptFragment = createAdopt();
                // This tag matches the findFragmentByTag lookup in initView, so after recreation
                // the restored instance is reused rather than added a second time.
                ft.add(R.id.fgt_contain, adoptFragment, "tabAdopt");
            } else {
                ft.show(adoptFragment);
            }
            ft.commit();
        }
        if ("tabToPass".equals(tab)) {
            if (toPassFragment == null) {
                toPassFragment = createToPass();
                ft.add(R.id.fgt_contain, toPassFragment, "tabToPass");
            } else {
                ft.show(toPassFragment);
            }
            ft.commit();
        }
    }

    /**
     * 隐藏管理者的tab
     */
    private void resetManagerFragmnent() {
        FragmentTransaction ft = fm.beginTransaction();
        if (adoptFragment != null) {
            ft.hide(adoptFragment);
        }
        if (toPassFragment != null) {
            ft.hide(toPassFragment);
        }
        ft.commit();
    }

    /**
     * Returns the cached instance and creates it only on the first call. Callers here call it only
     * while the field is still null.
     */
    AdoptFragment createAdopt() {
        if (adoptFragment == null) {
            adoptFragment = new AdoptFragment();
        }
        return adoptFragment;
    }

    ToPassFragment createToPass() {
        if (toPassFragment == null) {
            toPassFragment = new ToPassFragment();
        }
        return toPassFragment;
    }

    private void switchOrdinaryFragment() {
        resetManagerFragmnent();
        FragmentTransaction ft = fm.beginTransaction();
        if (ordinaryFragment == null) {
            ordinaryFragment = createOrdinary();
            ft.add(R.id.fgt_contain, ordinaryFragment);
        } else {
            ft.show(ordinaryFragment);
        }
        ft.commit();
    }

    OrdinaryFragment createOrdinary() {
        if (ordinaryFragment == null) {
            ordinaryFragment = new OrdinaryFragment();
        }
        return ordinaryFragment;
    }

    /**
     * Hides the ordinary list when it exists; the transaction is committed even when nothing was
     * queued.
     */
    private void resetOrdinaryFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        if (ordinaryFragment != null) {
            ft.hide(ordinaryFragment);
        }
        ft.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void kindergartenName(MemberCenterBean memberCenterBean) {
        if (memberCenterBean.getCode() == ErrorCodeBean.SUCCESS) {
            tvKindergartenName.setText(memberCenterBean.getResultObject().getKindergartenName());
            // Only the first member's type is checked. When it equals the teacher string, the
            // default branch of initUserTypeView applies the single-list layout.
            if (memberCenterBean.getResultObject().getMemberList().get(0).getApplyType().equals("教师")) {
                String applyType = memberCenterBean.getResultObject().getMemberList().get(0).getApplyType();
                initUserTypeView(applyType);
            }
            //设置已通过和待通过的tab
            if (tablayout!=null){
                // Example: a member count of 12 gives the label 已通过(12).
                tabAdopt ="已通过("+memberCenterBean.getResultObject().getMemberCount()+")";
                TabLayout.Tab adoptTab= tablayout.getTabAt(0);
                if (adoptTab!=null){
                    adoptTab.setText(tabAdopt);
                }
                tabToPass ="待通过("+memberCenterBean.getResultObject().getUnpassCount()+")";
                TabLayout.Tab toPassTab= tablayout.getTabAt(1);
                if (toPassTab!=null){
                    toPassTab.setText(tabToPass);
                }
            }
        }
    }
}
