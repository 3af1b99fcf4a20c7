/*
 * A form to apply as manager of the kindergarten whose id, name and phone number arrive in the
 * launching intent. The user enters a name, picks a position from a list the presenter fetches,
 * and picks one license photo. Register checks the form, uploads the photo to Qiniu with the token
 * and base URL read from shared preferences, then submits the application with the photo's URL. A
 * successful submission shows a dialog leading to RevokeApplyActivity and sets isApplySuccess.
 * After that, both back routes clear the activity stack and open LoginActivity.
 */
package com.app.youqu.view.activity.register;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.SaveApplyManageInforBean;
import com.app.youqu.contract.RegisterManagerContract;
import com.app.youqu.presenter.RegisterManagerPresenter;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.updatefileutils.QiNiuManager;
import com.app.youqu.view.activity.LoginActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterManagerActivity extends BaseMvpActivity<RegisterManagerPresenter>
        implements RegisterManagerContract.View, View.OnClickListener {
    private static final String TAG = "RegisterManagerActivity";
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.edt_passcord)
    EditText edtPasscord;
    @BindView(R.id.tv_kindergarten)
    TextView tvKindergarten;
    @BindView(R.id.img_license)
    ImageView imgLicense;
    /**
     * Unlike the other loading dialogs, this one can be cancelled by the user.
     */
    private KProgressHUD mSubmitHud;
    private String kindergartenId;
    private String kindergartenName;
    private String phoneno;
    private PhotoResultBean mPhotoResultBean;
    /**
     * The upload token and URL prefix are read once in initView. The prefix is joined to each
     * uploaded key to form the image's address.
     */
    private String qiniuyunToken;
    private String qiniuyunURL;
    private HashMap<String, Object> postDicMap = new HashMap<>();
    private HashMap<String, Object> registerMap = new HashMap<>();
    /**
     * Set only by a successful submission, and it switches both back routes from finish() to going
     * back to the login screen.
     */
    private boolean isApplySuccess = false;
    /**
     * Holds the position names shown in the picker, so the picker's index maps straight into it.
     */
    private ArrayList<String> postList = new ArrayList<>();

    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * URLs of images uploaded in the current attempt, cleared each time Register starts an upload.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Local paths from the photo picker, at most one since maxPickSize is 1.
     */
    private List<String> picList = new ArrayList<>();

    @Override
    public void initView() {
        Intent intent = getIntent();
        kindergartenId = intent.getStringExtra("kindergartenId");
        kindergartenName = intent.getStringExtra("kindergartenName");
        phoneno = intent.getStringExtra("phoneno");
        mPresenter = new RegisterManagerPresenter();
        mPresenter.attachView(this);
        qiniuyunURL = sharedUtils.getShared_info("qiniuyunURL", RegisterManagerActivity.this);
        qiniuyunToken = sharedUtils.getShared_info("qiniuyunToken", RegisterManagerActivity.this);
        btnRegister.setOnClickListener(this);
        tvPost.setOnClickListener(this);
        buttonBackward.setOnClickListener(this);
        imgLicense.setOnClickListener(this);
        // The kindergarten name from the intent is only shown here and can't be edited.
        tvKindergarten.setText(kindergartenName);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
        background.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(true);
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
    public void onApplyManageInforSuccess(SaveApplyManageInforBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            isApplySuccess = true;
            // The confirm button closes the dialog, saves the kindergarten name under
            // "apply_kindergartenName" and opens RevokeApplyActivity.
            TipsDialog dialog = new TipsDialog(RegisterManagerActivity.this).Builder();
            dialog.setBtnContent("确定")
                    .setContext("您已提交成功，请等待审核结果")
                    .setOnUpgradeClickListener(new TipsDialog.OnUpgradeClickListener() {
                        @Override
                        public void OnUpgradeClickListener() {
                            dialog.dismiss();
                            Intent intent = new Intent(RegisterManagerActivity.this, RevokeApplyActivity.class);
                            intent.putExtra("kindergartenName", kindergartenName);
                            sharedUtils.saveShared_info("apply_kindergartenName", kindergartenName, RegisterManagerActivity.this);
                            startActivity(intent);
                        }
                    })
                    .setOnFinishClickListener(new TipsDialog.OnFinishClickListener() {
                        // The finish button's listener is empty.
                        @Override
                        public void OnFinishClickListener() {

                        }
                    });
        }
    }

    @Override
    public void onPostDicSuccess(PostDataBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            List<PostDataBean.ResultListBean> resultList = bean.getResultList();
            // The list is rebuilt on every fetch, and each tap on the position field fetches it
            // again.
            postList.clear();
            for (int i=0 ; i < resultList.size(); i++) {
                postList.add(resultList.get(i).getDataName());
            }
            // The picker opens only when at least one position came back.
            if (resultList.size() > 0) {
                OptionPicker picker = new OptionPicker(RegisterManagerActivity.this, postList);
                picker.setCanceledOnTouchOutside(true);
                picker.setShadowColor(Color.WHITE, 40);
                picker.setSelectedIndex(1);
                picker.setCycleDisable(true);
                picker.setTextSize(14);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The chosen name fills the position field, which Register later sends as
                        // applyType.
                        tvPost.setText(postList.get(index));
                    }
                });
                picker.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // The trimmed name needs at least 2 characters. For example, " Li " trims to "Li"
                // and passes, while "L" is rejected.
                if (TextUtils.isEmpty(edtName.getText().toString().trim()) || edtName.getText().toString().trim().length() < 2) {
                    ToastUtil.showToast("请输入正确的姓名");
                    return;
                }
                if (TextUtils.isEmpty(tvPost.getText().toString().trim())) {
                    ToastUtil.showToast("请选择您的职位");
                    return;
                }
                // Without a picked photo nothing is uploaded and the user is asked for the
                // license.
                if (picList != null && picList.size() > 0) {
                    showLoading();
                    // The list is cleared so that the count check in the upload callback starts
                    // from zero for this attempt.
                    urlList.clear();
                    Log.e(TAG, "onResult: " + picList.size());
                    Log.e(TAG, "onClick: " + picList.get(0));
                    Log.e(TAG, "onClick: " + UUID.randomUUID().toString());
                    // Each path is uploaded from its own thread under a random UUID key, so
                    // uploads don't overwrite each other's files.
                    for (String path : picList) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String fileKey = UUID.randomUUID().toString();
                                QiNiuManager.sUploadManager.put(path,
                                        fileKey,
                                        qiniuyunToken,
                                        new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                                if (info.isOK()) {
                                                    Log.e(TAG, "complete: " + "上传成功");
                                                    try {
                                                        // The image URL is the stored prefix joined to the
                                                        // key from the upload response, with no separator
                                                        // added.
                                                        String imgUrl = qiniuyunURL + res.get("key");
                                                        Log.e(TAG, "complete: " + imgUrl);
                                                        urlList.add(imgUrl);
                                                        Log.e(TAG, "complete: " + urlList.size());
                                                        Log.e(TAG, "complete: " + picList.size());
                                                        // submit once the single license image is uploaded
                                                        if (urlList.size() == 1) {
                                                            // The form fields are read and the presenter is
                                                            // called on the main thread.
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    registerMap.put("kindergartenId", kindergartenId);
                                                                    registerMap.put("kindergartenName", kindergartenName);
                                                                    registerMap.put("phoneno", phoneno);
                                                                    registerMap.put("applyType", tvPost.getText().toString());
                                                                    registerMap.put("realName", edtName.getText().toString());
                                                                    // The first uploaded URL is sent as the license
                                                                    // picture, along with the kindergarten data from the
                                                                    // intent and the typed name and position.
                                                                    registerMap.put("picUrl", urlList.get(0));
                                                                    mPresenter.saveApplyManageInfor(registerMap);
                                                                }
                                                            });
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // A failed upload shows a toast, closes the loading
                                                    // dialog and submits nothing.
                                                    ToastUtil.showToast("营业执照 图片上传失败");
                                                    hideLoading();
                                                    Log.e(TAG, "complete: " + "上传失败");
                                                }
                                            }
                                        },
                                        null);
                            }
                        }).start();
                    }
                } else {
                    ToastUtil.showToast("请上传营业执照");
                }
                break;
            case R.id.tv_post:
                // The position list is requested from the dictionary with ctype "zhiwei", and the
                // reply arrives in onPostDicSuccess.
                postDicMap.put("ctype", "zhiwei");
                mPresenter.getPostDic(postDicMap);
                break;
            case R.id.img_license:
                // Opens the photo picker for a single image, with the camera offered and no
                // cropping.
                new PhotoPickConfig.Builder(RegisterManagerActivity.this)
                        .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                        .maxPickSize(1)
                        .showCamera(true)
                        .clipPhoto(false)
                        .spanCount(4)
                        .showGif(true)
                        .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                            @Override
                            public void onResult(PhotoResultBean photoResultBean) {
                                // A new pick replaces the earlier one, and the first path is shown
                                // as the thumbnail.
                                picList.clear();
                                for (String imagesPath : photoResultBean.getPhotoLists()) {
                                    picList.add(imagesPath);
                                }
                                GlideEngine.getGlide(RegisterManagerActivity.this)
                                        .loadSquareImage(photoResultBean.getPhotoLists().get(0),
                                                imgLicense,
                                                7);
                            }
                        })
                        .build();
                break;
            case R.id.button_backward:
                // After a successful submission, back closes every activity through
                // removeALLActivity and opens the login screen; before that it only closes this
                // screen.
                if (isApplySuccess) {
                    removeALLActivity();
                    Intent intent = new Intent(RegisterManagerActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_manager;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isApplySuccess) {
                removeALLActivity();
                Intent intent = new Intent(RegisterManagerActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
