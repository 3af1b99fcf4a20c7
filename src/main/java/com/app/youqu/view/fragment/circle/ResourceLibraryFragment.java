/*
 * Shows the resource library's categories in a list and opens ResourceListActivity for the tapped
 * one, passing its advert code as the type extra. initView creates and attaches the presenter,
 * sets up the list over the shared resultList and asks for categories with rpType zyk. The
 * presenter answers through getResourceListSuccess, which refills that list in place. Each
 * onResume asks for the unread message count, and the answer is posted on EventBus for another
 * screen to show.
 */
package com.app.youqu.view.fragment.circle;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.youqu.R;
import com.app.youqu.adapter.AppBannerPicAdapter;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.ResourceLibraryContract;
import com.app.youqu.presenter.ResourceLibraryPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.circle.ResourceListActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：资源库：资源分类列表，点击进入该分类的资源列表；未读消息数交给ResourceLibraryActivity显示
 */
public class ResourceLibraryFragment extends BaseMvpFragment<ResourceLibraryPresenter> implements ResourceLibraryContract.View {

    private KProgressHUD mSubmitHud;
    private AppBannerPicAdapter resourceAdapter;
    /**
     * Backs the adapter; the shown code only clears and refills it and never reassigns it, so the
     * adapter keeps seeing the same list.
     */
    private List<AppBannerPicBean.ResultListBean> resultList = new ArrayList<>();
    private SharedUtils sharedUtils = new SharedUtils();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resourcelibrary;
    }

    @Override
    protected void initView(View view) {
        // onResume also uses mPresenter, so initView must have run before it or that call fails on
        // a null presenter.
        mPresenter = new ResourceLibraryPresenter();
        mPresenter.attachView(this);
        ListView listResource = view.findViewById(R.id.list_resource);
        resourceAdapter = new AppBannerPicAdapter(getActivity(), resultList);
        listResource.setAdapter(resourceAdapter);
        listResource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ResourceListActivity.class);
                // The position indexes resultList directly, which matches the adapter's rows
                // because both work on the same list.
                intent.putExtra("type", resultList.get(position).getAdvtCode());
                startActivity(intent);
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        map.put("rpType", "zyk");
        mPresenter.getResourceList(map);
    }

    @Override
    protected void initLoadDialog() {
        // The loading HUD's image has its background animation started once here. showLoading and
        // hideLoading only show and dismiss mSubmitHud, so this method must have run before either
        // is called.
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(getActivity())
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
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
    public void getResourceListSuccess(AppBannerPicBean bean) {
        // Only a success code replaces the list; any other code keeps the old rows and shows the
        // server's message instead.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            resultList.clear();
            resultList.addAll(bean.getResultList());
            resourceAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void getUnReadMsgSuccess(UnReadMsgCountBean bean) {
        EventBus.getDefault().post(bean);
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, Object> unReadMsgMap = new HashMap<>();
        unReadMsgMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        mPresenter.getUnReadMsgCount(unReadMsgMap);
    }
}
