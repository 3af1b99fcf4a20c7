/*
 * Lists pending member applications 10 at a time in a pull-to-refresh list. The user selects rows
 * one by one or all at once, and the selected ids are sent in one request to approve or refuse
 * them. Requests go through ManagerTypePresenter and results come back in the View callbacks.
 * Those callbacks read the refresh layout's state to tell a load-more, which appends, from a
 * refresh or first load, which replaces. Selection lives in the row flags, selectedCount and
 * isSelectAll, and each handler keeps these in step with the select-all label and the two action
 * buttons. A successful batch action posts its result on EventBus and reloads from page 1.
 */
package com.app.youqu.view.fragment.membercenter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.app.youqu.R;
import com.app.youqu.adapter.ToPassListAdapter;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.AuthorityManageBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.bean.UpdateUserGroupBean;
import com.app.youqu.contract.ManagerTypeContract;
import com.app.youqu.presenter.ManagerTypePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.PostDataBean;
import com.app.youqu.weight.PermissionEditDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qiniu.android.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToPassFragment extends BaseMvpFragment<ManagerTypePresenter> implements ManagerTypeContract.View, View.OnClickListener, AdapterView.OnItemClickListener, RefreshLoadIntegration.RefreshLoaderListener {
	private ToPassListAdapter adapter;
	@BindView(R.id.rl_havedate)
	RelativeLayout rlHaveDate;
	@BindView(R.id.list_topass)
	ListView mListToPass;
	@BindView(R.id.img_nodate)
	ImageView imgNodate;
	@BindView(R.id.tv_nodate)
	TextView tvNodate;
	@BindView(R.id.rl_nodate)
	RelativeLayout rlNodate;
	@BindView(R.id.ll_all_election)
	LinearLayout llAllElection;
	@BindView(R.id.tv_check)
	TextView mTvCheck;
	@BindView(R.id.img_select)
	ImageView imgSelect;
	@BindView(R.id.btn_pass)
	Button btnPass;
	@BindView(R.id.rl_collection_bottom_dialog)
	RelativeLayout rlCollectionBottomDialog;
	@BindView(R.id.ll_collection_bottom_dialog)
	LinearLayout llCollectionBottomDialog;
	@BindView(R.id.btn_refuse)
	Button btnRefuse;
	@BindView(R.id.smart_refresh_layout)
	SmartRefreshLayout smartRefreshLayout;

	private KProgressHUD mSubmitHud;
	private HashMap memberMap = new HashMap();
	private SharedUtils sharedUtils = new SharedUtils();
	/**
	 * Reused for every batch action; each call overwrites all six keys.
	 */
	private  HashMap<String, Object> handleMap= new HashMap<>();
	private List<MemberCenterBean.ResultObjectBean.MemberListBean>memberList=new ArrayList<>();
	private  boolean isSelectAll=false;

	/**
	 * selectedCount counts selected rows and drives the button state and select-all label.
	 * pageIndex is the 1-based page last requested.
	 */
	private int selectedCount = 0;
	private int pageIndex=1;
	/**
	 * Holds the ids of the rows picked for the current pass or refuse action and is cleared before
	 * each collection.
	 */
	private  List<String> refuseIdList=new ArrayList<>();
	/**
	 * Holds the post names from the dictionary reply, minus the one name filtered out in
	 * onPostDicSuccess.
	 */
	private  ArrayList<String> postList = new ArrayList<>();
	private HashMap<String, Object> postDicMap = new HashMap<>();
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_topass;
	}

	@Override
	protected void initView(View view) {
		// A pull-down calls onRefresh and a pull-up calls onLoaderMore on this fragment.
		new RefreshLoadIntegration(getActivity(),smartRefreshLayout).setRefreshLoaderListener(this);
		mPresenter = new ManagerTypePresenter();
		mPresenter.attachView(this);
		adapter=new ToPassListAdapter(getActivity(),memberList);
		mListToPass.setAdapter(adapter);
		mListToPass.setOnItemClickListener(this);
		// Requests page 1. Unless a pull is in progress, the reply takes the replace path in
		// getMemberCenterSuccess.
		getAdoptMember(pageIndex);

		llAllElection.setOnClickListener(this);
		btnPass.setOnClickListener(this);
		btnRefuse.setOnClickListener(this);
		// Requests the post dictionary with ctype "zhiwei"; the reply fills postList in
		// onPostDicSuccess.
		postDicMap.clear();
		postDicMap.put("ctype", "zhiwei");
		mPresenter.getPostDic(postDicMap);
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
		// Ends any pull in progress so the layout does not stay in its loading or refreshing state
		// after a failed request.
		finishFailedPage();
	}

	/**
	 * A page that did not come ends the refresh or load-more; a load-more gives its page number
	 * back, so the next one asks for the same page.
	 */
	private void finishFailedPage() {
		if (smartRefreshLayout.getState()== RefreshState.Loading){
			// Example: a load-more raised pageIndex from 2 to 3 and failed; it drops back to 2, so
			// the next pull asks for page 3 again.
			pageIndex--;
			smartRefreshLayout.finishLoadMore();
		}
		if (smartRefreshLayout.getState()== RefreshState.Refreshing){
			smartRefreshLayout.finishRefresh();
		}
	}

	@Override
	public void getMemberCenterSuccess(MemberCenterBean bean) {
		if (bean.getCode() == ErrorCodeBean.SUCCESS) {
			// A null list skips every UI update but ends a refresh or load-more.
			if (bean.getResultObject().getMemberList()!=null){
				// Load-more appends the page and returns early. A page with fewer than 10 rows
				// means no more data. Visibility follows the whole list.
				if (smartRefreshLayout.getState()== RefreshState.Loading){
					smartRefreshLayout.finishLoadMore();
					memberList.addAll(bean.getResultObject().getMemberList());
					adapter.notifyDataSetChanged();
					// The check uses the size of the page just received: with pageSize 10, a page
					// of 7 rows stops any further load-more.
					if (bean.getResultObject().getMemberList().size()<10){
						smartRefreshLayout.finishLoadMoreWithNoMoreData();
					}
					if (memberList.size()<=0){
						mListToPass.setVisibility(View.GONE);
						rlNodate.setVisibility(View.VISIBLE);
						tvNodate.setText("目前暂无需要您通过的成员申请");
					}else {
						mListToPass.setVisibility(View.VISIBLE);
						rlNodate.setVisibility(View.GONE);

					}
					return;
				}
				if (smartRefreshLayout.getState()== RefreshState.Refreshing){
					smartRefreshLayout.finishRefresh();
				}
				// A refresh, the first load or a reload replaces the whole list and drops the
				// selection. The bottom action bar is shown only when rows exist.
				memberList.clear();
				selectedCount = 0;
				isSelectAll = false;
				mTvCheck.setText("全选");
				imgSelect.setImageResource(R.mipmap.icon_checkbox_unselect);
				setBtnBackground(selectedCount);
				memberList.addAll(bean.getResultObject().getMemberList());
				adapter.notifyDataSetChanged();
				// After the clear, memberList holds only this page, so its size here is the page
				// size.
				if (memberList.size()<10){
					smartRefreshLayout.finishLoadMoreWithNoMoreData();
				}
				if (memberList.size()<=0){
					rlCollectionBottomDialog.setVisibility(View.GONE);
					mListToPass.setVisibility(View.GONE);
					rlNodate.setVisibility(View.VISIBLE);
					tvNodate.setText("目前暂无需要您通过的成员申请");
				}else {
					rlCollectionBottomDialog.setVisibility(View.VISIBLE);
					mListToPass.setVisibility(View.VISIBLE);
					rlNodate.setVisibility(View.GONE);

				}


			} else {
				finishFailedPage();
			}

		} else {
			ToastUtil.showToast(bean.getMessage());
			finishFailedPage();
		}

	}

	@Override
	public void uodateUserGroupSuccess(UpdateUserGroupBean bean) {
		// On success it resets to page 1 and reloads. Unlike onAuthorityManageSuccess, it keeps
		// the old rows until the reply replaces them. A non-success code is ignored.
		if (bean.getCode() == ErrorCodeBean.SUCCESS) {
			ToastUtil.showToast("操作成功");
			EventBus.getDefault().post(bean);
			pageIndex = 1;
			getAdoptMember(pageIndex);
		}
	}

	@Override
	public void onAuthorityManageSuccess(AuthorityManageBean bean) {
		// The list is emptied and reloaded from page 1. A non-success code shows nothing and
		// leaves the list as it was.
		if (bean.getCode() == ErrorCodeBean.SUCCESS) {
			ToastUtil.showToast("操作成功");
			EventBus.getDefault().post(bean);
			memberList.clear();
			adapter.notifyDataSetChanged();
			pageIndex = 1;
			getAdoptMember(pageIndex);

		}
	}

	@Override
	public void onPostDicSuccess(PostDataBean bean) {
		// Keeps every name except one fixed literal, in reply order. A non-success code leaves
		// postList as it was.
		if (bean.getCode() == ErrorCodeBean.SUCCESS) {
			List<PostDataBean.ResultListBean> resultList = bean.getResultList();
			postList.clear();
			for (int i = 0; i < resultList.size(); i++) {
				if (!"园长".equals(resultList.get(i).getDataName())) {
					postList.add(resultList.get(i).getDataName());
				}
			}
		}
	}

	private void initPostSelectDialog(PermissionEditDialog permissionEditDialog) {
		if (postList.size() > 0) {
			OptionPicker picker = new OptionPicker(getActivity(), postList);
			picker.setCanceledOnTouchOutside(true);
			picker.setShadowColor(Color.WHITE, 40);
			picker.setSelectedIndex(1);
			picker.setCycleDisable(true);
			picker.setTextSize(14);
			picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
				@Override
				public void onOptionPicked(int index, String item) {
					permissionEditDialog.setPost(postList.get(index));
				}
			});
			picker.show();
		}
	}

	/**
	 * Uses ctype "unpass" for pending applications. The pageSize of 10 matches the size checks in
	 * getMemberCenterSuccess.
	 */
	private void getAdoptMember(int pageIndex){
		memberMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
		memberMap.put("ctype", "unpass");
		memberMap.put("pageSize",10);
		memberMap.put("pageIndex",pageIndex);
		mPresenter.getMemberCenter(memberMap);
	}

	/**
	 * Both buttons go through the same batch path; only the ctype sent differs, "pass" or "exit".
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_all_election:
				selectAllMain();
				break;
			case R.id.btn_pass:
				handleSelectedMembers("pass");
				break;
			case R.id.btn_refuse:
				handleSelectedMembers("exit");
				break;
		}
	}

	private void selectAllMain() {
		final int length;
		if (adapter == null) {
			return;
		}

		// Select-all marks every row in the adapter's list and sets selectedCount to its size.
		// Deselect clears every row and sets selectedCount to 0.
		if (!isSelectAll) {
			length = adapter.getMyList().size();
			for (int i = 0; i < length; i++) {
				MemberCenterBean.ResultObjectBean.MemberListBean memberBean = adapter.getMyList().get(i);
				memberBean.setSelect(true);

			}
			selectedCount = adapter.getMyList().size();
			// The closing setBtnBackground call overrides these enables. For example, select-all
			// on zero rows leaves selectedCount at 0, so both buttons end up disabled.
			btnRefuse.setEnabled(true);
			btnPass.setEnabled(true);
			mTvCheck.setText("取消全选");
			imgSelect.setImageResource(R.mipmap.icon_checkbox_select);
			isSelectAll = true;
		} else {
			length = adapter.getMyList().size();
			for (int i = 0; i < length; i++) {
				MemberCenterBean.ResultObjectBean.MemberListBean memberBean = adapter.getMyList().get(i);
				memberBean.setSelect(false);
			}
			selectedCount = 0;
			btnRefuse.setEnabled(false);
			btnPass.setEnabled(false);
			mTvCheck.setText("全选");
			imgSelect.setImageResource(R.mipmap.icon_checkbox_unselect);
			isSelectAll = false;
		}

		adapter.notifyDataSetChanged();
		setBtnBackground(selectedCount);
	}
	/**
	 * Enables both action buttons when at least one row is selected and disables both at zero; it
	 * sets no background.
	 */
	private void setBtnBackground(int selectedCount) {
		if (selectedCount!=0) {
			btnRefuse.setEnabled(true);
			btnPass.setEnabled(true);
		}else {
			btnRefuse.setEnabled(false);
			btnPass.setEnabled(false);
		}
	}

	private void handleSelectedMembers(String ctype){
		// With nothing selected, it disables both buttons, shows a prompt to select members and
		// sends nothing.
		if (selectedCount==0){
			btnRefuse.setEnabled(false);
			btnPass.setEnabled(false);
			ToastUtil.showToast("请选择成员");
			return;
		}

		refuseIdList.clear();
		// Walks from the last row to the first, so ids are collected in reverse list order. With
		// rows 0 and 2 selected as "a" and "c", the list becomes c, a.
		for (int i = adapter.getMyList().size(); i > 0; i--) {
			MemberCenterBean.ResultObjectBean.MemberListBean memberBean = adapter.getMyList().get(i - 1);
			if (memberBean.isSelect()) {
				refuseIdList.add(memberBean.getId());
				memberBean.setSelect(false);
				selectedCount--;
			}
		}
		// The count, label, icon and buttons are all reset before the request, so the screen shows
		// no selection while the request is pending.
		selectedCount = 0;
		setBtnBackground(selectedCount);
		adapter.notifyDataSetChanged();
		btnRefuse.setEnabled(false);
		btnPass.setEnabled(false);
		mTvCheck.setText("全选");
		imgSelect.setImageResource(R.mipmap.icon_checkbox_unselect);
		isSelectAll = false;
		// The ids are joined with commas, giving "c,a" in the example above, and the result
		// becomes the byAuditor value.
		String byAuditorLists = StringUtils.join(refuseIdList.toArray(new String[refuseIdList.size()]), ",");
		// The list stays until a successful response empties it for the reload that refills it.
		multipleDeal(ctype,byAuditorLists);
	}

	/**
	 * Sends ctype, the comma-joined ids and three flags all set to "Y" for the signed-in user; the
	 * reply arrives in onAuthorityManageSuccess.
	 */
	private void multipleDeal(String ctype, String byAuditor) {

		handleMap.put("userId",sharedUtils.getShared_info("userId",getActivity()));
		handleMap.put("ctype",ctype);
		handleMap.put("byAuditor",byAuditor);
		handleMap.put("isPrice","Y");
		handleMap.put("isOrder","Y");
		handleMap.put("isSeeOrder","Y");
		mPresenter.authorityManage(handleMap);

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Toggling keeps selectedCount equal to the number of selected rows. Select-all turns on
		// when selectedCount reaches memberList.size(), for example 3 of 3.
		MemberCenterBean.ResultObjectBean.MemberListBean bean = memberList.get(position);
		if (!bean.isSelect()) {
			selectedCount++;
			bean.setSelect(true);
			if (selectedCount == memberList.size()) {
				isSelectAll = true;
				mTvCheck.setText("取消全选");
				imgSelect.setImageResource(R.drawable.checkbox_select);
			}
		} else {
			// Any deselect turns select-all off, even when other rows stay selected.
			bean.setSelect(false);
			selectedCount--;
			isSelectAll = false;
			mTvCheck.setText("全选");
			imgSelect.setImageResource(R.drawable.checkbox_unselect);
		}
		setBtnBackground(selectedCount);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// A refresh restarts at page 1, and its reply replaces the list.
		pageIndex=1;
		getAdoptMember(pageIndex);
	}

	@Override
	public void onLoaderMore(RefreshLayout refreshlayout) {
		// The page number is raised before the request, and finishFailedPage lowers it again if
		// the page does not arrive.
		pageIndex++;
		getAdoptMember(pageIndex);
	}
}
