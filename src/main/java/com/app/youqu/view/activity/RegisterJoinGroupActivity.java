/*
 * Lets a newly registered user, whose number arrives in the "mobile" extra, pick a Beijing
 * district, search that district's kindergartens and go on to a registration form for the chosen
 * one. Picking a district or typing in the search box calls getGroup, which hands a query map to
 * the presenter. Results come back through onSearchSuccess, which fills the kindergarten list.
 * Tapping a row records the id, name and manager flags that the submit button later forwards. The
 * isShowRegion and isShowGroup flags keep the region list and the kindergarten list from being
 * open together, and a tourist entry skips joining entirely.
 */
package com.app.youqu.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.KindergartenAdapter;
import com.app.youqu.adapter.TextListAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.AddToKindergartenBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.PassCodeBean;
import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.RegisterJoinGroupBean;
import com.app.youqu.contract.RegisterJoinGroupContract;
import com.app.youqu.presenter.RegisterJoinGroupPresenter;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.activity.register.RegisterManagerActivity;
import com.app.youqu.view.activity.register.RegisterOrdinaryMemberActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 注册后选择园区
 */
public class RegisterJoinGroupActivity extends BaseMvpActivity<RegisterJoinGroupPresenter> implements RegisterJoinGroupContract.View, View.OnClickListener {
    /**
     * Cut to 23 characters, the tag length limit that older Android versions enforce for Log.
     */
    private static final String TAG = "RegisterJoinGroupActivi";
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.list_Kindergarten)
    ListView listKindergarten;
    @BindView(R.id.list_region)
    ListView listRegion;
    @BindView(R.id.ll_region)
    LinearLayout llRegion;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.img_region)
    ImageView imgRegion;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_tourist_mode_no_group)
    TextView tvTouristModeNoGroup;
    @BindView(R.id.img_group)
    ImageView imgGroup;
    @BindView(R.id.list_group)
    ListView listGroup;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    /**
     * Created on the first search result and reused through setListData afterwards, so the
     * kindergarten ListView keeps a single adapter.
     */
    private KindergartenAdapter mAdapter;
    /**
     * Built by initLoadDialog. showLoading and hideLoading dereference it, so they depend on
     * initLoadDialog having run first.
     */
    private KProgressHUD mSubmitHud;

    /**
     * Stay empty until a kindergarten row is tapped, and are reset to empty on every region
     * change. Submit proceeds only when both are non-empty.
     */
    private String kindergartenId = "";
    private String kindergartenName = "";
    private boolean isAgainSearch = true;
    /**
     * True while listRegion is visible.
     */
    private boolean isShowRegion = false;
    /**
     * Set when the kindergarten list (or listGroup) is shown, and cleared when a row is picked or
     * the region list is opened.
     */
    private boolean isShowGroup = false;

    /**
     * Reused for every search: getGroup clears it and refills all five keys before each request.
     */
    private HashMap groupMap = new HashMap<>();
    private String mobile;
    private ArrayList<String> groupList = new ArrayList<>();
    /**
     * Rows of the last non-empty search. It is cleared when a search returns nothing, which makes
     * a tap on the search box show the "no kindergartens" toast instead of an empty list.
     */
    private List<RegisterJoinGroupBean.ResultListBean> resultList;
    /**
     * Copied from the chosen row and forwarded as extras. isHasManager also decides which
     * registration screen opens.
     */
    private String isHasManager;
    private String isHasZR;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_joingroup;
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
    public void initView() {
        // getStringExtra gives null when the extra is absent. The value is only forwarded later
        // under the key "phoneno".
        mobile = getIntent().getStringExtra("mobile");

        textTitle.setText("加入所属幼儿园群组");
        // The presenter must be attached before any search, because getGroup calls mPresenter
        // directly and the region and text listeners below can trigger it.
        mPresenter = new RegisterJoinGroupPresenter();
        mPresenter.attachView(this);
        // The cursor stays hidden until a tap opens a kindergarten list that has rows.
        editSearch.setCursorVisible(false);

        buttonBackward.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        llRegion.setOnClickListener(this);
        llService.setOnClickListener(this);

        tvTouristModeNoGroup.setOnClickListener(this);

        ViewGroup titleBox = findViewById(R.id.title);
        titleBox.setBackgroundColor(getResources().getColor(R.color.white));
        initRegion();

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a new search with the current region text, which is
                // empty if no region was picked yet, and the typed name. Calls to
                // editSearch.setText elsewhere land here too.
                getGroup(tvRegion.getText().toString(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "afterTextChanged: " + s);
            }
        });

        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the search box first closes the region list. It then requires a region
                // and shows the kindergarten list only when the last search returned rows.
                if (isShowRegion) {
                    isShowRegion = false;
                    listRegion.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(tvRegion.getText().toString())) {
                    ToastUtil.showToast("请先选择区域");
                    return;
                }
                if (resultList != null && resultList.size() > 0) {
                    editSearch.setCursorVisible(true);
                    isShowGroup = true;
                    listKindergarten.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast("您选择的区域暂无可加入的幼儿园");
                }
            }
        });

        // 输入框失去焦点时隐藏键盘
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

    }

    @Override
    public void initLoadDialog() {
        //配置加载中
        ImageView imageView = new ImageView(this);
        // The frame animation is started once here and keeps running inside the HUD's custom view.
        // setCancellable(false) stops the user from dismissing the HUD while a request runs.
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onQiuNiuYunURLSuccess(QiniuyunUrlBean qiniuyunUrlBean) {

    }

    @Override
    public void onPostDicSuccess(PostDataBean postDataBean) {

    }

    @Override
    public void onSearchSuccess(RegisterJoinGroupBean bean) {
        Log.e(TAG, "onSearchSuccess: " + 1111222);
        // Responses with any other code are ignored, so the previous list stays on screen.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            if (bean.getResultList() != null && bean.getResultList().size() > 0) {
                resultList = bean.getResultList();
                if (mAdapter == null) {
                    mAdapter = new KindergartenAdapter(this, bean.getResultList());
                    listKindergarten.setAdapter(mAdapter);
                } else {
                    mAdapter.setListData(bean.getResultList());
                }
                // The listener is registered again on each non-empty result and captures this
                // response's bean. A tapped position therefore indexes the same list the adapter
                // was just given.
                listKindergarten.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        isAgainSearch = false;
                        isShowGroup = false;
                        kindergartenName = bean.getResultList().get(position).getName();
                        kindergartenId = bean.getResultList().get(position).getId();
                        isHasManager = bean.getResultList().get(position).getIsHasManager();
                        isHasZR = bean.getResultList().get(position).getIsHasZR();
                        listKindergarten.setVisibility(View.GONE);
                        // Setting the chosen name fires the TextWatcher, so a new search runs for
                        // that name in the same district. The selection call then places the
                        // cursor at the end of the name.
                        editSearch.setText(kindergartenName);
                        editSearch.setSelection(kindergartenName.length());
                    }
                });
            } else {
                // An empty or missing result clears the remembered rows and hands this result's
                // list to the adapter.
                if (resultList != null) {
                    resultList.clear();
                }
                if (mAdapter == null) {
                    mAdapter = new KindergartenAdapter(this, bean.getResultList());
                    listKindergarten.setAdapter(mAdapter);
                } else {
                    mAdapter.setListData(bean.getResultList());
                }
            }
        }
    }

    @Override
    public void onAddToKindergarten(AddToKindergartenBean addToKindergartenBean) {

    }

    /**
     * 获取通行证
     *
     * @param bean bean
     */
    @Override
    public void onSubmitPassCode(PassCodeBean bean) {
        // The server message is shown for every outcome, but only SUCCESS opens MainActivity. This
        // activity is not finished here.
        ToastUtil.showToast(bean.getMessage());
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            startActivity(new Intent(RegisterJoinGroupActivity.this, MainActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.btn_submit:
                //点击了 加入当前填到幼儿园
                //跳转填写信息页面 , 带上幼儿园id
                Log.e(TAG, "onClick: name " + kindergartenName);
                Log.e(TAG, "onClick: id " + kindergartenId);
                // Both values come from the same tapped row and are cleared together on a region
                // change, so typing a name without tapping a row is rejected.
                if (!TextUtils.isEmpty(kindergartenName) && !TextUtils.isEmpty(kindergartenId)) {
                    // A kindergarten with no manager ("N") is applied to as its manager.
                    Intent intent = new Intent(RegisterJoinGroupActivity.this, "N".equals(isHasManager) ? RegisterManagerActivity.class : RegisterOrdinaryMemberActivity.class);
                    // The extras carry the chosen kindergarten, the user's number under "phoneno",
                    // and both flags exactly as the search row returned them.
                    intent.putExtra("kindergartenId", kindergartenId);
                    intent.putExtra("kindergartenName", kindergartenName);
                    intent.putExtra("phoneno", mobile);
                    intent.putExtra("isHasManager", isHasManager);
                    intent.putExtra("isHasZR", isHasZR);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("请确认该幼儿园是否存在");
                }
                break;
            case R.id.ll_group:
                // The group dropdown also needs a region. Opening it closes the region list and
                // flips its arrow icon, and a second tap closes it again.
                if (TextUtils.isEmpty(tvRegion.getText().toString())) {
                    ToastUtil.showToast("请先选择区域");
                    return;
                }
                if (groupList != null && groupList.size() > 0) {
                    if (isShowRegion) {
                        listRegion.setVisibility(View.GONE);
                        imgRegion.setImageResource(R.mipmap.icon_group_down);
                        isShowRegion = false;
                    }
                    if (!isShowGroup) {
                        listGroup.setVisibility(View.VISIBLE);
                        imgGroup.setImageResource(R.mipmap.icon_group_up);
                        isShowGroup = true;
                    } else {
                        listGroup.setVisibility(View.GONE);
                        imgGroup.setImageResource(R.mipmap.icon_group_down);
                        isShowGroup = false;
                    }
                } else {
                    ToastUtil.showToast("您选择的区域暂无可加入的幼儿园");
                }
                break;
            case R.id.ll_region:
                //点击区域
                if (isShowGroup) {
                    listKindergarten.setVisibility(View.GONE);
                    isShowGroup = false;
                }

                // Hides any keyboard left open by the search box before the region list is
                // toggled.
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (!isShowRegion) {
                    listRegion.setVisibility(View.VISIBLE);
                    imgRegion.setImageResource(R.mipmap.icon_group_up);
                    isShowRegion = true;
                } else {
                    listRegion.setVisibility(View.GONE);
                    imgRegion.setImageResource(R.mipmap.icon_group_down);
                    isShowRegion = false;
                }
                break;
            case R.id.ll_service:
                //拨打客服电话
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL", Uri.parse("tel:13000000000"));
                // NEW_TASK lets the dialer start as a separate task from this screen.
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            case R.id.tv_tourist_mode_no_group:
                //点击游客模式
                startActivity(new Intent(RegisterJoinGroupActivity.this, MainActivity.class));
                // The tourist type is recorded before this screen finishes, so Back from
                // MainActivity does not return to the joining flow.
                UserPermissionsUtils.setTouristType("no_join_tourist");//设置游客类型
                finish();
                break;
            default:
                break;
        }
    }

    private void initRegion() {
        // Sixteen fixed district names. getGroup sends them unchanged as the "district" value,
        // together with the fixed city.
        final ArrayList<String> regionList = new ArrayList<>();
        regionList.add("东城区");
        regionList.add("西城区");
        regionList.add("朝阳区");
        regionList.add("丰台区");
        regionList.add("石景山区");
        regionList.add("海淀区");
        regionList.add("门头沟区");
        regionList.add("房山区");
        regionList.add("通州区");
        regionList.add("顺义区");
        regionList.add("昌平区");
        regionList.add("大兴区");
        regionList.add("怀柔区");
        regionList.add("平谷区");
        regionList.add("密云区");
        regionList.add("延庆区");
        TextListAdapter listAdapter = new TextListAdapter(this, regionList);
        listRegion.setAdapter(listAdapter);

        listRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listRegion.setVisibility(View.GONE);
                imgRegion.setImageResource(R.mipmap.icon_group_down);
                isShowRegion = false;
                // Re-picking the region already shown only closes the list, keeping the current
                // search text, selection and results.
                if (!TextUtils.isEmpty(tvRegion.getText().toString())) {
                    if (tvRegion.getText().toString().equals(regionList.get(position))) {
                        return;
                    }
                }
                // The region text is set before the search box is cleared, because clearing fires
                // onTextChanged, which reads tvRegion for its district. Resetting id and name then
                // forces a new row to be picked.
                tvRegion.setText(regionList.get(position));
                editSearch.setText("");
                editSearch.setHint("请输入该区域幼儿园名称");
                kindergartenId = "";
                kindergartenName = "";
                getGroup(regionList.get(position), "");
            }
        });
    }

    /**
     * For example, picking 海淀区 sends pageSize "10", pageIndex "1", city "北京市", district "海淀区" and
     * searchName "", so only the first page of ten matches is requested.
     */
    private void getGroup(String district, String searchName) {
        groupMap.clear();
        groupMap.put("pageSize", "10");
        groupMap.put("pageIndex", "1");
        groupMap.put("city", "北京市");
        groupMap.put("district", district);
        groupMap.put("searchName", searchName);
        mPresenter.searchGroup(groupMap);
    }

    /**
     * Shows the given strings in listGroup through a fresh TextListAdapter.
     */
    private void initGroup(List<String> list) {
        TextListAdapter listAdapter = new TextListAdapter(this, list);
        listGroup.setAdapter(listAdapter);
    }
}
