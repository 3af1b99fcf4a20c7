/*
 * Collects a member's name and chosen post for the kindergarten named in the launching Intent,
 * optionally uploads one license image to Qiniu storage, and submits the application through the
 * presenter. initView reads the Intent extras and the cached Qiniu domain and token, and asks the
 * presenter for them when either is missing. Tapping the post field requests a dictionary whose
 * entries fill an OptionPicker. Tapping the image opens a photo picker that fills picList, which
 * the register click checks before submitting. On a success code, onAddToKindergarten and
 * onSubmitPassCode send the device token, store the kindergarten name and open
 * RevokeApplyActivity; on any other code they show the server message in a TipsDialog.
 */
package com.app.youqu.view.activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.AddToKindergartenBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.PassCodeBean;
import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.RegisterJoinGroupBean;
import com.app.youqu.contract.RegisterJoinGroupContract;
import com.app.youqu.presenter.RegisterJoinGroupPresenter;
import com.app.youqu.utils.AppUtils;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.updatefileutils.QiNiuManager;
import com.app.youqu.view.activity.PostDataBean;
import com.app.youqu.weight.TipsDialog;
import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

//注册普通成员
public class RegisterOrdinaryMemberActivity extends BaseMvpActivity<RegisterJoinGroupPresenter> implements RegisterJoinGroupContract.View, View.OnClickListener {

    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.edt_passcord)
    EditText edtPasscord;
    @BindView(R.id.img_license)
    ImageView imgLicense;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_kindergarten)
    TextView tvKindergarten;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    /**
     * Identity of the kindergarten and applicant, read once from the Intent in initView and copied
     * into registerMap on each register click.
     */
    private String kindergartenId;
    private String kindergartenName;
    private String phoneno;
    private String isHasManager;
    private String isHasZR;
    /**
     * Qiniu image domain and upload token, cached through SharedUtils; the domain is prefixed to
     * each uploaded key to form the picUrl.
     */
    private String qiniuyunURL;
    private String qiniuyunToken;
    private boolean isApplySuccess = false;
    private ArrayList<String> postList = new ArrayList<String>();
    private SharedUtils sharedUtils = new SharedUtils();
    private KProgressHUD mSubmitHud;
    /**
     * Reused for device-token requests; both success callbacks put the same four keys, so later
     * calls overwrite earlier values.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Local paths chosen in the photo picker; only the first entry is ever uploaded.
     */
    private List<String> picList = new ArrayList<>();
    /**
     * URLs of finished uploads; it is cleared before each upload so that index 0 is always the
     * current upload's URL.
     */
    private List<String> urlList = new ArrayList<>();
    private HashMap<String, Object> postDicMap = new HashMap<>();
    /**
     * Request body for addToKindergarten, rebuilt from scratch on every register click.
     */
    private HashMap<String, Object> registerMap = new HashMap<>();
    private String TAG = "RegisterOrdinaryMemberActivity";

    @Override
    public void initView() {

        Intent intent = getIntent();
        kindergartenId = intent.getStringExtra("kindergartenId");
        kindergartenName = intent.getStringExtra("kindergartenName");
        phoneno = intent.getStringExtra("phoneno");
        isHasManager = intent.getStringExtra("isHasManager");
        isHasZR = intent.getStringExtra("isHasZR");
        qiniuyunURL = sharedUtils.getShared_info("qiniuyunURL", this);
        qiniuyunToken = sharedUtils.getShared_info("qiniuyunToken", this);

        mPresenter = new RegisterJoinGroupPresenter();
        mPresenter.attachView(this);
        // With the license section GONE the image can't be tapped, so picList stays empty and the
        // application is sent without a picUrl.
        if (!TextUtils.isEmpty(isHasZR) && isHasZR.equals("Y")) {
            llLicense.setVisibility(View.GONE);
        }
        btnRegister.setOnClickListener(this);
        tvPost.setOnClickListener(this);
        buttonBackward.setOnClickListener(this);
        imgLicense.setOnClickListener(this);
        tvKindergarten.setText(kindergartenName);
        // The domain and token are fetched only if either cached value is empty;
        // onQiuNiuYunURLSuccess stores the reply.
        if (TextUtils.isEmpty(qiniuyunURL) || TextUtils.isEmpty(qiniuyunToken)) {
            mPresenter.getQiniuyunURL();
        }

    }

    @Override
    public void initLoadDialog() {
        ImageView loadImage = new ImageView(this);
        loadImage.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadImage.getBackground();
        animationDrawable.start();
        // Must run before showLoading or hideLoading, which use mSubmitHud without a null check;
        // setCancellable(false) keeps the user from dismissing it.
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(loadImage)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))//设置dialog的背景
                .setCancellable(false);
    }

    @Override
    public void onFinish() {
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
    public void onSubmitPassCode(PassCodeBean passCodeBean) {
        // Only the exact SUCCESS code counts; any other code shows the server message instead.
        if (passCodeBean.getCode() == ErrorCodeBean.SUCCESS) {
            map.put("userId", sharedUtils.getShared_info("userId", this));
            map.put("deviceToken", sharedUtils.getShared("deviceToken", this));
            map.put("sysInfo", "Android");
            map.put("cAppVersion", AppUtils.getVersionName(this));
            mPresenter.saveDeviceToken(map);
            ToastUtil.showToast(passCodeBean.getMessage());
            Intent applyIntent = new Intent(this, RevokeApplyActivity.class);
            applyIntent.putExtra("kindergartenName", kindergartenName);
            // Stored so RevokeApplyActivity can still show the name when it is started without the
            // extra.
            sharedUtils.saveShared_info("apply_kindergartenName", kindergartenName, this);
            startActivity(applyIntent);


        } else {
            final TipsDialog dialog = new TipsDialog(this).Builder();
            dialog.setBtnContent("确定").setContext(passCodeBean.getMessage()).setOnUpgradeClickListener(new TipsDialog.OnUpgradeClickListener() {
                @Override
                public void OnUpgradeClickListener() {
                    dialog.dismiss();
                }
            });
        }
    }


    @Override
    public void onSearchSuccess(RegisterJoinGroupBean registerJoinGroupBean) {
    }

    @Override
    public void onAddToKindergarten(AddToKindergartenBean addToKindergartenBean) {
        // Cleared whatever the outcome, so a retry never reuses an earlier upload's URL.
        urlList.clear();
        if (addToKindergartenBean.getCode() == ErrorCodeBean.SUCCESS) {
            map.put("userId", sharedUtils.getShared_info("userId", this));
            map.put("deviceToken", sharedUtils.getShared("deviceToken", this));
            map.put("sysInfo", "Android");
            map.put("cAppVersion", AppUtils.getVersionName(this));
            mPresenter.saveDeviceToken(map);
            ToastUtil.showToast(addToKindergartenBean.getMessage());
            Intent applyIntent = new Intent(this, RevokeApplyActivity.class);
            applyIntent.putExtra("kindergartenName", kindergartenName);
            sharedUtils.saveShared_info("apply_kindergartenName", kindergartenName, this);
            startActivity(applyIntent);
        } else {
            final TipsDialog dialog = new TipsDialog(this).Builder();
            dialog.setBtnContent("确定").setContext(addToKindergartenBean.getMessage()).setOnUpgradeClickListener(new TipsDialog.OnUpgradeClickListener() {
                @Override
                public void OnUpgradeClickListener() {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onPostDicSuccess(PostDataBean postDataBean) {
        if (postDataBean.getCode() == ErrorCodeBean.SUCCESS) {
            List<PostDataBean.ResultListBean> resultList = postDataBean.getResultList();
            // Cleared first so repeated taps on the post field don't append duplicate entries.
            postList.clear();
            for (int i = 0; i < resultList.size(); i++) {
                postList.add(resultList.get(i).getDataName());
            }

            // The picker opens only when the dictionary returned at least one entry; an empty list
            // changes nothing on screen.
            if (resultList.size() > 0) {
                OptionPicker picker = new OptionPicker(this, postList);
                picker.setCanceledOnTouchOutside(true);
                picker.setShadowColor(Color.WHITE, 40);
                picker.setSelectedIndex(1);
                picker.setCycleDisable(true);
                picker.setTextSize(14);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String option) {
                        // position indexes postList, the same list handed to the picker, so the
                        // chosen entry is the one shown.
                        tvPost.setText(postList.get(position));
                    }
                });
                picker.show();
            }
        }
    }

    @Override
    public void onQiuNiuYunURLSuccess(QiniuyunUrlBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            // The cache changes only when both domain and token are non-empty; otherwise the old
            // values stay.
            if (!TextUtils.isEmpty(bean.getResultObject().getImgDomain()) && !TextUtils.isEmpty(bean.getResultObject().getToken())) {
                sharedUtils.saveShared_info("qiniuyunURL", bean.getResultObject().getImgDomain(), this);
                sharedUtils.saveShared_info("qiniuyunToken", bean.getResultObject().getToken(), this);
                // The fields are re-read from storage so the upload path uses exactly what was
                // saved.
                qiniuyunURL = sharedUtils.getShared_info("qiniuyunURL", this);
                qiniuyunToken = sharedUtils.getShared_info("qiniuyunToken", this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.btn_register:
                // The trimmed name must be at least two characters; for example " A " trims to
                // "A", has length 1, and only the toast appears.
                if (!TextUtils.isEmpty(edtName.getText().toString().trim()) && edtName.getText().toString().trim().length() >= 2) {
                   // A post must be chosen first; tvPost stays empty until the picker sets it.
                   if (!TextUtils.isEmpty(tvPost.getText().toString().trim())) {
                        // Clearing drops a picUrl left from an earlier attempt when no image is
                        // picked this time.
                        registerMap.clear();
                        registerMap.put("kindergartenId", kindergartenId);
                        registerMap.put("kindergartenName", kindergartenName);
                        registerMap.put("phoneno", phoneno);
                        registerMap.put("applyType",tvPost.getText().toString());
                        registerMap.put("realName", edtName.getText().toString());
                        if (picList.size() > 0) {
                            // A picked license image is uploaded first, and its URL is sent as
                            // picUrl.
                            showLoading();
                            urlList.clear();
                            // The upload runs on a worker thread, and a random UUID is the storage
                            // key, so each upload gets its own name.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    QiNiuManager.sUploadManager.put(picList.get(0), UUID.randomUUID().toString(), qiniuyunToken, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            // The completion work is posted to the UI thread
                                            // because it touches views, the HUD and the presenter.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (info.isOK()) {
                                                        // The stored URL is the cached domain followed by
                                                        // the key the server returned, so a domain D and key
                                                        // K give D + K.
                                                        urlList.add(qiniuyunURL + res.optString("key"));
                                                        registerMap.put("picUrl", urlList.get(0));
                                                        mPresenter.addToKindergarten(registerMap);
                                                    } else {
                                                        // On upload failure the HUD is hidden, and the
                                                        // application is not submitted.
                                                        hideLoading();
                                                        ToastUtil.showToast("营业执照 图片上传失败");
                                                    }
                                                }
                                            });
                                        }
                                    }, null);
                                }
                            }).start();
                        } else {
                            mPresenter.addToKindergarten(registerMap);
                        }
                    } else {
                        ToastUtil.showToast("请选择您的职位");
                    }
                } else {
                    ToastUtil.showToast("请输入正确的姓名");
                }
                break;
            case R.id.tv_post:
                // The post dictionary is requested each time the field is tapped; onPostDicSuccess
                // builds and shows the picker.
                postDicMap.put("ctype", "zhiwei");
                mPresenter.getPostDic(postDicMap);
                break;
            case R.id.img_license:
                // Multi-pick mode with a limit of one; the callback replaces picList, so a new
                // pick drops the previous one.
                new PhotoPickConfig
                        .Builder(this)
                        .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)//单选还是多选
                        .maxPickSize(1)//多选最大的数量限制
                        .spanCount(4)//一行显示的个数
                        .clipPhoto(false)//是否可以裁剪图片（仅单选模式下）
                        .showCamera(true)//是否显示相机图标
                        .showGif(true)//是否支持显示gif
                        .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                            @Override
                            public void onResult(PhotoResultBean result) {
                                picList.clear();
                                for (String file : result.getPhotoLists()) {
                                    picList.add(file);
                                }
                                // The first picked photo is shown as a square preview in the
                                // license image.
                                GlideEngine.getGlide(RegisterOrdinaryMemberActivity.this).loadSquareImage(result.getPhotoLists().get(0), imgLicense, 7);

                            }
                        }).build();
                break;


        }
    }

    @Override
    public int getContentViewId() {
        // Layout that holds every view bound by the fields above.
        return R.layout.activity_register_ordinarymember;
    }

}
