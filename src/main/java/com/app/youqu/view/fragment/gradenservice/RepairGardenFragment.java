/*
 * Runs a repair-request form for a kindergarten. Contact fields are prefilled from stored shared
 * info, and the user picks up to five photos into mPicList, a list shared with the grid adapter.
 * On submit the fields are validated, then the photos are compressed off the main thread and each
 * one is uploaded to Qiniu on its own thread, with the resulting URLs collected into urlList. When
 * the number of URLs equals picNum, a confirm dialog appears, and confirming hands the form map to
 * the presenter. The presenter's answer arrives in onSaveSuccess, which opens the details page and
 * resets the form. showLoading and hideLoading both depend on the HUD that initLoadDialog builds.
 */
package com.app.youqu.view.fragment.gradenservice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.AddPhotoGridAdapter;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.RepairGardenBean;
import com.app.youqu.contract.RepairGardenContract;
import com.app.youqu.presenter.RepairGardenPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.updatefileutils.QiNiuManager;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.weight.DialogUtils;
import com.app.youqu.weight.XGridView;
import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * Serves as the view for RepairGardenContract and as the click listener, but onClick only reacts
 * to the submit button.
 */
public class RepairGardenFragment extends BaseMvpFragment<RepairGardenPresenter> implements RepairGardenContract.View, View.OnClickListener {
    private static final String TAG = "RepairGardenFragment";
    @BindView(R.id.tv_kindergartenName)
    TextView tvKindergartenName;
    @BindView(R.id.edt_title)
    EditText editTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.edt_repairaddress)
    EditText edtRepairaddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Local paths of the picked photos. The adapter receives this same list instance, so every
     * change must be followed by notifyDataSetChanged before the grid shows it.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    @BindView(R.id.grid_addphoto)
    XGridView gridAddphoto;
    private AddPhotoGridAdapter addPhotoGridAdapter;
    private KProgressHUD mSubmitHud;
    /**
     * Upload token read once in initView and passed to every Qiniu put call.
     */
    private String qiniuyunToken;
    /**
     * Prefix that is joined to the key Qiniu returns to form each picture URL; a prefix P and key
     * K give the URL PK.
     */
    private String qiniuyunURL;
    /**
     * Total number of picked photos, set after each picker result. Upload callbacks compare the
     * size of urlList against it to know that every upload has succeeded.
     */
    private int picNum;
    /**
     * URLs of the current submit attempt. The list is cleared when a submit starts, grows in the
     * upload callbacks, and is joined into the "picture" field.
     */
    private List<String> urlList = new ArrayList<>();
    private SharedUtils sharedUtils=new SharedUtils();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repairgarden;
    }

    @Override
    public void showLoading() {
        // Uses the HUD created in initLoadDialog, so it must not run before that method has built
        // mSubmitHud.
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
    protected void initView(View view) {
        // The presenter is created and attached here so that its results come back through
        // onSaveSuccess and onError.
        mPresenter = new RepairGardenPresenter();
        mPresenter.attachView(this);
        // Only the submit button is registered, which is why onClick handles no other id.
        btnSubmit.setOnClickListener(this);
        initAddPhoto();
        // Contact name, phone and kindergarten are filled from stored info. The address is set
        // only when the stored value is non-empty, so an empty value leaves the field as the
        // layout defined it.
        edtContact.setText(sharedUtils.getShared_info("nickName", getActivity()));
        edtPhone.setText(sharedUtils.getShared_info("mobile", getActivity()));
        tvKindergartenName.setText(sharedUtils.getShared_info("kindergartenName", getActivity()));
        if (!TextUtils.isEmpty(sharedUtils.getShared_info("address", getActivity()))) {
            edtRepairaddress.setText(sharedUtils.getShared_info("address", getActivity()));
        }
        // The URL prefix and token are read only here; the upload code uses these cached copies.
        qiniuyunURL = sharedUtils.getShared_info("qiniuyunURL", getActivity());
        qiniuyunToken = sharedUtils.getShared_info("qiniuyunToken", getActivity());
    }

    @Override
    protected void initLoadDialog() {
        // The loading animation is started on a standalone ImageView that becomes the HUD's custom
        // view, so it is already running whenever the HUD is shown.
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        // The HUD is not cancellable, so only hideLoading can close it; every path that ends a
        // submit attempt has to call hideLoading.
        mSubmitHud = KProgressHUD.create(getActivity())
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void onSaveSuccess(RepairGardenBean bean) {
        // The HUD is hidden first so that it closes on both the success and the error branch.
        hideLoading();
        // On success the details page opens with the returned link, and the form returns to its
        // initial prefill. Unlike initView, the address is cleared explicitly when no stored
        // address exists. picNum keeps its old value, but submit requires at least one picked
        // photo and each pick resets picNum.
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            ToastUtil.showToast("我们已收到您的维修信息,请等待维修人员到园服务");
            Intent intent = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
            intent.putExtra("detailsUrl", bean.getResultObject().getLinkUrl());
            startActivity(intent);
            editTitle.setText("");
            edtContent.setText("");
            edtContact.setText(sharedUtils.getShared_info("nickName", getActivity()));
            edtPhone.setText(sharedUtils.getShared_info("mobile", getActivity()));
            tvKindergartenName.setText(sharedUtils.getShared_info("kindergartenName", getActivity()));
            if (!TextUtils.isEmpty(sharedUtils.getShared_info("address", getActivity()))) {
                edtRepairaddress.setText(sharedUtils.getShared_info("address", getActivity()));
            }else {
                edtRepairaddress.setText("");
            }
            mPicList.clear();
            addPhotoGridAdapter.notifyDataSetChanged();
        } else {
            // The server's message is shown and the form keeps its contents, so the user can
            // submit again.
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Declared final because the confirm dialog's callback captures it. A new map is made on
        // every click, so entries from an earlier attempt are not carried over.
        final Map<String, String> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run in this order: title, at least one photo, contact, phone, address.
                // The first one that fails shows its message and nothing is uploaded. The contact
                // is checked without trimming, so a value of only spaces passes.
                if (!TextUtils.isEmpty(editTitle.getText().toString().trim())) {
                    if (mPicList.size() > 0) {
                        if (!TextUtils.isEmpty(edtContact.getText().toString())) {
                            if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                                if (!TextUtils.isEmpty(edtRepairaddress.getText().toString().trim())) {
                                    showLoading();
                                    // Cleared so that URLs from an earlier attempt are not counted
                                    // toward picNum.
                                    urlList.clear();
                                    // Compress the pictures, then upload each one to Qiniu on its own thread
                                    Flowable.just(mPicList)
                                            .observeOn(Schedulers.io())
                                            .map(new Function<ArrayList<String>, List<File>>() {
                                                @Override
                                                public List<File> apply(ArrayList<String> pictures) throws Exception {
                                                    // Luban compresses synchronously here on the io
                                                    // scheduler. An exception thrown here goes to the
                                                    // error consumer below instead of to the upload
                                                    // loop.
                                                    return Luban.with(getActivity()).load(pictures).get();
                                                }
                                            })
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<List<File>>() {
                                                @Override
                                                public void accept(List<File> files) throws Exception {
                                                    // One thread is started per compressed file, so the
                                                    // uploads run in parallel. urlList therefore fills
                                                    // in the order the uploads complete, not the order
                                                    // the photos were picked.
                                                    for (File file : files) {
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // A random UUID is used as the object key so that
                                                                // each upload gets its own name. The URL is built
                                                                // from the key that comes back in the response.
                                                                String fileName = UUID.randomUUID().toString();
                                                                // The arguments are the local file path, the key,
                                                                // the token and the completion handler; the final
                                                                // null means default upload options.
                                                                QiNiuManager.sUploadManager.put(file.getAbsolutePath(), fileName,
                                                                        qiniuyunToken, new UpCompletionHandler() {
                                                                            @Override
                                                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                                                // On success, the "key" field of the response is
                                                                                // appended to qiniuyunURL and the result is added to
                                                                                // urlList.
                                                                                if (info.isOK()) {
                                                                                    Log.e(TAG, "complete: 上传成功");
                                                                                    try {
                                                                                        String url = qiniuyunURL + response.get("key");
                                                                                        Log.e(TAG, "complete: " + url);
                                                                                        urlList.add(url);
                                                                                        Log.e(TAG, "complete: " + urlList.size());
                                                                                        // All pictures uploaded: ask for confirmation before submitting
                                                                                        if (urlList.size() == picNum) {
                                                                                            // The confirm dialog opens only when the successful
                                                                                            // uploads equal picNum. A failed upload is never
                                                                                            // added, so the count cannot reach picNum for that
                                                                                            // attempt; its failure hides the HUD instead.
                                                                                            getActivity().runOnUiThread(new Runnable() {
                                                                                                @Override
                                                                                                public void run() {
                                                                                                    // The phone must be exactly 11 characters after
                                                                                                    // trimming. This is checked only after all uploads
                                                                                                    // have finished. On failure the HUD closes and a
                                                                                                    // toast asks for a correct number; the next submit
                                                                                                    // clears urlList and uploads everything again.
                                                                                                    if (edtPhone.getText().toString().trim().length() == 11) {
                                                                                                        DialogUtils.showConfirmDialog(getActivity(),
                                                                                                                "请确认维修信息无误,是否提交",
                                                                                                                getString(R.string.str_hint),
                                                                                                                getString(R.string.str_affirm),
                                                                                                                getString(R.string.str_cancel),
                                                                                                                new DialogUtils.DoClickListener() {
                                                                                                                    @Override
                                                                                                                    public void doSomething(String tag) {
                                                                                                                        // The URLs are joined with commas, so two uploads
                                                                                                                        // give "u1,u2" in the "picture" field.
                                                                                                                        String picturesStr = StringUtils.join(urlList.toArray(new String[urlList.size()]), ",");
                                                                                                                        map.put("type", "repair");
                                                                                                                        map.put("content", editTitle.getText().toString());
                                                                                                                        map.put("picture", picturesStr);
                                                                                                                        // detailDesc is put into the map only when the
                                                                                                                        // content field is not blank, so a blank description
                                                                                                                        // leaves the key out entirely.
                                                                                                                        if (!TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                                                                                                                            map.put("detailDesc", edtContent.getText().toString());
                                                                                                                        }
                                                                                                                        map.put("yourKindergarten", tvKindergartenName.getText().toString());
                                                                                                                        map.put("linkPhone", edtPhone.getText().toString());
                                                                                                                        map.put("linkMan", edtContact.getText().toString());
                                                                                                                        // The repair address is sent under the "tag" key.
                                                                                                                        map.put("tag", edtRepairaddress.getText().toString());
                                                                                                                        map.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                                                                                                                        // The HUD stays visible until the presenter's result
                                                                                                                        // reaches onSaveSuccess or onError.
                                                                                                                        mPresenter.saveRepairAppointmentBuy(map);
                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void finishActivity() {
                                                                                                                        // Closes the HUD so the form can be used again; the
                                                                                                                        // uploaded URLs are discarded when the next submit
                                                                                                                        // clears urlList.
                                                                                                                        hideLoading();
                                                                                                                    }
                                                                                                                });
                                                                                                    } else {
                                                                                                        hideLoading();
                                                                                                        ToastUtil.showToast("请输入正确的手机号");
                                                                                                    }
                                                                                                }
                                                                                            });

                                                                                        }
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                } else {
                                                                                    Log.e(TAG, "complete: 上传失败");
                                                                                    // The other upload threads keep running after this
                                                                                    // failure.
                                                                                    ToastUtil.showToast("图片上传失败");
                                                                                    hideLoading();
                                                                                }
                                                                            }
                                                                        }, null);
                                                            }
                                                        }).start();
                                                    }
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable e) throws Exception {
                                                    // An unreadable picture stops the compression.
                                                    ToastUtil.showToast("图片上传失败");
                                                    // Closes the HUD, since no upload thread was started
                                                    // and nothing else would close it.
                                                    hideLoading();
                                                }
                                            });

                                } else {
                                    ToastUtil.showToast("维修地址不能为空");
                                }
                            } else {
                                ToastUtil.showToast("联系人电话不能为空");
                            }
                        } else {
                            ToastUtil.showToast("联系人不能为空");
                        }
                    } else {
                        ToastUtil.showToast("请上传维修的物品照片");
                    }
                } else {
                    ToastUtil.showToast("维修项目不能为空");
                }
                break;
        }
    }

    private void initAddPhoto() {
        // The adapter shares mPicList and receives 5 as its photo limit, matching the cap enforced
        // in the click handler.
        addPhotoGridAdapter = new AddPhotoGridAdapter(getActivity(), mPicList, 5);
        gridAddphoto.setAdapter(addPhotoGridAdapter);
        gridAddphoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last child opens the picker; taps on other cells do nothing
                // here.
                if (position == (parent.getChildCount() - 1)) {
                    // When five photos are already picked the picker does not open, so the list
                    // cannot grow past five from this path.
                    if (mPicList.size() != 5) {
                        // For example, with 2 photos picked the picker allows 3 more.
                        int choiceMaxPhotoNum = 5 - mPicList.size();//选择照片的最大数目
                        selectPic(choiceMaxPhotoNum);
                    }
                }
            }
        });
    }

    private void selectPic(int choiceMaxPhotoNum) {
        // Multi-pick with the camera shown, no cropping, and GIFs allowed. The result is delivered
        // to the callback below.
        new PhotoPickConfig.Builder(getActivity())
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(choiceMaxPhotoNum)//最大选择图片数量
                .showCamera(true)
                .clipPhoto(false)//裁剪
                .spanCount(4)
                .showGif(true)
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean resultBean) {
                        Log.e(TAG, "onResult: " + resultBean.getPhotoLists().size());
                        // A full list is replaced by the new result; otherwise the new paths are
                        // appended. With the picker capped at 5 minus the current size, 2 existing
                        // plus 3 new gives 5.
                        if (mPicList.size() >= 5) {
                            mPicList.clear();
                        }
                        for (String path : resultBean.getPhotoLists()) {
                            Log.e(TAG, "onResult: " + path);
                            mPicList.add(path);
                        }
                        // picNum tracks the total held in mPicList, which is the number of URLs
                        // the upload step must collect before it asks for confirmation.
                        picNum = mPicList.size();
                        // Refreshes the grid, which shows the updated contents of mPicList.
                        addPhotoGridAdapter.notifyDataSetChanged();

                    }
                }).build();
    }
}
