package com.app.youqu.view.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.GridViewAdapter;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.GridInfoBean;
import com.app.youqu.bean.PersonInformationBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.MineContract;
import com.app.youqu.event.EditPersonInformationSuccessEventBean;
import com.app.youqu.event.MainSwitchEventBean;
import com.app.youqu.presenter.MinePresenter;
import com.app.youqu.utils.AppUtils;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.MemberCenterActivity;
import com.app.youqu.view.activity.MessageActivity;
import com.app.youqu.view.activity.MyBrowseActivity;
import com.app.youqu.view.activity.PersonInformationActivity;
import com.app.youqu.view.activity.SetUpActivity;
import com.app.youqu.weight.XGridView;
import com.kaopiz.kprogresshud.KProgressHUD;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class MineFragment extends BaseMvpFragment<MinePresenter> implements View.OnClickListener, MineContract.View {
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_group)
    TextView mTextGroup;
    @BindView(R.id.rl_profile)
    RelativeLayout mRlProfile;
    @BindView(R.id.grid_content)
    GridView mGridContent;
    @BindView(R.id.grid_other)
    GridView mGridOther;
    @BindView(R.id.img_notice)
    ImageView mImgNotice;
    @BindView(R.id.grid_kindergarten)
    XGridView mGridkindergarten;
    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();

    private ArrayList<GridInfoBean> mMineContentList = new ArrayList<>();
    private ArrayList<GridInfoBean> mkindergartentList = new ArrayList<>();
    private ArrayList<GridInfoBean> mOtherList = new ArrayList<>();
    private HashMap<String, Object> unReadMsgMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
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
    protected void initView(View v) {
        EventBus.getDefault().register(this);
        initMineGrid();
        mRlProfile.setOnClickListener(this);
        mImgNotice.setOnClickListener(this);
        mPresenter = new MinePresenter();
        mPresenter.attachView(this);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        mPresenter.getPersonInformation(hashMap);
    }

    @Override
    protected void initLoadDialog() {
        ImageView animImage = new ImageView(getActivity());
        animImage.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) animImage.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(getActivity())
                .setLabel(getString(R.string.loadingText))
                .setCustomView(animImage)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_profile:   //个人资料
                Intent intent = new Intent(getActivity(), PersonInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.img_notice:  //消息中心
                Intent intentNotice = new Intent(getActivity(), MessageActivity.class);
                startActivity(intentNotice);
                break;
        }
    }

    @Override
    public void getPersonInformationSuccess(PersonInformationBean personInformationBean) {
        GlideEngine.getGlide(getActivity()).loadCircleImage(personInformationBean.getResultObject().getPortrait(), mImgAvatar, 0);
        mTextName.setText(personInformationBean.getResultObject().getCname());
        mTextGroup.setText(personInformationBean.getResultObject().getKindergartenName());

        sharedUtils.saveShared_info("avatar", personInformationBean.getResultObject().getPortrait(), getActivity());
        sharedUtils.saveShared_info("address", personInformationBean.getResultObject().getAddress() + personInformationBean.getResultObject().getAddressDetail(), getActivity());
        sharedUtils.saveShared_info("nickName", personInformationBean.getResultObject().getCname(), getActivity());

    }

    /**
     * 获取消息条数反馈
     */
    @Override
    public void onGetUnReadMsgCount(UnReadMsgCountBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            if (bean.getResultObject().getUnDeal() == 0 && bean.getResultObject().getUnNotice() == 0 && bean.getResultObject().getUnSys() == 0) {   //无消息
                mImgNotice.setImageResource(R.mipmap.icon_news_white);
            } else {    //有消息
                mImgNotice.setImageResource(R.mipmap.icon_unnews_white);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void upDataPersonInfomation(EditPersonInformationSuccessEventBean eventBean) {
        if (eventBean.isSuccess()) {
            if (eventBean.getType() == 1) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                mPresenter.getPersonInformation(hashMap);
            }
        }

    }


    private void initMineGrid() {

        mMineContentList.clear();
        mMineContentList.add(new GridInfoBean(R.mipmap.icon_mine_browse, "我的浏览"));
        mMineContentList.add(new GridInfoBean(R.mipmap.icon_mine_member, "成员中心"));
        mMineContentList.add(new GridInfoBean(R.mipmap.icon_mine_set, "我的设置"));
        GridViewAdapter mContentAdapter = new GridViewAdapter(mMineContentList, getActivity());
        mGridContent.setAdapter(mContentAdapter);
        mGridContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //内容item监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:  //我的浏览
                        startActivity(new Intent(getActivity(), MyBrowseActivity.class));
                        break;
                    case 1:  //成员中心
                        Intent intentMemberCenter = new Intent(getActivity(), MemberCenterActivity.class);
                        startActivity(intentMemberCenter);
                        break;
                    case 2:  //我的设置
                        Intent intentSetUp = new Intent(getActivity(), SetUpActivity.class);
                        startActivity(intentSetUp);
                        break;
                }
            }
        });


        mkindergartentList.clear();
        mkindergartentList.add(new GridInfoBean(R.mipmap.icon_mine_procurement, "采购中心"));
        mkindergartentList.add(new GridInfoBean(R.mipmap.icon_mine_list, "购物车"));
        mkindergartentList.add(new GridInfoBean(R.mipmap.icon_mine_collection, "收藏"));
        GridViewAdapter mkindergartenAdapter = new GridViewAdapter(mkindergartentList, getActivity());
        mGridkindergarten.setAdapter(mkindergartenAdapter);
        mGridkindergarten.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //幼儿园item监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:  //采购中心
                        Intent intentProcurementCenter = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                        intentProcurementCenter.putExtra("isImmerse", "Y");
                        if (UserPermissionsUtils.isSuperDirector(getActivity())) {
                            if (UserPermissionsUtils.permissionPlaceOrder(getActivity())) {
                                intentProcurementCenter.putExtra("detailsUrl", "http://www.app-portal.example:8080/dist/index.html#/orderShenqing_admin/" + sharedUtils.getShared_info("userId", getActivity()));
                                startActivity(intentProcurementCenter);
                            } else {
                                ToastUtil.showToast("您暂无采购权限，如有疑问请联系园长/副园长获取权限");
                            }
                        } else {
                            intentProcurementCenter.putExtra("detailsUrl", "http://www.app-portal.example:8080/dist/index.html#/orderShenqing/" + sharedUtils.getShared_info("userId", getActivity()));
                            startActivity(intentProcurementCenter);
                        }

                        break;
                    case 1:  // 购物车
                        Intent intentCart = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                        intentCart.putExtra("isImmerse", "Y");
                        intentCart.putExtra("detailsUrl", "http://www.app-portal.example:8080/dist/index.html#/cart/" + sharedUtils.getShared_info("userId", getActivity()));
                        startActivity(intentCart);
                        break;
                    case 2:  //收藏
                        EventBus.getDefault().post(new MainSwitchEventBean(2));
                        break;
                }
            }
        });

        mOtherList.clear();
        mOtherList.add(new GridInfoBean(R.mipmap.icon_mine_help, "帮助中心"));
        mOtherList.add(new GridInfoBean(R.mipmap.icon_mine_about, "关于我们"));
        GridViewAdapter mOtherAdapter = new GridViewAdapter(mOtherList, getActivity());
        mGridOther.setAdapter(mOtherAdapter);
        mGridOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //其他item监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:  //帮助中心
                        Intent intentHelpCenter = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                        intentHelpCenter.putExtra("detailsUrl", "http://www.app-portal.example:8080/dist/index.html#/help");
                        startActivity(intentHelpCenter);
                        break;
                    case 1:  //关于我们
                        Intent intentAbout = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                        intentAbout.putExtra("detailsUrl", "http://www.app-portal.example:8080/dist/index.html#/aboutUs?APPVerison=" + AppUtils.getAppMetaData(getActivity()));
                        startActivity(intentAbout);
                        break;
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        unReadMsgMap.clear();
        unReadMsgMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        mPresenter.getUnReadMsgCount(unReadMsgMap);
    }
}
