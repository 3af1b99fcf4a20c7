/*
 * Lists the user's message categories and sends each tap to the matching screen or to online
 * customer service. initView registers on EventBus, attaches a MessagePresenter and requests the
 * list with the stored userId. The presenter answers through onMyMessageListSuccess, which
 * rebuilds the adapter and the item click handler. A successful UpdateMsgReadStatusBean event
 * repeats the same request, so the list refreshes after read status changes. onFinish unregisters
 * from EventBus.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.MessageAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.MyMsgListBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.MessageContract;
import com.app.youqu.h5interactive.H5Interface;
import com.app.youqu.presenter.MessagePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.message.NoticeMessageActivity;
import com.app.youqu.view.activity.message.OrderMessageActivity;
import com.app.youqu.view.activity.message.SystemMessageActivity;
import com.app.youqu.view.fragment.message.DealMessageFragment;
import com.app.youqu.view.fragment.message.IMMessageFragment;
import com.app.youqu.view.fragment.message.SystemMessageFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/*
我的消息
 */
public class MessageActivity extends BaseMvpActivity<MessagePresenter> implements View.OnClickListener, MessageContract.View {

    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.list_message)
    ListView listMessage;
    @BindView(R.id.webView)
    WebView webView;
    private IMMessageFragment imMessageFragment;
    private DealMessageFragment dealMessageFragment;
    private SystemMessageFragment systemMessageFragment;
    private FragmentManager fm;
    private SharedUtils sharedUtils = new SharedUtils();

    @Override
    public int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initView() {
        // This registration pairs with the unregister in onFinish. refreshUpdateStatus receives
        // events only between the two.
        EventBus.getDefault().register(this);
        textTitle.setText("我的消息");
        buttonBackward.setOnClickListener(this);

        // The presenter must be attached before getMyMessageList, because the result comes back
        // through this view's callbacks.
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this);

        // The request carries only userId, read from stored preferences.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", sharedUtils.getShared_info("userId", MessageActivity.this));
        mPresenter.getMyMessageList(map);

    }

    @Override
    public void onFinish() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;


        }
    }

    @Override
    public void onGetUnReadMsgCount(UnReadMsgCountBean unreadbean) {

    }


    private void initFragment() {
        fm = getSupportFragmentManager();
        switchFragment("tabIm");

        Map<String, Object> map = new HashMap<>();
        map.put("userId", sharedUtils.getShared_info("userId", MessageActivity.this));
        mPresenter.getMyMessageList(map);
    }


    //获取消息
    @Override
    public void onMyMessageListSuccess(MyMsgListBean bean) {
        // Each successful load replaces both adapter and listener. The listener captures this
        // bean, so position i indexes the same list the adapter displays.
        MessageAdapter adapter = new MessageAdapter(this, bean.getResultList());
        listMessage.setAdapter(adapter);
        listMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Codes that match no case do nothing. Because this is a switch on a String, a
                // null code throws NullPointerException.
                String code = bean.getResultList().get(i).getCode();
                switch (code) {
                    case "deal"://交易
                        Intent intentOrder = new Intent(MessageActivity.this, OrderMessageActivity.class);
                        startActivity(intentOrder);
                        break;
                    case "kf"://在线客服
                        // Customer service is opened through the WebView bound from this layout.
                        // firstIn(false) is called before udesk_Service, which gets null for all
                        // five arguments.
                        H5Interface h5Interface = new H5Interface(MessageActivity.this, webView);
                        h5Interface.firstIn(false);
                        h5Interface.udesk_Service(null, null, null, null, null);
                        break;
                    case "system"://系统消息
                        Intent intentSystem = new Intent(MessageActivity.this, SystemMessageActivity.class);
                        startActivity(intentSystem);
                        break;
                    case "notice"://通知消息
                        Intent intentNotice = new Intent(MessageActivity.this, NoticeMessageActivity.class);
                        startActivity(intentNotice);
                        break;
                }
            }
        });
    }

    /**
     * Works as two transactions. resetFragmnent first commits hiding every existing fragment, then
     * this transaction shows the tab that is named. A tab name other than the three listed only
     * hides.
     */
    private void switchFragment(String tab) {
        resetFragmnent();
        FragmentTransaction transaction = fm.beginTransaction();
        if ("tabIm".equals(tab)) {
            if (imMessageFragment == null) {
                imMessageFragment = createIM();
            } else {
                transaction.show(imMessageFragment);
            }
            transaction.commit();
        }
        if ("tabDeal".equals(tab)) {
            if (dealMessageFragment == null) {
                dealMessageFragment = createDeal();
            } else {
                transaction.show(dealMessageFragment);
            }
            transaction.commit();
        }
        if ("tabSystem".equals(tab)) {
            if (systemMessageFragment == null) {
                systemMessageFragment = createSystem();
            } else {
                transaction.show(systemMessageFragment);
            }
            transaction.commit();
        }
    }

    /**
     * Hides each of the three fragments that exist and skips null ones. The commit runs even when
     * none exist.
     */
    private void resetFragmnent() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (imMessageFragment != null) {
            transaction.hide(imMessageFragment);
        }
        if (dealMessageFragment != null) {
            transaction.hide(dealMessageFragment);
        }
        if (systemMessageFragment != null) {
            transaction.hide(systemMessageFragment);
        }
        transaction.commit();
    }

    /**
     * Lazy creation: once made, the cached instance is returned, so repeated calls give the same
     * fragment. createDeal and createSystem follow the same pattern.
     */
    IMMessageFragment createIM() {
        if (imMessageFragment == null) {
            imMessageFragment = new IMMessageFragment();
        }
        return imMessageFragment;
    }

    DealMessageFragment createDeal() {
        if (dealMessageFragment == null) {
            dealMessageFragment = new DealMessageFragment();
        }
        return dealMessageFragment;
    }

    SystemMessageFragment createSystem() {
        if (systemMessageFragment == null) {
            systemMessageFragment = new SystemMessageFragment();
        }
        return systemMessageFragment;
    }

    //    更新未读消息状态
    @Subscribe
    public void refreshUpdateStatus(UpdateMsgReadStatusBean state) {
        // Only a SUCCESS code triggers a reload. Any other code leaves the list as it is.
        if (state.getCode() == ErrorCodeBean.SUCCESS) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", sharedUtils.getShared_info("userId", MessageActivity.this));
            mPresenter.getMyMessageList(map);
        }

    }

}
