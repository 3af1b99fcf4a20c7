/*
 * Shows one page of members for the signed-in user and lets the row at position 0 leave the group.
 * On creation the presenter is attached and the first page is requested. A successful reply
 * replaces the list, is posted on EventBus and installs the row click handler. Tapping row 0 opens
 * a popup anchored on that row's option icon; its item fills updateUserMap and asks for
 * confirmation, and confirming sends the authority request. A successful reply shows toastStr,
 * opens the login screen, clears stored user info and closes the open activities.
 */
package com.app.youqu.view.fragment.membercenter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.AdoptListAdapter;
import com.app.youqu.app.YqApplication;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.AuthorityManageBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.bean.UpdateUserGroupBean;
import com.app.youqu.contract.ManagerTypeContract;
import com.app.youqu.presenter.ManagerTypePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.LoginActivity;
import com.app.youqu.view.activity.PostDataBean;
import com.app.youqu.weight.ActionSheetDialog;
import com.app.youqu.weight.CustomDialog;
import com.app.youqu.weight.CustomHorizontalAttachPopup;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrdinaryFragment extends BaseMvpFragment<ManagerTypePresenter> implements ManagerTypeContract.View {
	@BindView(R.id.list_member)
	ListView listMember;
	/**
	 * Reused for every list request; each call overwrites the same four keys.
	 */
	private HashMap memberMap = new HashMap();
	private KProgressHUD mSubmitHud;
	private SharedUtils sharedUtils = new SharedUtils();
	private AdoptListAdapter adapter;
	private List<MemberCenterBean.ResultObjectBean.MemberListBean> memberList = new ArrayList<>();
	/**
	 * Nothing here changes index, so this fragment requests only the first page of 10.
	 */
	private  int index=1;
	private HashMap<String, Object> updateUserMap = new HashMap<>();
	private String toastStr;
	private CustomDialog confirmRemoveDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_ordinary;
	}

	@Override
	protected void initView(View view) {

		// The presenter must be attached before getAdoptMember runs, because that method calls it.
		mPresenter = new ManagerTypePresenter();
		mPresenter.attachView(this);
		getAdoptMember(index);
		adapter=new AdoptListAdapter(getActivity(),memberList);
		listMember.setAdapter(adapter);

	}

	@Override
	protected void initLoadDialog() {
		ImageView imgLoad = new ImageView(getActivity());
		imgLoad.setBackgroundResource(R.drawable.loading_animation);
		AnimationDrawable animationDrawable = (AnimationDrawable) imgLoad.getBackground();
		animationDrawable.start();
		mSubmitHud = KProgressHUD.create(getActivity())
				.setLabel(getString(R.string.loadingText))
				.setCustomView(imgLoad)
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
	public void onPostDicSuccess(PostDataBean bean) {

	}

	@Override
	public void getMemberCenterSuccess(MemberCenterBean bean) {
		// A non-success code shows the server message and leaves the current list and click
		// handler as they were.
		if (bean.getCode() == ErrorCodeBean.SUCCESS) {
			EventBus.getDefault().post(bean);
			memberList.clear();
			memberList.addAll(bean.getResultObject().getMemberList());
			adapter.notifyDataSetChanged();

			// The listener is set again on each successful load and replaces the previous one.
			// Only position 0 gets the exit popup; every other row shows a no-permission toast.
			listMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (position==0){
						MemberCenterBean.ResultObjectBean.MemberListBean soureBean=memberList.get(position);
						goExitGroup(view,soureBean.getId());
					}else {
						ToastUtil.showToast("对不起,你没有权限操作");
					}

				}
			});

		} else {
			ToastUtil.showToast(bean.getMessage());
		}
	}

	@Override
	public void uodateUserGroupSuccess(UpdateUserGroupBean bean) {
		// On success this takes the same path as onAuthorityManageSuccess, and toastStr holds the
		// text stored just before the request was sent.
		if (bean.getCode() == ErrorCodeBean.SUCCESS) {
			ToastUtil.showToast(toastStr);
			startActivity(new Intent(getActivity(), LoginActivity.class));
			sharedUtils.clearShared_info(getActivity());
			YqApplication.getInstance().removeALLActivity_();
		} else {
			ToastUtil.showToast(bean.getMessage());
		}
	}

	@Override
	public void onAuthorityManageSuccess(AuthorityManageBean bean) {
		if (bean.getCode() == ErrorCodeBean.SUCCESS) {
			ToastUtil.showToast(toastStr);
			startActivity(new Intent(getActivity(), LoginActivity.class));
			sharedUtils.clearShared_info(getActivity());
			YqApplication.getInstance().removeALLActivity_();

		} else {
			ToastUtil.showToast(bean.getMessage());
		}
	}

	/**
	 * Asks for members with ctype "pass", page size 10 and the given 1-based page; the reply
	 * arrives in getMemberCenterSuccess.
	 */
	private void getAdoptMember(int pageIndex){
		memberMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
		memberMap.put("ctype", "pass");
		memberMap.put("pageSize",10);
		memberMap.put("pageIndex",pageIndex);
		mPresenter.getMemberCenter(memberMap);
	}

	private void goExitGroup(View v,String id){
		// A one-element array holds the popup so the anonymous listener, built inside the builder
		// chain before the popup exists, can still dismiss it after show.
		final BasePopupView[] pop = new BasePopupView[1];
		pop[0] =		new XPopup.Builder(getContext())
				.hasShadowBg(false)
				.popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
				.atView(v.findViewById(R.id.img_option))  // 依附于所点击的View，内部会自动判断在上方或者下方显示
				.asCustom(new CustomHorizontalAttachPopup(getContext(),"退出群组",null,
						null, new CustomHorizontalAttachPopup.ItemClickListener() {
					@Override
					public void onItemClick(int pos) {
						pop[0].dismiss();
						updateUserMap.clear();
						updateUserMap.put("userId",sharedUtils.getShared_info("userId",getActivity()));
						updateUserMap.put("ctype","exit");
						updateUserMap.put("byAuditor",id);
						toastStr = "退出群组成功";
						initConfirmDialog("确定退出群组吗？");
					}
				}));

		pop[0].show();
	}
	/**
	 * Builds a new dialog on each call. Yes sends whatever updateUserMap holds at that moment; No
	 * only dismisses.
	 */
	private void initConfirmDialog(String message) {

		confirmRemoveDialog = new CustomDialog(getActivity());
		confirmRemoveDialog.setMessage(message);
		confirmRemoveDialog.setOnclickListener(new CustomDialog.OnclickListener() {
			@Override
			public void onYesClick() {
				confirmRemoveDialog.dismiss();
				mPresenter.authorityManage(updateUserMap);
			}

			@Override
			public void onNoClick() {
				confirmRemoveDialog.dismiss();
			}
		});
		confirmRemoveDialog.show();
	}
	private  void memberActionOption(String id){
		new ActionSheetDialog(getActivity()).builder()
				.addSheetItem("退出群组", ActionSheetDialog.SheetItemColor.TextColor,
						new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						updateUserMap.put("userId",sharedUtils.getShared_info("userId",getActivity()));
						updateUserMap.put("byAuditor",id);
						updateUserMap.put("ctype","exit");
						mPresenter.updateUserGroup(updateUserMap);
						toastStr="退出群组成功";
					}
				}).show();
	}
}
