/*
 * Shows a bottom dialog for adding one goods item to the shopping cart. The constructor builds the
 * dialog, routes its four clickable views to onClick, shows the item image and starts getDetails.
 * That request turns the goods' specs into TypeTagsData groups in mTagsDataList and hands them to
 * a ShoppingTagListAdapter, which also receives this dialog; setFinishSelectData then fills the
 * description, model or ISBN and price. The submit button reads the adapter's selection result,
 * and submitAddShoppingCar posts it together with the quantity and the price text. Until a
 * successful detail response has built the adapter, submit does nothing.
 */
package com.app.youqu.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.adapter.ShoppingTagListAdapter;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.GoodsDetailsBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.utils.netutils.RetrofitClient;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddShoppingCarDialog implements View.OnClickListener {

    private TextView tvSecondName;
    private Activity mActivity;
    private RecyclerView rvShoppingDialog;
    private ShoppingTagListAdapter mAdapter;
    MDialog mDialog;
    private EditText etNum;
    private ImageView ivSrc;
    private TextView tvPrice;
    /**
     * Spec groups, one per spec type, appended by dealOldGoodsData or dealNewGoodsData and shared
     * with the adapter; it is filled once, from the single request made in the constructor.
     */
    private List<TypeTagsData> mTagsDataList = new ArrayList<>();
    private final String TAG = getClass().getName();
    private final SharedUtils sharedUtils;
    private PurchaseGoodsListBean.ResultObjectBean listItemBean;
    private TextView tvProbability;
    /**
     * Set only after a successful detail response; setFinishSelectData reads the goods description
     * from it, so it must not run before then.
     */
    private GoodsDetailsBean allGoodsData;

    /**
     * True when the detail remark is non-empty, in which case the remark is parsed as JSON spec
     * groups instead of using the old spec list.
     */
    public boolean isNewGoods = false;

    public AddShoppingCarDialog(Activity activity, PurchaseGoodsListBean.ResultObjectBean listItemBean) {
        sharedUtils = new SharedUtils();
        mActivity = activity;
        this.listItemBean = listItemBean;
        mDialog = new MDialog.Builder(activity)
                .view(R.layout.dialog_add_shopping)
                .widthpx(WindowManager.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .addViewOnclick(R.id.iv_num_add, this)
                .addViewOnclick(R.id.iv_num_reduce, this)
                .addViewOnclick(R.id.btn_add_shopping_car_dialog, this)
                .addViewOnclick(R.id.iv_close_shopping_car_dialog, this)
                .create();
        // The views exist only after create(), so each lookup follows the builder.
        etNum = (EditText) mDialog.getView(R.id.et_shopping_car_num);
        ivSrc = (ImageView) mDialog.getView(R.id.img_cover);
        tvPrice = (TextView) mDialog.getView(R.id.tv_price);
        GlideEngine.getGlide(activity).loadSquareImage(listItemBean.getCourseShowImg(), ivSrc, 0);
        tvSecondName = (TextView) mDialog.getView(R.id.tv_secondName);
        tvProbability = (TextView) mDialog.getView(R.id.tv_probability);
        tvSecondName.setText("请选择商品规格");
        // Without the price permission the price stays INVISIBLE, so it still takes layout space
        // and its text is still read on submit.
        tvPrice.setVisibility(UserPermissionsUtils.permissionSeePrice(mActivity) ? View.VISIBLE : View.INVISIBLE);
        rvShoppingDialog = (RecyclerView) mDialog.getView(R.id.rv_shopping_dialog);
        rvShoppingDialog.setLayoutManager(new LinearLayoutManager(activity));
        // Asynchronous: the spec list appears only when the response arrives.
        getDetails(listItemBean.getId());
    }

    /**
     * Only an empty quantity is reset to "1"; any other text is left as it is.
     */
    public void dealNullNum(String num) {

        if (TextUtils.isEmpty(num)) {
            etNum.setText("1");
        }
    }

    @Override
    public void onClick(View view) {
        // Read once here, before the switch, and used by both quantity buttons.
        String num = etNum.getText().toString();
        switch (view.getId()) {
            case R.id.iv_num_add:
                //判空
                if (TextUtils.isEmpty(num)) {
                    dealNullNum(num);
                    return;
                }
                // Example: "5" becomes "6".
                int count = Integer.parseInt(num);
                etNum.setText((count + 1) + "");
                break;
            case R.id.iv_num_reduce:
                //判空
                if (TextUtils.isEmpty(num)) {
                    dealNullNum(num);
                    return;
                }
                int parseInt = Integer.parseInt(num);
                // Quantity floor is 1: at "1" only a toast is shown and the text stays; "3"
                // becomes "2".
                if (parseInt == 1) {
                    ToastUtil.showToast("不能再减少了");
                    return;
                }
                etNum.setText((parseInt - 1) + "");
                break;
            case R.id.iv_close_shopping_car_dialog:
                dismiss();
                break;
            case R.id.btn_add_shopping_car_dialog:
                // Submitting needs every spec picked (isSelectFinish) and a non-empty quantity;
                // otherwise resultStr holds the message shown. Without loaded specs there is
                // nothing to pick yet.
                if (mAdapter == null) {
                    return;
                }
                ShoppingTagListAdapter.SelectResult selectStr = mAdapter.getSelectStr();

                if (selectStr.isSelectFinish) {
                    if (!TextUtils.isEmpty(etNum.getText().toString())) {
                        submitAddShoppingCar(selectStr.resultStr);
                    } else {
                        ToastUtil.showToast("请填写加购数量");
                    }
                } else {
                    ToastUtil.showToast(selectStr.resultStr);
                }
                break;
            default:
        }
    }

    /**
     * Both show and dismiss skip the call when mDialog is null.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @SuppressLint("CheckResult")
    private void getDetails(String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("goodsId", id);
        RetrofitClient.getInstance().getApi().getGoodsDetail(paramsMap)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(goodsDetailsBean -> {
                    if (goodsDetailsBean.getCode() == ErrorCodeBean.SUCCESS) {
                        allGoodsData = goodsDetailsBean;
                        isNewGoods = !TextUtils.isEmpty(goodsDetailsBean.getResultObject().getDetail().getRemark());
                        List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> listGoodsDictionaryBeanList;
                        if (isNewGoods) {
                            listGoodsDictionaryBeanList = goodsDetailsBean.getResultObject().getList();
                        } else {
                            // The old format uses only the first oldSpec entry, so at least one
                            // entry must be present.
                            listGoodsDictionaryBeanList = goodsDetailsBean.getResultObject().getOldSpec().get(0).getListGoodsDictionary();
                        }
                        //新的规格数据
                        if (isNewGoods) {
                            dealNewGoodsData(goodsDetailsBean, listGoodsDictionaryBeanList);
                        } else {
                            dealOldGoodsData(goodsDetailsBean, listGoodsDictionaryBeanList);
                        }
                    }
                }, throwable -> {

                });
    }

    /**
     * Builds a single group titled with the first old spec's type, with one enabled tag per
     * dictionary entry name; the passed list is the same first-entry dictionary and goes to the
     * adapter as lookup data.
     */
    private void dealOldGoodsData(GoodsDetailsBean goodsDetailsBean, List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> listGoodsDictionaryBeanList) {
        if (null != goodsDetailsBean.getResultObject() && null != goodsDetailsBean.getResultObject().getOldSpec()) {

            List<GoodsDetailsBean.ResultObjectBean.OldSpecBean> oldSpecBeans = goodsDetailsBean.getResultObject().oldSpec;
            List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> listGoodsDictionary = oldSpecBeans.get(0).getListGoodsDictionary();
            TypeTagsData data = new TypeTagsData();
            data.setTitleName(goodsDetailsBean.getResultObject().getOldSpec().get(0).getType());

            for (int i = 0; i < listGoodsDictionary.size(); i++) {
                TagsItem tagsItem = new TagsItem();
                tagsItem.setTagName(listGoodsDictionary.get(i).getName());
                tagsItem.setEnable(true);
                data.getTagsItems().add(tagsItem);
            }
            mTagsDataList.add(data);
            //开始初始化规格页面
            setRvData(listGoodsDictionaryBeanList);
        }
    }

    /**
     * The remark is a JSON array of objects with a "name" and a "con" array of strings; for
     * example [{"name":"Color","con":["red","blue"]}] yields one group titled Color holding two
     * enabled tags. An empty array sets no adapter.
     */
    private void dealNewGoodsData(GoodsDetailsBean goodsDetailsBean, List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> listGoodsDictionaryBeanList) {
        try {
            JSONArray jsonArray = new JSONArray(goodsDetailsBean.getResultObject().getDetail().getRemark());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    Log.e("jsonObject----", jsonObject.getString("name") + "---" + jsonObject.getJSONArray("con"));

                    TypeTagsData data = new TypeTagsData();
                    data.titleName = jsonObject.getString("name");
                    JSONArray con = jsonObject.getJSONArray("con");


                    if (null != con && con.length() > 0) {
                        for (int k = 0; k < con.length(); k++) {
                            TagsItem tagsItem = new TagsItem();
                            // A non-string value here, or a missing key above, throws and is
                            // caught below; groups already added stay in mTagsDataList but
                            // setRvData is not reached.
                            tagsItem.setTagName((String) con.get(k));
                            tagsItem.setEnable(true);
                            data.getTagsItems().add(tagsItem);
                        }
                    }
                    mTagsDataList.add(data);
                }
                //开始初始化规格页面
                setRvData(listGoodsDictionaryBeanList);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * The adapter is given the shared group list, this dialog and the full dictionary list via
     * setAllData before it is attached.
     */
    private void setRvData(List<GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean> listGoodsDictionaryBeanList) {
        mAdapter = new ShoppingTagListAdapter(mActivity, mTagsDataList, this);
        mAdapter.setAllData(listGoodsDictionaryBeanList);
        rvShoppingDialog.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("CheckResult")
    private void submitAddShoppingCar(String tagsStr) {
        // The price is taken from the displayed text, which setFinishSelectData writes as "￥" plus
        // the value; "￥12.5" is sent as "12.5", and an empty text is sent as "".
        String price = tvPrice.getText().toString();
        if (!TextUtils.isEmpty(price) && price.startsWith("￥")) {
            price = price.substring(1);
        }

        Log.e("price--", price);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("goodsId", listItemBean.getId());
        // The user id comes from the locally stored shared info.
        paramsMap.put("userId", sharedUtils.getShared_info("userId", mActivity));
        paramsMap.put("price", price);
        paramsMap.put("ctype", listItemBean.getGoodsType());
        paramsMap.put("number", etNum.getText().toString());
        // resultStr from the adapter's completed selection is sent as the tag.
        paramsMap.put("firstTag", tagsStr);
        RetrofitClient.getInstance().getApi().submitAddShoppingCar(paramsMap)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(nullBodyBean -> {
                    // On success a toast is shown and the dialog closes; other codes show the
                    // server message and keep it open, and errors are ignored.
                    if (nullBodyBean.getCode() == ErrorCodeBean.SUCCESS) {
                        ToastUtil.showToast("添加购物车成功");
                        dismiss();
                    } else {
                        ToastUtil.showToast(nullBodyBean.getMessage());
                    }
                }, throwable -> {

                });
    }

    /**
     * 完成选择的规格数据处理
     *
     * @param bean 规格数据或者null
     */
    public void setFinishSelectData(GoodsDetailsBean.ResultObjectBean.OldSpecBean.ListGoodsDictionaryBean bean) {

        // Goods of type "ts" label the second line as ISBN, all others as model. A null bean shows
        // the label with an empty value and clears the price, which makes submit send an empty
        // price.
        boolean isBook = "ts".equals(listItemBean.getGoodsType());
        if (bean == null) {
            tvSecondName.setText(allGoodsData.getResultObject().getDetail().getGoodsDesc());
            tvProbability.setText(String.format(isBook ? "ISBN：%s" : "型号：%s", ""));
            tvPrice.setText("");
        } else {
            tvSecondName.setText(allGoodsData.getResultObject().getDetail().getGoodsDesc());
            tvProbability.setText(String.format(isBook ? "ISBN：%s" : "型号：%s", bean.getTypeName()));
            tvPrice.setText(String.format("￥%s", bean.getPrice()));
        }
    }

    /**
     * One spec group: a title and its selectable tags. As an inner class, each instance is tied to
     * this dialog instance.
     */
    public class TypeTagsData {
        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String titleName;

        public List<TagsItem> getTagsItems() {
            return tagsItems;
        }

        public void setTagsItems(List<TagsItem> tagsItems) {
            this.tagsItems = tagsItems;
        }

        List<TagsItem> tagsItems = new ArrayList<>();
    }

    /**
     * One selectable spec value; both builders create it with enable set to true.
     */
    public class TagsItem {

        public String tagName;
        public boolean enable;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
