/*
 * Shows one row per specification group (a title plus a flow-wrapped set of tag chips) for the
 * add-to-cart dialog, and gives each row an inner FlowAdapter kept in mFlowAdapters so its
 * selection survives rebinding. Each group's chosen tag name is written into selectStr. Once every
 * group has a choice, findDetails looks up the matching dictionary entry and passes it to the
 * dialog through setFinishSelectData; otherwise the dialog gets null. After each click, updateTags
 * enables in the other groups only those tags that share a dictionary spec with the current
 * choices. setAllData must supply the dictionary before tags are tapped, because every match reads
 * allDictionarysData.
 */
package com.app.youqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.GoodsDetailsBean;
import com.app.youqu.weight.AddShoppingCarDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**商品规格筛选列表适配器
 */
public class ShoppingTagListAdapter extends BaseQuickAdapter<AddShoppingCarDialog.TypeTagsData, BaseViewHolder> {

    private static final String TAG = "ShoppingTagListAdapter";
    private final Context mContext;
    private final List<AddShoppingCarDialog.TypeTagsData> mList;
    /**
     * One slot per group, in the same order as the data list; null or empty means nothing is
     * chosen in that group. It is sized once in the constructor, so the number of groups must stay
     * fixed afterwards.
     */
    private final String[] selectStr;
    /**
     * Purchasable spec combinations. For new goods they are matched by substring against
     * getSpec(), and otherwise by equality against getName(). The list starts empty, so lookups
     * find nothing until setAllData is called.
     */
    private List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> allDictionarysData = new ArrayList<>();
    /**
     * The index equals the adapter position of the group row, so it lines up with selectStr and
     * mList.
     */
    private final List<FlowAdapter> mFlowAdapters = new ArrayList<>();
    private AddShoppingCarDialog mAddShoppingCarDialog;

    public ShoppingTagListAdapter(Context context, @Nullable List<AddShoppingCarDialog.TypeTagsData> data, AddShoppingCarDialog dialog) {
        super(R.layout.item_shopping_car_dialog_list, data);
        mContext = context;
        mList = data;
        // data must be non-null, since its size fixes the number of selection slots.
        selectStr = new String[data.size()];
        this.mAddShoppingCarDialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddShoppingCarDialog.TypeTagsData item) {
        // The list itself is a copy, but the TagsItem objects are shared, so enable flags that
        // updateTags sets through mList show up in this adapter's chips.
        List<AddShoppingCarDialog.TagsItem> list = new ArrayList<>(item.getTagsItems());
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        RecyclerView rv_tagFlow = helper.getView(R.id.rv_tagFlow);
        rv_tagFlow.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(6)));
        rv_tagFlow.setLayoutManager(layoutManager);
        // 重新绑定的行沿用该组的适配器(及其选中项)，mFlowAdapters 按组的位置对应
        FlowAdapter adapter;
        // New adapters are appended, so reuse relies on rows being bound first in ascending
        // position order, which puts each adapter at the index equal to its position.
        if (helper.getAdapterPosition() < mFlowAdapters.size()) {
            adapter = mFlowAdapters.get(helper.getAdapterPosition());
        } else {
            adapter = new FlowAdapter(list, helper.getAdapterPosition());
            mFlowAdapters.add(adapter);
        }
        rv_tagFlow.setAdapter(adapter);
        helper.setText(R.id.tv_screen, item.getTitleName());
    }

    public void setAllData(List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> details) {
        this.allDictionarysData = details;
    }


    class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<AddShoppingCarDialog.TagsItem> list;
        /**
         * parentPos indexes selectStr and mFlowAdapters; selectPos is the chosen chip in this
         * group, or -1 for none.
         */
        int parentPos = -1;
        int selectPos = -1;

        public FlowAdapter(List<AddShoppingCarDialog.TagsItem> list, int position) {
            this.list = list;
            this.parentPos = position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(View.inflate(mContext, R.layout.item_screen_tagflow, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            AddShoppingCarDialog.TagsItem tags = list.get(position);
            TextView text = ((MyHolder) holder).text;

            text.setText(tags.getTagName());

            // A group with a single tag is selected on every bind, its name is stored, and a
            // lookup is tried; clicks on that chip are then ignored.
            boolean isSelectFirst = (list.size() == 1);

            if (isSelectFirst) {
                selectPos = 0;
                selectStr[parentPos] = tags.getTagName();

                findAndSetDetails();
            }

            // Selected styling is checked first, so a selected chip is highlighted even if it is
            // disabled.
            if (selectPos == position) {
                text.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                text.setBackground(mContext.getResources().getDrawable(R.drawable.tag_back_naincolor_stroke_r16));
            } else if (!tags.isEnable()) {
                text.setTextColor(mContext.getResources().getColor(R.color.gray_cccccc));
                text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray));
            } else {
                text.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                text.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray));
            }
            // Stores the bound index so the click handler can read which chip was tapped.
            text.setTag(position);

            if (tags.isEnable()) {
                text.setClickable(true);
                text.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onClick(View v) {
                        // This local shadows the outer array, which is reached through
                        // ShoppingTagListAdapter.this.
                        String selectStr = ((TextView) v).getText().toString();
                        if (isSelectFirst) {
                            return;
                        }
                        // Tapping the selected chip again deselects it. For example, with
                        // selectPos 2, tapping chip 2 sets selectPos to -1 and the slot to "". The
                        // local becomes null so that updateTags takes its reset branch.
                        if (selectPos == (Integer) v.getTag()) {
                            selectPos = -1;
                            ShoppingTagListAdapter.this.selectStr[parentPos] = "";
                            selectStr = null;
                        } else {
                            selectPos = (Integer) v.getTag();
                            ShoppingTagListAdapter.this.selectStr[parentPos] = selectStr;
                        }
                        // A lookup is made only when every group has a choice. Otherwise null is
                        // sent so that the dialog drops any earlier finished selection.
                        if (isSelectFinish()) {
                            findAndSetDetails();
                        } else {
                            mAddShoppingCarDialog.setFinishSelectData(null);
                        }
                        updateTags(parentPos, selectStr);
                        // Redraws this group's chips so the highlight moves.
                        notifyDataSetChanged();
                    }
                });
            } else {
                text.setClickable(false);
            }


        }

        private void findAndSetDetails() {
            GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean findedDetails = findDetails();
            if (findedDetails != null) {
                mAddShoppingCarDialog.setFinishSelectData(findedDetails);
            }
        }

        private GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean findDetails() {
            // For new goods, an entry matches when its spec contains every chosen name. Because
            // matchNum must equal selectStr.length, any empty slot means no entry matches.
            // Example: with choices "Red" and "L", a spec containing both gives matchNum 2, which
            // equals the length 2, so it is returned. The first match in list order wins.
            if (mAddShoppingCarDialog.isNewGoods) {
                for (int i = 0; i < allDictionarysData.size(); i++) {
                    int matchNum = 0;
                    for (int j = 0; j < selectStr.length; j++) {
                        if (!TextUtils.isEmpty(selectStr[j]) && allDictionarysData.get(i).getSpec().contains(selectStr[j])) {
                            matchNum++;
                        }
                    }
                    if (matchNum == selectStr.length) {
                        return allDictionarysData.get(i);
                    }
                }
            } else {
                // For other goods, only the first group's choice is compared, for exact equality
                // with the entry name.
                for (int i = 0; i < allDictionarysData.size(); i++) {
                    if (selectStr[0].equals(allDictionarysData.get(i).getName())) {
                        return allDictionarysData.get(i);
                    }
                }
            }

            return null;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class MyHolder extends RecyclerView.ViewHolder {
            private final TextView text;

            public MyHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.tv_screen);
            }
        }

        /**
         * Returns true when every slot holds a non-empty name; with zero groups it returns true.
         */
        private boolean isSelectFinish() {
            for (int i = 0; i < selectStr.length; i++) {
                String s = selectStr[i];
                if (TextUtils.isEmpty(s)) return false;
            }
            return true;
        }

        /**
         * 选择后更新标签
         * 1.通过字典数据，获取选中说有的数据
         * 2.获取未选中标签所有的标签
         * 3.判断剩余标签是否包含选中的标签
         */
        @SuppressLint("NotifyDataSetChanged")
        private void updateTags(int parentPos, String s) {
            // Reset branch: every tag in every group is re-enabled, then each group that still has
            // a selection re-applies its filter through a recursive call. That way, clearing one
            // group keeps the other groups' restrictions. The recursive calls pass non-empty
            // names, so they take the filter branch and do not recurse again.
            if (TextUtils.isEmpty(s)) {
                //清除所有标签点击状态,全部可用
                for (int i = 0; i < mList.size(); i++) {
                    List<AddShoppingCarDialog.TagsItem> items = mList.get(i).getTagsItems();
                    for (int j = 0; j < items.size(); j++) {
                        mList.get(i).getTagsItems().get(j).setEnable(true);
                    }
                    //还未显示过的组没有适配器,显示时按标签状态绑定
                    if (i < mFlowAdapters.size()) {
                        mFlowAdapters.get(i).notifyDataSetChanged();
                    }
                }

                //判断是否有其他标签已经选择,是则需要再次排除
                for (int i = 0; i < mFlowAdapters.size(); i++) {
                    if (mFlowAdapters.get(i).selectPos != -1) {
                        updateTags(i, mFlowAdapters.get(i).list.get(mFlowAdapters.get(i).selectPos).tagName);
                    }
                }
                return;
            }
            // Filter branch: the chosen group's own chips are left as they are. In every other
            // group, each tag is enabled only if isMatchDict finds a combination for it.
            for (int i = 0; i < mList.size(); i++) {

                if (i == parentPos) continue;

                List<AddShoppingCarDialog.TagsItem> items = mList.get(i).getTagsItems();
                for (int j = 0; j < items.size(); j++) {
                    mList.get(i).getTagsItems().get(j).setEnable(isMatchDict(s, items.get(j).getTagName(), i));
                }
                if (i < mFlowAdapters.size()) {
                    mFlowAdapters.get(i).notifyDataSetChanged();
                }
            }
        }

        /**
         * Checks whether targeStr can still be combined with the current choices. Example: "Red"
         * is chosen in group 0 and "L" in group 1 is being checked. Among the specs containing
         * "Red", one must also contain "L" and every other group's non-empty choice. Group 1's own
         * choice is skipped, so that it does not block the alternatives in group 1.
         */
        private boolean isMatchDict(String selectStr, String targeStr, int group) {

            List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> data = getSelectMatchData(selectStr);

            for (GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean detailsBean : data) {
                // 其他组已选的标签也须在同一规格中
                boolean match = detailsBean.getSpec().contains(targeStr);
                for (int k = 0; k < ShoppingTagListAdapter.this.selectStr.length; k++) {
                    String other = ShoppingTagListAdapter.this.selectStr[k];
                    match = match && (k == group || TextUtils.isEmpty(other) || detailsBean.getSpec().contains(other));
                }
                if (match) {
                    return true;
                }
            }
            return false;

        }

        /**
         * Collects, in list order, the dictionary entries whose spec text contains the given name.
         */
        private List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> getSelectMatchData(String selectStr) {
            List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> selectMatchData = new ArrayList<>();
            for (int i = 0; i < allDictionarysData.size(); i++) {
                if (allDictionarysData.get(i).getSpec().contains(selectStr)) {
                    selectMatchData.add(allDictionarysData.get(i));
                }
            }
            return selectMatchData;
        }
    }

    /**
     * Reports the first group without a choice as a prompt naming that group's title, with
     * isSelectFinish false. Otherwise it joins all choices with "-" and sets isSelectFinish true;
     * for example, {"Red","L"} gives "Red-L".
     */
    public SelectResult getSelectStr() {
        SelectResult result = new SelectResult();

        StringBuilder resultStr = new StringBuilder();
        for (int i = 0; i < selectStr.length; i++) {
            String str = selectStr[i];
            if (TextUtils.isEmpty(str)) {
                result.isSelectFinish = false;
                result.resultStr = String.format("请选择商品%s", mList.get(i).titleName);
                return result;
            }
            resultStr.append(selectStr[i]).append("-");
        }
        // Removes the trailing "-" left by the loop.
        result.resultStr = resultStr.substring(0, resultStr.length() - 1);
        result.isSelectFinish = true;
        return result;
    }

    public class SelectResult {
        public String resultStr;
        public boolean isSelectFinish;
    }
}
