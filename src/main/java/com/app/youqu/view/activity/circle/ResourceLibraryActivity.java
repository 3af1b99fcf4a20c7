/*
 * Hosts one resource-library fragment in a frame, under a title bar whose right-hand icon opens
 * the message screen. initView registers the activity on the EventBus and then restores or adds
 * the fragment under the tag "tabResourceLibrary"; onFinish unregisters it. While it is
 * registered, unread-count events switch that icon between its read and unread images. The loading
 * hooks do nothing on this screen.
 */
package com.app.youqu.view.activity.circle;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.MessageActivity;
import com.app.youqu.view.fragment.circle.ResourceLibraryFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * @Description    资源库
 */

public class ResourceLibraryActivity extends BaseMvpActivity implements View.OnClickListener{
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.title_more)
    ImageView titleMore;
    @BindView(R.id.fgt_contain)
    FrameLayout fgtContain;

    /**
     * Set in initView before switchFragment runs, because switchFragment opens its transaction on
     * it.
     */
    private FragmentManager fm;
    /**
     * Null until found by tag or created; switchFragment chooses between add and show by checking
     * it.
     */
    private ResourceLibraryFragment resourceLibraryFragment;

    @Override
    public void initView() {
        // Registration must come before unReadMsgEvent can receive anything, and onFinish must
        // undo it, or the bus keeps holding this activity.
        EventBus.getDefault().register(this);
        textTitle.setText("资源库");
        buttonBackward.setOnClickListener(this);
        fm = getSupportFragmentManager();
        // A recreated screen gets back the fragment the manager saved, so it is shown, not added again.
        resourceLibraryFragment = (ResourceLibraryFragment) fm.findFragmentByTag("tabResourceLibrary");
        titleMore.setVisibility(View.VISIBLE);
        // The read-state icon stays until an unread-count event says otherwise.
        titleMore.setImageResource(R.mipmap.icon_news);
        titleMore.setOnClickListener(this);
        switchFragment("tabResourceLibrary");
    }



    @Override
    public int getContentViewId() {
        return R.layout.activity_resourcelibrary;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initLoadDialog() {

    }

    @Override
    public void onFinish() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable e) {
        // Errors only show a toast, because this screen has no refresh state to end.
        ToastUtil.showErrorToast(e);
    }

    /**
     * Only the tag "tabResourceLibrary" is handled; any other tag leaves the begun transaction
     * uncommitted, so nothing changes. With no fragment yet it adds a new one to fgt_contain under
     * that tag, which is what lets the tag lookup in initView find it after recreation; otherwise
     * it just shows the existing one.
     */
    private void switchFragment(String tabTag) {
        FragmentTransaction transaction = fm.beginTransaction();
        if("tabResourceLibrary".equals(tabTag)){
            if (resourceLibraryFragment == null) {
                resourceLibraryFragment = createResourceLibrary();
                transaction.add(R.id.fgt_contain, resourceLibraryFragment, "tabResourceLibrary");
            } else {
                transaction.show(resourceLibraryFragment);
            }
            transaction.commit();
        }
    }

    /**
     * Returns the existing instance when there is one, so repeated calls never make a second
     * fragment.
     */
    private ResourceLibraryFragment createResourceLibrary() {
        if (resourceLibraryFragment == null) {
            resourceLibraryFragment = new ResourceLibraryFragment();
        }
        return resourceLibraryFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_backward:
                finish();
                break;
            case R.id.title_more:
                startActivity(new Intent(this, MessageActivity.class));
                break;

        }
    }

    /**
     * All three counts at zero gives the plain icon and any non-zero count gives the unread icon;
     * for example, counts 0, 2, 0 show the unread one. A reply whose code is not SUCCESS leaves
     * the icon as it is.
     */
    @Subscribe
    public void unReadMsgEvent(UnReadMsgCountBean bean){
        if(bean.getCode()==ErrorCodeBean.SUCCESS){
            if(bean.getResultObject().getUnDeal()==0&&bean.getResultObject().getUnNotice()==0&&bean.getResultObject().getUnSys()==0){
                titleMore.setImageResource(R.mipmap.icon_news);
            }else{
                titleMore.setImageResource(R.mipmap.icon_unnews);
            }
        }
    }
}
