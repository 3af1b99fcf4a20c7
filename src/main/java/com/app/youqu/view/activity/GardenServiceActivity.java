/*
 * Shows three service tabs over one fragment container. The "type" extra picks the starting tab by
 * its position in TYPES, and a missing or unknown type falls back to tab 0. initView builds the
 * tabs and shows the starting fragment before it attaches the selection listener, and from then on
 * every tab selection goes through switchFragment. Each fragment is created on its first
 * selection, and after that it is only hidden or shown, so its view and state stay alive between
 * tab switches.
 */
package com.app.youqu.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.fragment.gradenservice.AboutBuyerFragment;
import com.app.youqu.view.fragment.gradenservice.CourseTrainFragment;
import com.app.youqu.view.fragment.gradenservice.RepairGardenFragment;

import java.util.Arrays;

/**
 * 文件描述：园所服务：约采购员、园所维修、课程培训三个tab，打开首页入口type对应的tab
 */
public class GardenServiceActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Parallel to TABS by position: TYPES[i] is the entry code that opens TABS[i].
     */
    private static final String[] TYPES = {"ycgy", "yswx", "kcpx"};
    private static final String[] TABS = {"约采购员", "园所维修", "课程培训"};
    /**
     * Cache of created fragments indexed like TABS; a null slot means that tab has not been opened
     * yet.
     */
    private Fragment[] fragments = new Fragment[TABS.length];
    private FragmentManager fm;

    @Override
    public int getContentViewId() {
        return R.layout.activity_gardenservice;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("园所服务");
        findViewById(R.id.button_backward).setOnClickListener(this);
        fm = getSupportFragmentManager();
        TabLayout tablayout = findViewById(R.id.tablayout);
        for (String tab : TABS) {
            tablayout.addTab(tablayout.newTab().setText(tab));
        }
        // indexOf returns -1 for a null or unmatched extra, which Math.max clamps to 0. For
        // example "yswx" gives 1, and no extra gives 0.
        int index = Math.max(0, Arrays.asList(TYPES).indexOf(getIntent().getStringExtra("type")));
        // 第一个tab在加监听前已选中，这里先显示入口对应的页面
        switchFragment(index);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs after the listener is attached. For index 1 or 2 it fires onTabSelected, and
        // switchFragment then only shows the already-added fragment. For index 0 the tab is
        // already selected, so only the empty onTabReselected runs.
        tablayout.getTabAt(index).select();
    }

    /**
     * 隐藏其他tab，第一次切换时创建并添加该tab的页面，之后只显示
     */
    private void switchFragment(int index) {
        FragmentTransaction ft = fm.beginTransaction();
        // Every created fragment is hidden first, so only the target stays visible after commit.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            // Positions map 0 to the buyer page and 1 to the repair page, and any other index
            // gives the course page.
            fragments[index] = index == 0 ? new AboutBuyerFragment() : index == 1 ? new RepairGardenFragment() : new CourseTrainFragment();
            ft.add(R.id.fgt_contain, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_backward) {
            finish();
        }
    }
}
