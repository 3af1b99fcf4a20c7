/*
 * Search screen that loads hot terms on open and asks for associated words as the user types.
 * Every search, whether from a list tap, the keyboard or the button, goes through search(), which
 * opens a result screen with "searchName" and finishes this one. Whether the result screen is the
 * goods list or the environment search is fixed once from the intent extras. Empty input shows the
 * hot list. Associated words replace it only if the input is still non-empty when they arrive.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.AssociateWordBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.HotSearchBean;
import com.app.youqu.contract.SearchContract;
import com.app.youqu.presenter.SearchPresenter;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：搜索：热门搜索、联想词；带type或content进入时搜索商品，否则搜索环境创设
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View, View.OnClickListener {

    private EditText edtSearch;
    private View llHot;
    private ListView listAssociate;
    private ArrayAdapter<String> hotAdapter;
    private ArrayAdapter<String> associateAdapter;
    private List<String> hotList = new ArrayList<>();
    private List<String> associateList = new ArrayList<>();
    /**
     * Set once in initView. It is true when the intent carries "type" or "content", even if the
     * value is empty.
     */
    private boolean isGoods;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        isGoods = getIntent().hasExtra("type") || getIntent().hasExtra("content");
        edtSearch = findViewById(R.id.edt_search);
        llHot = findViewById(R.id.ll_hot);
        ListView listHot = findViewById(R.id.list_hot);
        listAssociate = findViewById(R.id.list_associate);
        findViewById(R.id.button_backward).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);

        // Both adapters wrap hotList and associateList directly. The callbacks refill those lists
        // in place and then notify the adapters.
        hotAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, hotList);
        listHot.setAdapter(hotAdapter);
        listHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(hotList.get(position));
            }
        });
        associateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, associateList);
        listAssociate.setAdapter(associateAdapter);
        listAssociate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(associateList.get(position));
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Other actions return false so the
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edtSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入时显示联想词，清空时显示热门搜索
                String word = s.toString().trim();
                if (TextUtils.isEmpty(word)) {
                    listAssociate.setVisibility(View.GONE);
                    llHot.setVisibility(View.VISIBLE);
                } else {
                    // A request goes out for each edit that leaves non-empty trimmed text.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", word);
                    mPresenter.getAssociateWord(map);
                }
            }
        });
        // The TextWatcher is already registered, so a prefilled "content" immediately sends an
        // association request.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            edtSearch.setText(content);
            // Puts the cursor after the prefilled text.
            edtSearch.setSelection(content.length());
        }
        mPresenter.getHotSearch();
    }

    private void search(String word) {
        // List items arrive untrimmed, while the keyboard and button paths trim first. A blank
        // word only shows a toast.
        if (TextUtils.isEmpty(word)) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }
        // Opens PlayAidsActivity for goods searches and EnvironmentcreationSearchActivity
        // otherwise. Finishing means back skips this screen.
        Intent intent = new Intent(this, isGoods ? PlayAidsActivity.class : EnvironmentcreationSearchActivity.class);
        intent.putExtra("searchName", word);
        startActivity(intent);
        finish();
    }

    @Override
    public void onHotSearchSuccess(HotSearchBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            hotList.clear();
            // Replaces the hot list with the names from the response. A failed code leaves the old
            // list in place.
            for (HotSearchBean.ResultListBean hot : bean.getResultList()) {
                hotList.add(hot.getName());
            }
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAssociateWordSuccess(AssociateWordBean bean) {
        //回来时输入框已清空则不再显示
        if (bean.getCode() == ErrorCodeBean.SUCCESS && !TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
            associateList.clear();
            for (AssociateWordBean.ResultListBean word : bean.getResultList()) {
                associateList.add(word.getName());
            }
            associateAdapter.notifyDataSetChanged();
            llHot.setVisibility(View.GONE);
            listAssociate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            case R.id.tv_search:
                search(edtSearch.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onFinish() {

    }
}
