/*
 * Lets the user edit one profile field, chosen by the editType extra, and saves it through
 * EditPersonInformationPresenter. initView shapes the screen for that field: type 1 shows a
 * tappable job label filled from a dictionary picker, types 2 to 4 use the text box, and type 3
 * adds a detail box. Saving builds a map with userId from the info store plus the field under its
 * server key, after checking required fields. On success a changed job is stored locally, an event
 * is posted and the screen closes; a failing reply shows the server message.
 */
package com.app.youqu.view.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.EditPersonInformationBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.contract.EditPersonInformationContract;
import com.app.youqu.event.EditPersonInformationSuccessEventBean;
import com.app.youqu.presenter.EditPersonInformationPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：编辑个人信息，editType：1职位 2邮箱 3地址 4个人简介；content为当前值
 */
public class EditPersonInformationActivity extends BaseMvpActivity<EditPersonInformationPresenter> implements EditPersonInformationContract.View, View.OnClickListener {

    /**
     * Job label for editType 1; its text is also the value sent as applyType.
     */
    private TextView tvPost;
    private EditText edtContent;
    /**
     * Second box for the address detail, shown only for editType 3.
     */
    private EditText edtAddressDetail;
    private KProgressHUD mSubmitHud;
    /**
     * Read once in initView from the intent; save and onSavePersonInformationSuccess branch on it.
     */
    private int editType;
    /**
     * Names from the last dictionary reply, in reply order; the picker's index maps straight into
     * it.
     */
    private ArrayList<String> postList = new ArrayList<>();
    private SharedUtils sharedUtils = new SharedUtils();

    @Override
    public int getContentViewId() {
        return R.layout.activity_editpersoninformation;
    }

    @Override
    public void initView() {
        TextView textTitle = findViewById(R.id.text_title);
        tvPost = findViewById(R.id.tv_post);
        edtContent = findViewById(R.id.edt_content);
        edtAddressDetail = findViewById(R.id.edt_address_detail);
        findViewById(R.id.button_backward).setOnClickListener(this);
        findViewById(R.id.text_edit).setOnClickListener(this);
        tvPost.setOnClickListener(this);
        // Created and attached here, before a click can reach getPostDic or savePersonInformation.
        mPresenter = new EditPersonInformationPresenter();
        mPresenter.attachView(this);

        // 0 when the extra is missing, which matches no case below, keeps the default layout and
        // makes save return without a request.
        editType = getIntent().getIntExtra("editType", 0);
        String content = getIntent().getStringExtra("content");
        // Only case 1 swaps the text box for the job label; the other types keep edtContent
        // visible.
        switch (editType) {
            case 1:
                textTitle.setText("职位");
                tvPost.setVisibility(View.VISIBLE);
                edtContent.setVisibility(View.GONE);
                tvPost.setText(content);
                break;
            case 2:
                textTitle.setText("邮箱");
                edtContent.setHint("请输入邮箱");
                // The email input type brings up an email keyboard for this field.
                edtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                edtContent.setText(content);
                break;
            case 3:
                textTitle.setText("地址");
                edtContent.setHint("所在地区");
                edtContent.setText(content);
                edtAddressDetail.setVisibility(View.VISIBLE);
                // Read from its own addressDetail extra; a null value shows as empty.
                edtAddressDetail.setText(getIntent().getStringExtra("addressDetail"));
                break;
            case 4:
                textTitle.setText("个人简介");
                edtContent.setHint("请输入个人简介");
                edtContent.setText(content);
                break;
        }
    }

    @Override
    public void initLoadDialog() {
        // The animation is started here, before the HUD is ever shown, so it is already running
        // when showLoading displays it.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        // Not cancellable, so the user cannot dismiss it during a request; hideLoading is the only
        // place it closes.
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void showLoading() {
        // mSubmitHud must already exist, so initLoadDialog has to run before the first request.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.tv_post:
                // Each tap asks for the job dictionary again with ctype zhiwei; the reply opens
                // the picker in onPostDicSuccess.
                HashMap<String, Object> postDicMap = new HashMap<>();
                postDicMap.put("ctype", "zhiwei");
                mPresenter.getPostDic(postDicMap);
                break;
            case R.id.text_edit:
                save();
                break;
        }
    }

    private void save() {
        HashMap<String, Object> saveMap = new HashMap<>();
        // userId comes from the user-info store; an absent key gives "", which is still sent.
        saveMap.put("userId", sharedUtils.getShared_info("userId", this));
        // Trimmed, so whitespace-only input counts as empty in the checks below.
        String content = edtContent.getText().toString().trim();
        switch (editType) {
            case 1:
                // The job check reads the label, not edtContent; an empty label shows a toast and
                // sends nothing.
                if (TextUtils.isEmpty(tvPost.getText().toString())) {
                    ToastUtil.showToast("请选择您的职位");
                    return;
                }
                saveMap.put("applyType", tvPost.getText().toString());
                break;
            case 2:
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("邮箱不能为空");
                    return;
                }
                saveMap.put("mail", content);
                break;
            case 3:
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("地址不能为空");
                    return;
                }
                saveMap.put("address", content);
                // The detail may be empty; only the region line is required.
                saveMap.put("addressDetail", edtAddressDetail.getText().toString().trim());
                break;
            case 4:
                // The introduction has no check, so an empty text is sent as an empty
                // personIntroduce.
                saveMap.put("personIntroduce", content);
                break;
            default:
                // Any other type, including the default 0, sends no request.
                return;
        }
        mPresenter.savePersonInformation(saveMap);
    }

    @Override
    public void onPostDicSuccess(PostDataBean bean) {
        // Any other code shows the server message instead of a picker.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            List<PostDataBean.ResultListBean> resultList = bean.getResultList();
            // Cleared first so repeated taps do not pile duplicate names into the picker options.
            postList.clear();
            for (int i = 0; i < resultList.size(); i++) {
                postList.add(resultList.get(i).getDataName());
            }
            // An empty dictionary opens no picker and shows nothing.
            if (resultList.size() > 0) {
                OptionPicker picker = new OptionPicker(this, postList);
                picker.setCanceledOnTouchOutside(true);
                picker.setShadowColor(Color.WHITE, 40);
                // With cycling off the wheel stops at the first and last option instead of
                // wrapping.
                picker.setCycleDisable(true);
                picker.setTextSize(14);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // index points into postList, which holds the same names in the same order
                        // as the picker.
                        tvPost.setText(postList.get(index));
                    }
                });
                picker.show();
            }
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onSavePersonInformationSuccess(EditPersonInformationBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            //职位决定权限，同时更新本地保存的职位
            if (editType == 1) {
                // Stored under applyType in the info store, the same key the save request used.
                sharedUtils.saveShared_info("applyType", tvPost.getText().toString(), this);
            }
            ToastUtil.showToast("保存成功");
            EditPersonInformationSuccessEventBean eventBean = new EditPersonInformationSuccessEventBean();
            eventBean.setSuccess(true);
            eventBean.setType(2);
            // Posted before finish; subscribers receive success true and type 2.
            EventBus.getDefault().post(eventBean);
            finish();
        } else {
            // A reply with any code other than SUCCESS keeps the screen open and shows the
            // server's message.
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onFinish() {

    }
}
