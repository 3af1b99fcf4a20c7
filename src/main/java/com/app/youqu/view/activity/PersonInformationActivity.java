/*
 * Shows and edits the profile of the user whose userId is stored. On start it registers on the
 * default EventBus, asks the presenter for that profile, and fills the rows when
 * getPersonInformationSuccess reports success. Sex is saved in place from an action sheet, while
 * post, email, address and introduction open EditPersonInformationActivity with an editType. The
 * avatar is picked and cropped with the image selector, uploaded to Qiniu on a background thread,
 * and then saved as a URL. A successful type 2 edit event triggers a reload, and a successful save
 * here posts a type 1 event.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.EditPersonInformationBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.PersonInformationBean;
import com.app.youqu.contract.PersonInformationContract;
import com.app.youqu.event.EditPersonInformationSuccessEventBean;
import com.app.youqu.presenter.PersonInformationPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.updatefileutils.QiNiuManager;
import com.app.youqu.weight.ActionSheetDialog;
import com.app.youqu.weight.TaskDetailsItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInformationActivity extends BaseMvpActivity<PersonInformationPresenter> implements PersonInformationContract.View, View.OnClickListener {

    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_edit)
    TextView textEdit;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.item_post)
    TaskDetailsItem itemPost;
    @BindView(R.id.item_sex)
    TaskDetailsItem itemSex;
    @BindView(R.id.item_email)
    TaskDetailsItem itemEmail;
    @BindView(R.id.item_address)
    TaskDetailsItem itemAddress;
    @BindView(R.id.item_introduce)
    TaskDetailsItem itemIntroduce;
    @BindView(R.id.item_kindergartenName)
    TaskDetailsItem itemKindergartenName;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.hw_introduce)
    TextView tvIntroduce;
    @BindView(R.id.rl_introduce)
    RelativeLayout rlIntroduce;
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Rebuilt for each save, so a request carries only userId and the one changed field, and
     * earlier values are not sent again.
     */
    private HashMap<String, Object> saveMap;
    /**
     * The last profile that loaded successfully. It is null until the first successful load, which
     * is why onClick checks it before each read.
     */
    private PersonInformationBean mBean;
    private KProgressHUD mSubmitHud;
    /**
     * The token and base URL are read once in initView. The base is put in front of the uploaded
     * file's key to form the avatar address that gets saved.
     */
    private String qiniuyunToken;
    private String qiniuyunURL;
    /**
     * Holds the address of the latest avatar upload. It is cleared before each add, so it never
     * holds more than one entry.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * The same request code is used to launch the image selector in onClick and to check the
     * result in onActivityResult. Both must match for a picked image to be handled.
     */
    private int REQUEST_LIST_CODE = 1;
    private static final String TAG = "PersonInformationActivi";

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
        // Pairs with the unregister call in onFinish. Until then, EditPersonInformationSuccess
        // receives events posted on the default bus.
        EventBus.getDefault().register(this);
        mPresenter = new PersonInformationPresenter();
        mPresenter.attachView(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", sharedUtils.getShared_info("userId", this));
        mPresenter.getPersonInformation(map);
        buttonBackward.setOnClickListener(this);
        textTitle.setText("个人资料");
        itemPost.setOnClickListener(this);
        itemSex.setOnClickListener(this);
        itemEmail.setOnClickListener(this);
        itemAddress.setOnClickListener(this);
        itemIntroduce.setOnClickListener(this);
        rlAvatar.setOnClickListener(this);
        rlIntroduce.setOnClickListener(this);
        // Both values are needed only when an avatar upload completes, which can happen only after
        // the user picks an image.
        qiniuyunURL = sharedUtils.getShared_info("qiniuyunURL", this);
        qiniuyunToken = sharedUtils.getShared_info("qiniuyunToken", this);
    }

    @Override
    public void onFinish() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) imageView.getBackground();
        mAnimationDrawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void getPersonInformationSuccess(PersonInformationBean mBean) {
        // Only a success code stores the bean and fills the rows. Any other code keeps the
        // previous mBean and shows the server message.
        if (ErrorCodeBean.SUCCESS == mBean.getCode()) {
            this.mBean = mBean;
            // An empty portrait leaves the avatar view as laid out. Otherwise Glide shows the
            // default icon while loading or on failure, and crops the image to a circle.
            if (!TextUtils.isEmpty(mBean.getResultObject().getPortrait())) {
                Glide.with(this)
                        .load(mBean.getResultObject().getPortrait())
                        .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar))
                        .apply(RequestOptions.circleCropTransform())
                        .apply(RequestOptions.errorOf(R.mipmap.icon_default_avatar))
                        .into(imgAvatar);
            }
            itemKindergartenName.setTaskContent(mBean.getResultObject().getKindergartenName());
            // Each optional field is written only when it is non-empty, so a blank server value
            // leaves the row's existing text.
            if (!TextUtils.isEmpty(mBean.getResultObject().getApplyType()))
                itemPost.setTaskContent(mBean.getResultObject().getApplyType());
            if (!TextUtils.isEmpty(mBean.getResultObject().getSex()))
                itemSex.setTaskContent(mBean.getResultObject().getSex());
            if (!TextUtils.isEmpty(mBean.getResultObject().getMail()))
                itemEmail.setTaskContent(mBean.getResultObject().getMail());
            // Address and detail are joined without a separator. For example, an address X and a
            // detail Y are shown as XY.
            if (!TextUtils.isEmpty(mBean.getResultObject().getAddress()))
                itemAddress.setTaskContent(mBean.getResultObject().getAddress() + mBean.getResultObject().getAddressDetail());
            if (!TextUtils.isEmpty(mBean.getResultObject().getPersonIntroduce()))
                tvIntroduce.setText(mBean.getResultObject().getPersonIntroduce());

        } else
            ToastUtil.showToast(mBean.getMessage());
    }

    @Override
    public void onUpdatePersonInformationSuccess(EditPersonInformationBean bean) {
        // On success, a type 1 event is posted. This activity's own subscriber acts only on type
        // 2, so the post does not cause a reload here.
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            ToastUtil.showToast("保存成功");
            EditPersonInformationSuccessEventBean eventBean = new EditPersonInformationSuccessEventBean();
            eventBean.setSuccess(true);
            eventBean.setType(1);
            EventBus.getDefault().post(eventBean);
        } else
            ToastUtil.showToast(bean.getMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.rl_avatar:
                // Configured for a single image with a square 1:1 crop; onActivityResult uses the
                // first returned path as the new avatar.
                ISListConfig config = new ISListConfig.Builder()
                        // 是否多选
                        .multiSelect(false)
                        // 是否记住上次选中记录
                        .rememberSelected(false)
                        // “确定”按钮背景色
                        .btnBgColor(Color.GRAY)
                        // “确定”按钮文字颜色
                        .btnTextColor(Color.BLUE)
                        // 状态栏颜色
                        .statusBarColor(Color.parseColor("#3F51B5"))
                        // 标题
                        .title("图片")
                        // 标题文字颜色
                        .titleColor(Color.WHITE)
                        // TitleBar背景色
                        .titleBgColor(Color.parseColor("#3F51B5"))
                        // 裁剪大小
                        .cropSize(1, 1, 200, 200)
                        .needCrop(true)
                        // 显示相机
                        .needCamera(true)
                        // 最大选择图片数量
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
                break;
            case R.id.item_post:
                Intent postIntent = new Intent(this, EditPersonInformationActivity.class);
                // editType tells the edit screen which field to change (1 post, 2 email, 3
                // address, 4 introduction). "content" carries the current value from mBean, none
                // while the profile has not loaded.
                postIntent.putExtra("editType", 1);
                postIntent.putExtra("content", mBean == null ? null : mBean.getResultObject().getApplyType());
                startActivity(postIntent);
                break;
            case R.id.item_sex:
                // The chosen value (男 or 女) is shown at once, before the save finishes. A failure
                // reported to onUpdatePersonInformationSuccess only shows the message, so the row
                // keeps the chosen value.
                new ActionSheetDialog(this)
                        .builder()
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                itemSex.setTaskContent("男");
                                saveMap = new HashMap<>();
                                saveMap.put("userId", sharedUtils.getShared_info("userId", PersonInformationActivity.this));
                                saveMap.put("sex", "男");
                                mPresenter.updatePersonInformation(saveMap);
                            }
                        }).addSheetItem("女", ActionSheetDialog.SheetItemColor.TextColor, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        itemSex.setTaskContent("女");
                        saveMap = new HashMap<>();
                        saveMap.put("userId", sharedUtils.getShared_info("userId", PersonInformationActivity.this));
                        saveMap.put("sex", "女");
                        mPresenter.updatePersonInformation(saveMap);
                    }
                }).show();

                break;
            case R.id.item_email:
                Intent emailIntent = new Intent(this, EditPersonInformationActivity.class);
                emailIntent.putExtra("editType", 2);
                emailIntent.putExtra("content", mBean == null ? null : mBean.getResultObject().getMail());
                startActivity(emailIntent);
                break;
            case R.id.item_address:
                Intent addressIntent = new Intent(this, EditPersonInformationActivity.class);
                addressIntent.putExtra("editType", 3);
                addressIntent.putExtra("content", mBean == null ? null : mBean.getResultObject().getAddress());
                // The detail is sent as its own extra beside the address content. Like content, it
                // is null while the profile has not loaded.
                addressIntent.putExtra("addressDetail", mBean == null ? null : mBean.getResultObject().getAddressDetail());
                startActivity(addressIntent);
                break;
            case R.id.rl_introduce:
                Intent introduceIntent = new Intent(this, EditPersonInformationActivity.class);
                introduceIntent.putExtra("editType", 4);
                introduceIntent.putExtra("content", mBean == null ? null : mBean.getResultObject().getPersonIntroduce());
                startActivity(introduceIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector's request with an OK result and non-null data is handled. Cancelling
        // the selector leaves the avatar unchanged.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            final List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0) return;
            // The dialog stays up through the upload and the save. In this method it is closed
            // only when the upload fails.
            showLoading();
            // The local file is shown right away as a preview, before the upload finishes.
            Glide.with(this)
                    .load(pathList.get(0))
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher_round))
                    .apply(RequestOptions.circleCropTransform())
                    .into(imgAvatar);
            Log.e(TAG, "onResult: " + pathList.size());

            // 上传头像到七牛云，成功后保存头像地址
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A fresh random UUID is used as the key, so each upload uses a different key.
                    String fileKey = UUID.randomUUID().toString();
                    QiNiuManager.sUploadManager.put(pathList.get(0), fileKey, qiniuyunToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // On failure the loading dialog is closed and the failure shown, and no
                            // save request is made.
                            if (info.isOK()) {
                                Log.e(TAG, "complete: 上传成功");
                                try {
                                    // The saved address is the base URL followed by the key the
                                    // server returns. For example, base B and key K give BK.
                                    String url = qiniuyunURL + response.get("key");
                                    Log.e(TAG, "complete: " + url);
                                    urlList.clear();
                                    urlList.add(url);
                                    Log.e(TAG, "complete: " + urlList.size());
                                    // The list holds only this upload's URL, so each avatar
                                    // change is saved.
                                    if (urlList.size() == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The save request carries only userId and the new
                                                // portrait address.
                                                saveMap = new HashMap<>();
                                                saveMap.put("userId", sharedUtils.getShared_info("userId", PersonInformationActivity.this));
                                                saveMap.put("portrait", urlList.get(0));
                                                mPresenter.updatePersonInformation(saveMap);
                                            }
                                        });

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.e(TAG, "complete: 上传失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        ToastUtil.showToast("头像上传失败");
                                    }
                                });
                            }
                        }
                    }, null);
                }
            }).start();
        }
    }

    @Subscribe
    public void EditPersonInformationSuccess(EditPersonInformationSuccessEventBean event) {
        // Only a successful type 2 event reloads the profile, so the rows then show the edited
        // value.
        if (event.getType() == 2 && event.isSuccess()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", sharedUtils.getShared_info("userId", this));
            mPresenter.getPersonInformation(map);
            // The same event object is posted again as type 1. This method acts only on type 2, so
            // the repost does not lead to another reload here.
            event.setType(1);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_personinformation;
    }
}
