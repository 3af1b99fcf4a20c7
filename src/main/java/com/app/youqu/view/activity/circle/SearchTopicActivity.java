/*
 * Lets the user search circle topics by name and returns the chosen one to the screen that started
 * this one. The presenter gets a map with page, page size 10 and the search text.
 * getCircleTopicListSuccess then refills two parallel lists of titles and ids, which the list
 * shows and the click handler reads at the same position. A tap sets RESULT_OK with the title
 * under "str" and the id under "id", then closes the screen.
 */
package com.app.youqu.view.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.HotTopicBean;
import com.app.youqu.contract.SearchTopicContract;
import com.app.youqu.presenter.SearchTopicPresenter;
import com.app.youqu.utils.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *@Description 搜索话题
 */

public class SearchTopicActivity extends BaseMvpActivity<SearchTopicPresenter> implements View.OnClickListener,SearchTopicContract.View {
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.list_topic)
    ListView listTopic;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;

    private KProgressHUD mSubmitHud;
    private HashMap<String,Object> topicMap=new HashMap<>();
    /**
     * Set to 1 before every request, and nothing here raises it, so each request asks for the
     * first page.
     */
    private int pageIndex=1;
    /**
     * Reads topicList directly, so calling notifyDataSetChanged after the list is refilled is
     * enough to redraw it.
     */
    private ArrayAdapter adapter;
    private List<String> topicList=new ArrayList<>();
    /**
     * Holds the ids at the same positions as the titles in topicList, so both lists must be
     * cleared and filled together.
     */
    private List<String> topicIdList=new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_searchtopic;
    }

    @Override
    public void initView() {
        mPresenter = new SearchTopicPresenter();
        mPresenter.attachView(this);
        // The first request goes out with an empty box, so no ctype key is added and searchName is
        // empty.
        getCircleTopic(pageIndex);

        buttonBackward.setOnClickListener(this);
        adapter=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,topicList);
        listTopic.setAdapter(adapter);
        listTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An intent with no target only carries the result back to the screen that asked
                // for one.
                Intent intent=new Intent();
                intent.putExtra("str",topicList.get(i));
                intent.putExtra("id",topicIdList.get(i));
                // setResult comes before finish so the caller receives the choice.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                //搜索功能
                if(i == EditorInfo.IME_ACTION_SEARCH ){
                    InputMethodManager imm = (InputMethodManager) view
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    // Each search starts again from page 1 with the trimmed text.
                    pageIndex=1;
                    getCircleTopic(pageIndex);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(SearchTopicActivity.this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        ((AnimationDrawable) imageView.getBackground()).start();
        mSubmitHud = KProgressHUD.create(SearchTopicActivity.this)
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
        // Errors only show a toast, and the list keeps what it showed before.
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button_backward:
                finish();
                break;
        }
    }

    @Override
    public void getCircleTopicListSuccess(HotTopicBean bean) {
        if(bean.getCode() == ErrorCodeBean.SUCCESS){
            // Both lists are replaced, not appended, so the screen shows only the latest search; a
            // reply with 3 topics leaves three titles and three ids at positions 0 to 2.
            topicList.clear();
            topicIdList.clear();
            for (HotTopicBean.ResultObjectBean topic : bean.getResultObject()) {
                topicList.add(topic.getTitle());
                topicIdList.add(topic.getTopicId());
            }
            adapter.notifyDataSetChanged();
            // An empty result hides the list and shows the no-topics message; any topic shows the
            // list again.
            if(bean.getResultObject().size()<=0){
                rlNodate.setVisibility(View.VISIBLE);
                listTopic.setVisibility(View.GONE);
                tvNodate.setText("暂无话题");
            }else{
                rlNodate.setVisibility(View.GONE);
                listTopic.setVisibility(View.VISIBLE);
            }
        }else{
            // A non-success code shows the server message and leaves the previous topics on
            // screen.
            ToastUtil.showToast(bean.getMessage());
        }
    }

    /**
     * Rebuilds the map each time. ctype "recommend" is added only when the trimmed text is
     * non-empty, while searchName is always present and is empty when the box is empty.
     */
    private void getCircleTopic(int pageIndex){
        topicMap.clear();
        if(!TextUtils.isEmpty(edtSearch.getText().toString().trim())){
            topicMap.put("ctype","recommend");
        }
        topicMap.put("pageIndex",pageIndex);
        topicMap.put("pageSize",10);
        topicMap.put("searchName",edtSearch.getText().toString().trim());
        mPresenter.getCircleTopicList(topicMap);
    }
}
