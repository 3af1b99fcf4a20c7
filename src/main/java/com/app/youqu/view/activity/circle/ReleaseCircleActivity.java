/*
 * Publishes a circle post made of text, up to nine photos and an optional topic. The topic comes
 * from the launching intent or from the topic search screen's result, and a one-row list shows it.
 * On submit, a text-only post is saved at once. Otherwise each chosen photo is uploaded on its own
 * thread, and each completion is handed back to the main thread. Once every upload has succeeded,
 * the joined URLs go with the text to the presenter.
 */
package com.app.youqu.view.activity.circle;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.AddPhotoGridAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.ReleaseCircleDynamicBean;
import com.app.youqu.contract.ReleaseCircleContract;
import com.app.youqu.presenter.ReleaseCirclePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.updatefileutils.QiNiuManager;
import com.app.youqu.weight.XGridView;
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

/**
 * 文件描述：发布幼圈：文字、图片（上传七牛云）、话题（extra topicStr、topicId，或从搜索话题选择）
 */
public class ReleaseCircleActivity extends BaseMvpActivity<ReleaseCirclePresenter> implements ReleaseCircleContract.View, View.OnClickListener {
    /**
     * Request code that onActivityResult checks to recognise the topic search result.
     */
    private static final int REQUEST_TOPIC = 1;
    /**
     * Cap on photos, shared by the grid adapter, the picker's remaining count and the result loop.
     */
    private static final int MAX_PIC = 9;
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_edit)
    TextView textEdit;
    @BindView(R.id.rl_topic)
    RelativeLayout rlTopic;
    @BindView(R.id.img_addPic)
    ImageView imgAddPic;
    @BindView(R.id.grid_addphoto)
    XGridView gridAddphoto;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.cycv_topic)
    RecyclerView cycvTopic;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;

    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Local paths of the chosen photos in pick order; its size decides which add control is
     * visible and how many uploads must finish.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * URLs gathered from successful uploads, in completion order; emptied at each submit, so a
     * size equal to picList's size means every upload is done.
     */
    private List<String> urlList = new ArrayList<>();
    private AddPhotoGridAdapter addPhotoGridAdapter;
    /**
     * Holds no list of its own and reads topicStr directly, so a notify after topicStr changes is
     * all it needs.
     */
    private TopicAdapter topicAdapter = new TopicAdapter();
    private String qiniuyunToken;
    private String qiniuyunURL;
    private String topicStr;
    private String topicId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_releasecircle;
    }

    @Override
    public void initView() {
        textTitle.setText("发布幼圈");
        topicStr = getIntent().getStringExtra("topicStr");
        topicId = getIntent().getStringExtra("topicId");
        // Read once here; uploads later use this token, and their returned keys are prefixed with
        // this URL.
        qiniuyunURL = sharedUtils.getShared_info("qiniuyunURL", this);
        qiniuyunToken = sharedUtils.getShared_info("qiniuyunToken", this);
        mPresenter = new ReleaseCirclePresenter();
        mPresenter.attachView(this);
        buttonBackward.setOnClickListener(this);
        textEdit.setOnClickListener(this);
        rlTopic.setOnClickListener(this);
        imgAddPic.setOnClickListener(this);

        cycvTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cycvTopic.setAdapter(topicAdapter);

        addPhotoGridAdapter = new AddPhotoGridAdapter(this, picList, MAX_PIC);
        gridAddphoto.setAdapter(addPhotoGridAdapter);
        // Any position at or past picList's size is treated as the add cell; with 3 photos,
        // position 3 opens the picker.
        gridAddphoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //最后一格为添加图片
                if (position >= picList.size()) {
                    selectPic();
                }
            }
        });
        // Sets the starting visibility: with no photos, the standalone add button shows and the
        // grid is hidden.
        showPics();
    }

    @Override
    public void initLoadDialog() {
        // showLoading and hideLoading only show and dismiss this one HUD, so it must be built
        // before either is called.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.rl_topic:
                startActivityForResult(new Intent(this, SearchTopicActivity.class), REQUEST_TOPIC);
                break;
            case R.id.img_addPic:
                selectPic();
                break;
            case R.id.text_edit:
                release();
                break;
        }
    }

    private void selectPic() {
        // Limits the picker to the free slots; with 6 photos already chosen, at most 3 more can be
        // picked.
        new PhotoPickConfig.Builder(this)
                .pickMode(PhotoPickConfig.MODE_MULTIP_PICK)
                .maxPickSize(MAX_PIC - picList.size())
                .showCamera(true)
                .clipPhoto(false)
                .spanCount(4)
                .showGif(true)
                .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                    @Override
                    public void onResult(PhotoResultBean photoResultBean) {
                        for (String path : photoResultBean.getPhotoLists()) {
                            // Checks the cap again while appending, so the list never grows past
                            // MAX_PIC whatever the picker returns.
                            if (picList.size() < MAX_PIC) {
                                picList.add(path);
                            }
                        }
                        showPics();
                    }
                })
                .build();
    }

    /**
     * 没有图片时只显示添加按钮，有图片后由图片格子的最后一格添加
     */
    private void showPics() {
        // Both visibilities are recomputed from picList's size on each call, then the grid is
        // redrawn.
        imgAddPic.setVisibility(picList.size() > 0 ? View.GONE : View.VISIBLE);
        gridAddphoto.setVisibility(picList.size() > 0 ? View.VISIBLE : View.GONE);
        addPhotoGridAdapter.notifyDataSetChanged();
    }

    private void release() {
        String content = edtContent.getText().toString().trim();
        // A post needs text or at least one photo; the text is trimmed, so whitespace alone counts
        // as empty.
        if (TextUtils.isEmpty(content) && picList.size() <= 0) {
            ToastUtil.showToast("请输入内容或添加图片");
            return;
        }
        // Without photos, the post is saved right away with an empty picture value and no loading
        // HUD.
        if (picList.size() <= 0) {
            saveCircleDynamic("");
            return;
        }
        showLoading();
        // Clearing first lets onUploadComplete count this submit's results from zero.
        urlList.clear();
        // 图片逐张上传七牛云，全部成功后再发布
        for (String path : picList) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A random UUID serves as the storage key, so each upload gets its own key.
                    String fileKey = UUID.randomUUID().toString();
                    QiNiuManager.sUploadManager.put(path, fileKey, qiniuyunToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, final ResponseInfo info, final JSONObject res) {
                            // Results are posted to the main thread, so urlList is changed only
                            // there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onUploadComplete(info, res);
                                }
                            });
                        }
                    }, null);
                }
            }).start();
        }
    }

    /**
     * 在主线程记录上传结果，全部图片上传成功后发布
     */
    private void onUploadComplete(ResponseInfo info, JSONObject res) {
        if (info.isOK()) {
            try {
                // The stored URL is qiniuyunURL followed by the response key. With 3 photos, the
                // third successful completion brings both sizes to 3 and saves the three URLs
                // joined by commas.
                urlList.add(qiniuyunURL + res.get("key"));
                if (urlList.size() == picList.size()) {
                    saveCircleDynamic(TextUtils.join(",", urlList));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // After a failed upload, urlList can no longer reach picList's size for this submit,
            // so nothing is saved.
            ToastUtil.showToast("图片上传失败");
            hideLoading();
        }
    }

    private void saveCircleDynamic(String picture) {
        // Sends the stored userId, the trimmed text read again at save time, the comma-joined URLs
        // or an empty string, and topicId with null turned into an empty string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", sharedUtils.getShared_info("userId", this));
        map.put("content", edtContent.getText().toString().trim());
        map.put("picture", picture);
        map.put("topicId", TextUtils.isEmpty(topicId) ? "" : topicId);
        mPresenter.saveCircleDynamic(map);
    }

    @Override
    public void onSaveCircleDynamicSuccess(ReleaseCircleDynamicBean bean) {
        // Only a success code closes the screen; otherwise the server message is shown and the
        // draft stays for another try.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            ToastUtil.showToast("发布成功");
            finish();
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, keeping the previous topic.
        if (requestCode == REQUEST_TOPIC && resultCode == RESULT_OK && data != null) {
            // The search screen's extras named str and id replace both topic values.
            topicStr = data.getStringExtra("str");
            topicId = data.getStringExtra("id");
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示已选的话题
     */
    private class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a plain padded text view in the main colour, built in code.
            TextView textView = new TextView(parent.getContext());
            textView.setPadding(0, 10, 20, 10);
            textView.setTextColor(getResources().getColor(R.color.mainColor));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("#" + topicStr + "#");
        }

        @Override
        public int getItemCount() {
            // One row when a topic name is set and none otherwise, so position 0 is the only one
            // ever bound.
            return TextUtils.isEmpty(topicStr) ? 0 : 1;
        }
    }

    @Override
    public void onFinish() {

    }
}
