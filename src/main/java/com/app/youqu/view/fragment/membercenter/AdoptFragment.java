/*
 * Shows the approved members of the signed-in user's group in a paged, pull-to-refresh list, and
 * lets the user act on a member according to both their roles. initView registers for EventBus,
 * wires the refresh layout, creates and attaches the presenter, and asks for page 1. Results come
 * back through the ManagerTypeContract.View callbacks, which fill memberList and the adapter. A
 * tap records currPos and opens a popup anchored to the row; the choice fills the shared
 * updateUserMap and OPERATIONTYPE, and a confirm dialog then sends authorityManage.
 * onAuthorityManageSuccess reads OPERATIONTYPE to decide whether to log out, downgrade the stored
 * role, or just reload page 1.
 */
package com.app.youqu.view.fragment.membercenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.app.youqu.R;
import com.app.youqu.adapter.AdoptListAdapter;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.AuthorityManageBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.bean.UpdateUserGroupBean;
import com.app.youqu.contract.ManagerTypeContract;
import com.app.youqu.presenter.ManagerTypePresenter;
import com.app.youqu.utils.EventBusUtils;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.PostDataBean;
import com.app.youqu.view.activity.SetPassCodeActivity;
import com.app.youqu.weight.ActionSheetDialog;
import com.app.youqu.weight.CustomDialog;
import com.app.youqu.weight.CustomHorizontalAttachPopup;
import com.app.youqu.weight.PermissionEditDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description: 审核通过成员
 */
public class AdoptFragment extends BaseMvpFragment<ManagerTypePresenter> implements ManagerTypeContract.View, RefreshLoadIntegration.RefreshLoaderListener
{
    private static final String TAG = "AdoptFragment";
    @BindView(R.id.list_member)
    ListView mListMember;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Built in initLoadDialog and used only by showLoading and hideLoading.
     */
    private KProgressHUD mSubmitHud;
    /**
     * Request parameters for the member list. getAdoptMember overwrites the same four keys on each
     * call, so one map is reused for every page.
     */
    private HashMap memberMap = new HashMap();
    private SharedUtils sharedUtils = new SharedUtils();
    private AdoptListAdapter adapter;
    /**
     * The rows the adapter shows. A load-more appends to this list; any other successful load
     * replaces its contents in the same list instance.
     */
    private List<MemberCenterBean.ResultObjectBean.MemberListBean> memberList = new ArrayList<>();
    /**
     * index is the 1-based page number last requested. currPos is the row tapped last; the popup
     * callbacks and the permission dialog read their member through it when they run, not when
     * they were opened.
     */
    private int index = 1, currPos;
    private CustomDialog confirmRemoveDialog;
    /**
     * Body of the pending authorityManage request, shared by every action in this class. Each
     * choice in the row popups and the permission dialog clears and refills it before it is sent.
     */
    private HashMap<String, Object> updateUserMap = new HashMap<>();
    /**
     * toastStr is shown only after a successful exit from one's own group (OPERATIONTYPE 1).
     * applyType is the signed-in user's own role, read from shared storage, and it picks the
     * branch in the row click switch.
     */
    private String toastStr, applyType;
    private PermissionEditDialog permissionEditDialog;
    /**
     * Post names offered by the picker: the post dictionary with 园长 left out.
     */
    private ArrayList<String> postList = new ArrayList<>();
    private HashMap<String, Object> postDicMap = new HashMap<>();
    /**
     * 操作类型标志：1 为退出群组后需重新登录，2 为操作成功后刷新自身身份，其他操作重置为 0
     */
    private int OPERATIONTYPE;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adopt;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy, so refreshList receives posted
        // AuthorityManageBean events for the fragment's whole life.
        EventBus.getDefault().register(this);
        // This fragment is the refresh listener, so a pull-down calls onRefresh and a pull-up
        // calls onLoaderMore.
        new RefreshLoadIntegration(getActivity(), smartRefreshLayout).setRefreshLoaderListener(this);
        // The presenter must be attached before getAdoptMember, because that method sends its
        // request through the presenter.
        mPresenter = new ManagerTypePresenter();
        mPresenter.attachView(this);
        getAdoptMember(index);
        adapter = new AdoptListAdapter(getActivity(), memberList);
        mListMember.setAdapter(adapter);
        mListMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewForAttach, int position, long id) {
                // Records the tapped row so that the popup callbacks, which run later, act on the
                // same member.
                final MemberCenterBean.ResultObjectBean.MemberListBean listBean = memberList.get(position);
                currPos = position;
                // Permissions depend on both the user's own role and the tapped member's role. For
                // example, a 主任 who taps a 教师 gets edit and remove, taps another 主任 gets exit only
                // if that row is their own, and taps any other non-manager type gets remove only.
                // An own role outside these three cases opens nothing.
                switch (applyType)
                {
                    case "园长":
                        /**
                         * 被操作人员身份是园长，只能退出群组
                         */
                        if ("园长".equals(listBean.getApplyType()))
                        {
                            goExitGroup(viewForAttach);
                        }
                        /**
                         * 被操作人员身份是 副园长或者主任，操作者是园长具有全部权限
                         */
                        else if ("副园长".equals(listBean.getApplyType()) || "主任".equals(listBean.getApplyType()))
                        {
                            goOpDeputyAndDirector(viewForAttach);
                        }
                        /**
                         * 被操作人身份是成员，园长视角操作权限为：编辑权限、移出群组
                         */
                        else
                        {
                            goOpNormalMember(viewForAttach);
                        }
                        break;
                    /**
                     * 当身份为副园长
                     */
                    case "副园长":
                        if ("园长".equals(listBean.getApplyType()))
                        {
                            ToastUtil.showToast("该成员您没有操作权限");
                        } else if ("副园长".equals(listBean.getApplyType()))
                        {
                            /**
                             * 被点击成员也是副园长，只有是自己时才能退出群组
                             */
                            if (listBean.getId().equals(sharedUtils.getShared_info("userId", getActivity())))
                            {
                                goExitGroup(viewForAttach);
                            } else
                            {
                                ToastUtil.showToast("该成员您没有操作权限");
                            }
                        } else
                        {
                            /**
                             * 其他成员可编辑权限或移出群组
                             */
                            goOpNormalMember(viewForAttach);
                        }
                        break;
                    case "主任":
                        if ("主任".equals(listBean.getApplyType()))
                        {
                            if (listBean.getId().equals(sharedUtils.getShared_info("userId", getActivity())))
                            {
                                goExitGroup(viewForAttach);
                            } else
                            {
                                ToastUtil.showToast("该成员您没有操作权限");
                            }
                        } else if ("园长".equals(listBean.getApplyType()) || "副园长".equals(listBean.getApplyType()))
                        {
                            //园长和副园长
                            ToastUtil.showToast("该成员您没有操作权限");
                        } else
                        {
                            if ("教师".equals(listBean.getApplyType()))
                            {
                                /**
                                 * 被操作成员是教师
                                 */
                                goOpNormalMember(viewForAttach);
                            } else
                            {
                                // Members who are neither 教师 nor in a manager role can only be
                                // removed by a 主任; no permission editing is offered.
                                goRemoveMemberFromGroup(viewForAttach);
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        // The user's own role is read once here and read again after a 园长 handover in
        // onAuthorityManageSuccess. Taps arrive only after initView returns, so the switch above
        // sees this value.
        applyType = sharedUtils.getShared_info("applyType", getActivity());
    }

    /**
     * 从群组中移除成员
     */
    private void goRemoveMemberFromGroup(View viewForAttach)
    {
        // A one-element array lets the anonymous listener dismiss a popup that is assigned only
        // after the listener is built, since captured locals must be effectively final.
        BasePopupView popupView[] = new BasePopupView[1];
        // The popup is anchored to the row's img_option view, so the row layout must contain that
        // id.
        popupView[0] = new XPopup.Builder(getContext()).hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .atView(viewForAttach.findViewById(R.id.img_option))
                .asCustom(new CustomHorizontalAttachPopup(getContext(), "移出群组", null, null, new CustomHorizontalAttachPopup.ItemClickListener()
                {
                    @Override
                    public void onItemClick(int position)
                    {
                        popupView[0].dismiss();
                        updateUserMap.clear();
                        // OPERATIONTYPE 0 means a successful reply only reloads page 1. Removing
                        // someone else leaves the user's own state unchanged.
                        OPERATIONTYPE = 0;
                        // userId is the acting user, byAuditor is the member acted on, and ctype
                        // names the action.
                        updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                        updateUserMap.put("ctype", "exit");
                        updateUserMap.put("byAuditor", memberList.get(currPos).getId());
                        toastStr = "移出群组成功";
                        // Nothing is sent yet; the request goes out only if the user confirms.
                        initConfirmDialog("确认将该成员移出群组吗？");
                    }
                })).show();
    }

    /**
     * 退出群组
     */
    private void goExitGroup(View viewForAttach)
    {
        BasePopupView popupView[] = new BasePopupView[1];
        popupView[0] = new XPopup.Builder(getContext()).hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .atView(viewForAttach.findViewById(R.id.img_option))
                .asCustom(new CustomHorizontalAttachPopup(getContext(), "退出群组", null, null, new CustomHorizontalAttachPopup.ItemClickListener()
                {
                    @Override
                    public void onItemClick(int position)
                    {
                        popupView[0].dismiss();
                        updateUserMap.clear();
                        updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                        updateUserMap.put("ctype", "exit");
                        // On this path byAuditor is the user's own row when the user is a 副园长 or
                        // 主任, because the click switch checked the id. A 园长 reaches this path for
                        // any 园长 row.
                        updateUserMap.put("byAuditor", memberList.get(currPos).getId());
                        toastStr = "退出群组成功";
                        // OPERATIONTYPE 1 makes a successful reply open LoginActivity and clear
                        // stored user data, because the user has left their own group.
                        OPERATIONTYPE = 1;
                        initConfirmDialog("确定退出群组吗？");
                    }
                })).show();
    }

    /**
     * 主任、副园长
     *
     * @param viewFroAttach 显示
     */
    private void goOpDeputyAndDirector(View viewFroAttach)
    {
        BasePopupView popupView[] = new BasePopupView[1];
        popupView[0] = new XPopup.Builder(getContext()).hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .atView(viewFroAttach.findViewById(R.id.img_option))
                .asCustom(new CustomHorizontalAttachPopup(getContext(), "编辑权限", "移出群组", "移交园长", new CustomHorizontalAttachPopup.ItemClickListener()
                {
                    @Override
                    public void onItemClick(int position)
                    {
                        popupView[0].dismiss();
                        // Positions 0, 1 and 2 match, in order, the three labels passed to the
                        // popup.
                        if (position == 0)
                        {
                            // Opens the permission editor, titled with the member's nickname and
                            // preset to the member's current role.
                            initPermissionDialog(memberList.get(currPos).getNickName(), memberList.get(currPos).getApplyType());
                        } else if (position == 1)
                        {
                            updateUserMap.clear();
                            OPERATIONTYPE = 0;
                            updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                            updateUserMap.put("ctype", "exit");
                            updateUserMap.put("byAuditor", memberList.get(currPos).getId());
                            toastStr = "移出群组成功";
                            initConfirmDialog("确认将该成员移出群组吗？");
                        } else if (position == 2)
                        {
                            updateUserMap.clear();
                            updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                            updateUserMap.put("byAuditor", memberList.get(currPos).getId());
                            // removeManager hands the acting user's 园长 role to the tapped member.
                            updateUserMap.put("ctype", "removeManager");
                            toastStr = "权限设置成功";
                            // With OPERATIONTYPE 2, a success makes the user store their own role
                            // as 教师 and notify other screens, because the 园长 role has passed to
                            // the tapped member.
                            OPERATIONTYPE = 2;
                            initConfirmDialog("确认将园长权限移交到该用户吗？");
                        }
                    }
                })).show();
    }

    /**
     * 教师、普通家长
     */
    private void goOpNormalMember(View viewForAttach)
    {
        BasePopupView popupView[] = new BasePopupView[1];
        popupView[0] = new XPopup.Builder(getContext()).hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .atView(viewForAttach.findViewById(R.id.img_option))
                .asCustom(new CustomHorizontalAttachPopup(getContext(), "编辑权限", "移出群组", null, new CustomHorizontalAttachPopup.ItemClickListener()
                {
                    @Override
                    public void onItemClick(int position)
                    {
                        popupView[0].dismiss();
                        // Only two labels are passed here, so positions 0 and 1 are the only
                        // choices.
                        if (position == 0)
                        {
                            initPermissionDialog(memberList.get(currPos).getNickName(), memberList.get(currPos).getApplyType());
                        } else if (position == 1)
                        {
                            updateUserMap.clear();
                            OPERATIONTYPE = 0;
                            updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                            updateUserMap.put("ctype", "exit");
                            updateUserMap.put("byAuditor", memberList.get(currPos).getId());
                            toastStr = "移出群组成功";
                            initConfirmDialog("确认将该成员移出群组吗？");
                        }
                    }
                })).show();
    }

    private void initPermissionDialog(String postname, String type)
    {
        // A new dialog is built each time and kept in the field, so that onPostDicSuccess can
        // write the picked post into the dialog now on screen.
        permissionEditDialog = new PermissionEditDialog(getActivity());
        permissionEditDialog.setOnclickListener(new PermissionEditDialog.OnclickListener()
        {
            @Override
            public void onPostClick()
            {
                // Requests the post dictionary. The picker opens later, in onPostDicSuccess, not
                // here.
                postDicMap.put("ctype", "zhiwei");
                mPresenter.getPostDic(postDicMap);
            }

            @Override
            public void onConfirm()
            {
                String post = permissionEditDialog.getPost();
                // Without a post, the dialog stays open and nothing is sent.
                if (TextUtils.isEmpty(post))
                {
                    ToastUtil.showToast("请选择职位");
                    return;
                }
                updateUserMap.clear();
                OPERATIONTYPE = 0;
                updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                // ctype fumanager carries the chosen post as applyType, together with the
                // permission flags.
                updateUserMap.put("ctype", "fumanager");
                updateUserMap.put("byAuditor", memberList.get(currPos).getId());
                // Flags are sent as "Y" or "N". 主任 sends isPrice, isOrder and isSeeOrder. 教师 sends
                // only isPrice, and other posts send no flags.
                if ("主任".equals(post))
                {
                    updateUserMap.put("isPrice", permissionEditDialog.isSeePrice() ? "Y" : "N");
                    updateUserMap.put("isOrder", permissionEditDialog.isPlaceOrder() ? "Y" : "N");
                    updateUserMap.put("isSeeOrder", permissionEditDialog.isLookOrder() ? "Y" : "N");
                }
                if ("教师".equals(post))
                {
                    updateUserMap.put("isPrice", permissionEditDialog.isSeePrice() ? "Y" : "N");
                }
                updateUserMap.put("applyType", post);
                // Unlike the exit and handover choices, this request goes out without the confirm
                // dialog. With OPERATIONTYPE 0, a success only reloads page 1.
                mPresenter.authorityManage(updateUserMap);
                permissionEditDialog.dismiss();
            }

            @Override
            public void onClose()
            {
            }
        });
        permissionEditDialog.setTitle(postname);
        permissionEditDialog.show();
        // The post and flags are filled in after show(). Only flags stored as "Y" switch a setter
        // on; any other value, including null or empty, leaves that setter uncalled.
        permissionEditDialog.setPost(type);
        if (!TextUtils.isEmpty(memberList.get(currPos).getIsPrice()) && "Y".equals(memberList.get(currPos).getIsPrice()))
        {
            permissionEditDialog.setIsSeePrice(true);
        }
        if (!TextUtils.isEmpty(memberList.get(currPos).getIsSeeOrder()) && "Y".equals(memberList.get(currPos).getIsSeeOrder()))
        {
            permissionEditDialog.setIsSeeOrder(true);
        }
        if (!TextUtils.isEmpty(memberList.get(currPos).getIsOrder()) && "Y".equals(memberList.get(currPos).getIsOrder()))
        {
            permissionEditDialog.setIsPlaceOrder(true);
        }
    }


    private void initConfirmDialog(String message)
    {
        // A new dialog is built for each confirmation. Whatever updateUserMap and OPERATIONTYPE
        // hold when yes is tapped decides what is sent and how the reply is handled.
        confirmRemoveDialog = new CustomDialog(getActivity());
        confirmRemoveDialog.setMessage(message);
        confirmRemoveDialog.setOnclickListener(new CustomDialog.OnclickListener()
        {
            @Override
            public void onYesClick()
            {
                confirmRemoveDialog.dismiss();
                mPresenter.authorityManage(updateUserMap);
            }

            @Override
            public void onNoClick()
            {
                confirmRemoveDialog.dismiss();
            }
        });
        confirmRemoveDialog.show();
    }

    @Override
    protected void initLoadDialog()
    {
        // The loading animation is started once here and is reused each time the HUD shows.
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        // The HUD cannot be cancelled by the user; only hideLoading closes it.
        mSubmitHud = KProgressHUD.create(getActivity())
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void showLoading()
    {
        // During a pull-to-refresh the refresh header is already on screen, so the HUD is skipped.
        // hideLoading makes the same test.
        if (smartRefreshLayout.getState() != RefreshState.Refreshing)
        {
            mSubmitHud.show();
        }
    }

    @Override
    public void hideLoading()
    {
        if (smartRefreshLayout.getState() != RefreshState.Refreshing)
        {
            mSubmitHud.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        // A request error is shown as a toast, and any pending refresh or load-more is ended.
        ToastUtil.showErrorToast(throwable);
        finishFailedPage();
    }

    /**
     * A page that did not come ends the refresh or load-more; a load-more gives its page number
     * back, so the next one asks for the same page.
     */
    private void finishFailedPage()
    {
        if (smartRefreshLayout.getState() == RefreshState.Loading)
        {
            index--;
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing)
        {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void getMemberCenterSuccess(MemberCenterBean bean)
    {
        // 10000 is the success code. Any other code shows the server message, leaves the list
        // unchanged and ends a refresh or load-more.
        if (bean.getCode() == ErrorCodeBean.SUCCESS)
        {
            // Only first-page results are posted on EventBus, so subscribers receive each reload
            // of the list from the top and never later pages.
            if (index == 1)
            {
                EventBus.getDefault().post(bean);
            }
            // A load-more appends its page. Every other case replaces the list: the first load, a
            // pull-down refresh, and the reload after an action.
            if (smartRefreshLayout.getState() == RefreshState.Loading)
            {
                smartRefreshLayout.finishLoadMore();
                memberList.addAll(bean.getResultObject().getMemberList());
                adapter.setDate(memberList);
                Log.e(TAG, "getMemberCenterSuccess: 111");
                // A page shorter than pageSize 10 is taken as the last page. With 23 members,
                // pages 1 and 2 bring 10 each and page 3 brings 3, which stops further load-more.
                if (bean.getResultObject().getMemberList().size() < 10)
                {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    Log.e(TAG, "getMemberCenterSuccess: 222");
                }
            } else
            {
                Log.e(TAG, "getMemberCenterSuccess: 333");
                if (smartRefreshLayout.getState() == RefreshState.Refreshing)
                {
                    smartRefreshLayout.finishRefresh();
                }
                memberList.clear();
                memberList.addAll(bean.getResultObject().getMemberList());
                adapter.setDate(memberList);
                // Here the whole list is page 1, so fewer than 10 rows means there is no second
                // page.
                if (memberList.size() < 10)
                {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else
        {
            // The list stays as it was, and a failed load-more also gives back its page number.
            ToastUtil.showToast(bean.getMessage());
            finishFailedPage();
        }
    }

    @Override
    public void onAuthorityManageSuccess(AuthorityManageBean authorityManageBean)
    {
        if (authorityManageBean.getCode() == ErrorCodeBean.SUCCESS)
        {
            // OPERATIONTYPE was set by the action that built the request. In the exit case the
            // login screen is started before stored data is cleared, and the list is not reloaded.
            if (OPERATIONTYPE == 1)
            {
                ToastUtil.showToast(toastStr);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                sharedUtils.clearShared_info(getActivity());
            } else
            {
                if (OPERATIONTYPE == 2)
                {
                    // The user's own role is downgraded locally and read back into applyType. The
                    // next tap is then judged as 教师, which falls to the default branch and opens
                    // nothing.
                    sharedUtils.saveShared_info("applyType", "教师", getContext());
                    applyType = sharedUtils.getShared_info("applyType", getActivity());
                    // The change is posted as the string "userChange" on both EventBus and
                    // EventBusUtils, for listeners elsewhere.
                    EventBus.getDefault().post("userChange");
                    EventBusUtils.postMsg("userChange");
                }
                // Reloading from page 1 shows the member's new role, or their absence.
                index = 1;
                getAdoptMember(index);
            }
        } else
        {
            // On a failure code only the server message is shown. There is no reload, and
            // OPERATIONTYPE keeps its value.
            ToastUtil.showToast(authorityManageBean.getMessage());
        }
    }

    @Override
    public void onPostDicSuccess(PostDataBean dataBean)
    {
        if (dataBean.getCode() == ErrorCodeBean.SUCCESS)
        {
            List<PostDataBean.ResultListBean> resultList = dataBean.getResultList();
            // Rebuilt on each reply. 园长 is left out, so the picker cannot assign the head role.
            postList.clear();
            for (int i = 0; i < resultList.size(); i++)
            {
                if (!"园长".equals(resultList.get(i).getDataName()))
                {
                    postList.add(resultList.get(i).getDataName());
                }
            }
            // The picker opens only when the dictionary returned entries. Its position maps back
            // into postList.
            if (resultList.size() > 0)
            {
                OptionPicker optionPicker = new OptionPicker(getActivity(), postList);
                optionPicker.setCanceledOnTouchOutside(true);
                optionPicker.setShadowColor(Color.WHITE, 40);
                // The second entry starts out selected.
                optionPicker.setSelectedIndex(1);
                optionPicker.setCycleDisable(true);
                optionPicker.setTextSize(14);
                optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener()
                {
                    @Override
                    public void onOptionPicked(int position, String option)
                    {
                        // The picked post only changes the dialog; nothing is sent until
                        // onConfirm.
                        permissionEditDialog.setPost(postList.get(position));
                    }
                });
                optionPicker.show();
            }
        }
    }

    private void getAdoptMember(int index)
    {
        // Asks for approved members (ctype pass) of the signed-in user, 10 per page. The 10 must
        // match the size checks in getMemberCenterSuccess.
        memberMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        memberMap.put("ctype", "pass");
        memberMap.put("pageSize", 10);
        memberMap.put("pageIndex", index);
        mPresenter.getMemberCenter(memberMap);
    }

    @Override
    public void uodateUserGroupSuccess(UpdateUserGroupBean updateUserGroupBean)
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when an AuthorityManageBean is posted on EventBus. A success reloads the list from page
     * 1.
     */
    @Subscribe
    public void refreshList(AuthorityManageBean authorityManageBean)
    {
        if (authorityManageBean.getCode() == ErrorCodeBean.SUCCESS)
        {
            index = 1;
            getAdoptMember(index);
        }
    }

    private void managerActionOption()
    {
        // An action sheet with a single item, which opens SetPassCodeActivity.
        new ActionSheetDialog(getActivity()).builder().addSheetItem("设置通行码", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                Intent intent = new Intent(getActivity(), SetPassCodeActivity.class);
                startActivity(intent);
            }
        }).show();
    }

    /**
     * 副管理员的操作：设为成员、移交管理员、移除群组
     *
     * @param id 用户Id
     */
    private void vicemanagerActionOption(String id)
    {
        // These items send through updateUserGroup instead of authorityManage. They use the member
        // id passed in rather than reading it through currPos, and their replies go to
        // uodateUserGroupSuccess.
        new ActionSheetDialog(getActivity()).builder().addSheetItem("设为成员", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                updateUserMap.put("byAuditor", id);
                updateUserMap.put("ctype", "setMember");
                mPresenter.updateUserGroup(updateUserMap);
                toastStr = "权限设置成功";
            }
        }).addSheetItem("移交管理员", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                updateUserMap.put("byAuditor", id);
                updateUserMap.put("ctype", "removeManager");
                mPresenter.updateUserGroup(updateUserMap);
                toastStr = "权限设置成功";
            }
        }).addSheetItem("移除群组", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                updateUserMap.put("byAuditor", id);
                updateUserMap.put("ctype", "exit");
                mPresenter.updateUserGroup(updateUserMap);
                toastStr = "已被您移除群组";
            }
        }).show();
    }

    private void memberActionOption(String id)
    {
        // Two items, promote to fumanager or remove, both sent through updateUserGroup with the
        // given id.
        new ActionSheetDialog(getActivity()).builder().addSheetItem("设为副管理员", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                updateUserMap.put("byAuditor", id);
                updateUserMap.put("ctype", "fumanager");
                mPresenter.updateUserGroup(updateUserMap);
                toastStr = "权限设置成功";
            }
        }).addSheetItem("移除", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                updateUserMap.put("byAuditor", id);
                updateUserMap.put("ctype", "exit");
                mPresenter.updateUserGroup(updateUserMap);
                toastStr = "已被您移除群组";
            }
        }).show();
    }

    /**
     * 副管理员本人退出群组
     *
     * @param id 用户Id
     */
    private void ownVicemanagerActionOption(String id)
    {
        // The user's own exit, sent through updateUserGroup after clearing the shared map.
        new ActionSheetDialog(getActivity()).builder().addSheetItem("退出群组", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                updateUserMap.clear();
                updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                updateUserMap.put("byAuditor", id);
                updateUserMap.put("ctype", "exit");
                mPresenter.updateUserGroup(updateUserMap);
                toastStr = "退出群组成功";
                OPERATIONTYPE = 1;
            }
        }).show();
    }

    private void vicemanagerOperationOrdinaryActionOption(String id)
    {
        // Removes another member through updateUserGroup, clearing the shared map first.
        new ActionSheetDialog(getActivity()).builder().addSheetItem("移除群组", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener()
        {
            @Override
            public void onClick(int which)
            {
                updateUserMap.clear();
                updateUserMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                updateUserMap.put("byAuditor", id);
                updateUserMap.put("ctype", "exit");
                mPresenter.updateUserGroup(updateUserMap);
                toastStr = "移除群组成功";
                // Removing another member leaves this user's own role as it is.
                OPERATIONTYPE = 0;
            }
        }).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        // A refresh restarts at page 1, and its reply replaces the list.
        index = 1;
        getAdoptMember(index);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshLayout)
    {
        // The page number advances before the request; a failed load-more gives it back. Refresh
        // and successful changes reset it to 1.
        index++;
        getAdoptMember(index);
    }
}
