/*
 * Shows purchasable goods in a ListView. Each row gets a cover image, a title that may carry a
 * brand tag, parameter and age-group text, an optional category, a price gated by the user's price
 * permission, and a cart button that opens an add-to-cart dialog. Output depends on three pieces
 * of state read in getView: mType from the constructor, gardenType from setGardenType, and
 * mIsCategory from setType. The two setters do not refresh the list, so they take effect on the
 * next getView, such as after setDate calls notifyDataSetChanged. Prices may hold several
 * "/"-separated values, and only the first one is shown.
 */
package com.app.youqu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.youqu.R;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.PriceUtils;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.weight.AddShoppingCarDialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GardenPurchaseAdapter extends BaseAdapter {
    private SharedUtils sharedUtils = new SharedUtils();
    private static final String TAG = "GardenPurchaseAdapter";
    private List<PurchaseGoodsListBean.ResultObjectBean> mList;
    public Context mContext;
    private String gardenType;
    private int mType;
    private boolean mIsCategory;//是否显示分类
    /**
     * Values for mType. Types 1 and 3 show the price block, type 1 also forces the parameter row
     * visible, and type 2 hides it.
     */
    private final static int TYPEPLAYAIDS = 1;
    private final static int TYPEBOOKS = 2;
    private final static int TYPESEARCH = 3;


    public GardenPurchaseAdapter(Context context, List<PurchaseGoodsListBean.ResultObjectBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
    }

    /**
     * Only stores the flag and does not redraw, unlike setDate.
     */
    public void setType(boolean IsCategory) {
        this.mIsCategory = IsCategory;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gardenpurchase, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PurchaseGoodsListBean.ResultObjectBean resultObjectBean = mList.get(i);
        // The price is shown only when the user has the permission. When PriceUtils rejects the
        // first price, the localized customization string replaces the amount.
        if (mType == TYPEPLAYAIDS) {
            holder.llProbability.setVisibility(View.VISIBLE);
            if (!UserPermissionsUtils.permissionSeePrice(mContext)) {
                holder.tvPrice.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setVisibility(View.VISIBLE);
                if (PriceUtils.canShowPrice(getMinimumPrice(resultObjectBean.getPrice()))) {

                    holder.tvPrice.setText("¥" + getMinimumPrice(resultObjectBean.getPrice()));
                } else {
                    holder.tvPrice.setText( mContext.getString(R.string.coustomizition) );
                }
            }
        } else if (mType == TYPEBOOKS) {
            holder.llProbability.setVisibility(View.GONE);
        }
        // The bean is checked for null after getMinimumPrice may already have read it in type 1,
        // so the check guards only the work below it.
        if (mList != null && resultObjectBean != null) {
            GlideEngine.getGlide(mContext).loadSquareImage(resultObjectBean.getCourseShowImg(), holder.imgCover,0);
            // A null or unknown gardenType hides the tag and shows the plain name. Only "wjj",
            // "ts" and "jj" take the tagged-title path.
            if (!"wjj".equals(gardenType) && !"ts".equals(gardenType) && !"jj".equals(gardenType)) {
                holder.tvTag.setVisibility(View.GONE);
                holder.tvTitle.setText(resultObjectBean.getName());

            } else {
                holder.tvTag.setVisibility(View.VISIBLE);
                String brandName;
                // "wjj" and "ts" label with the second name, and "jj" with the brand name.
                if ("wjj".equals(gardenType) || "ts".equals(gardenType)) {
                    brandName = resultObjectBean.getSecondName();
                } else {
                    brandName = resultObjectBean.getBrandName();
                }
                if (!TextUtils.isEmpty(brandName)) {
                    holder.tvTag.setText(brandName);
                    // The text padded and trimmed here is only the invisible title prefix, because
                    // tvTag already received the unmodified name. For example, "AB" becomes "AB "
                    // (length 3), "ABCDEFGH" becomes "ABCDEFG" (length 7), and lengths 3 to 6 stay
                    // as they are.
                    if (brandName.length() < 3) {
                        brandName = brandName + " ";
                    }
                    if (brandName.length() > 6) {
                        brandName = brandName.substring(0, brandName.length() - 1);
                    }
                    String all = brandName + resultObjectBean.getName();

                    // 标题前留出与标签等宽的透明占位文字
                    SpannableString builder = new SpannableString(all);
                    // The prefix is drawn at 14dp in transparent color, and the rest of the title
                    // uses normal_text_style. The span boundaries rely on brandName's final,
                    // adjusted length, so these spans must come after the padding and trimming
                    // above.
                    AbsoluteSizeSpan aspan = new AbsoluteSizeSpan(14, true);
                    builder.setSpan(aspan, 0, brandName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                    builder.setSpan(foregroundColorSpan, 0, brandName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextAppearanceSpan textSpan = new TextAppearanceSpan(mContext, R.style.normal_text_style);
                    builder.setSpan(textSpan, brandName.length(), all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvTitle.setText(builder);
                } else {
                    holder.tvTag.setVisibility(View.GONE);
                    holder.tvTitle.setText(resultObjectBean.getName());
                }
            }


            // The "hc" garden type and the search type both show parameter name and age group, but
            // only the search type also repeats the permission-gated price logic used by type 1.
            if (!TextUtils.isEmpty(gardenType) && gardenType.equals("hc")) {
                holder.probabilityTitle.setText( resultObjectBean.getParamName() );
                holder.tvProbability.setText( resultObjectBean.getAgeGroupName());
            } else if (mType == TYPESEARCH) {
                if (resultObjectBean.getGoodsType().equals("hc")) {
                    holder.probabilityTitle.setText( resultObjectBean.getParamName());
                } else {
                    holder.probabilityTitle.setText( resultObjectBean.getParamName());
                }
                holder.tvProbability.setText( resultObjectBean.getAgeGroupName());

                if (!UserPermissionsUtils.permissionSeePrice(mContext)) {
                    holder.tvPrice.setVisibility(View.GONE);
                } else {
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    if (PriceUtils.canShowPrice(getMinimumPrice(resultObjectBean.getPrice()))) {
                        holder.tvPrice.setText("¥" + getMinimumPrice(resultObjectBean.getPrice()));
                    } else {
                        holder.tvPrice.setText( mContext.getString(R.string.coustomizition) );
                    }
                }
            } else {
                holder.probabilityTitle.setText( resultObjectBean.getParamName() );
                holder.tvProbability.setText(resultObjectBean.getAgeGroupName());
            }
            // INVISIBLE rather than GONE keeps the category's space in the row when categories are
            // hidden.
            if (mIsCategory) {
                holder.tvCategoty.setVisibility(View.VISIBLE);
                holder.tvCategoty.setText(resultObjectBean.getGoodsTypeName());
            } else {
                holder.tvCategoty.setVisibility(View.INVISIBLE);
            }
            // The listener is set again on every call so a recycled row opens the dialog for the
            // bean it now shows, not the one it showed before.
            holder.ivShoppingCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mContext is cast to Activity, so the adapter must be built with an Activity
                    // context or a click throws ClassCastException.
                    AddShoppingCarDialog addShoppingCarDialog = new AddShoppingCarDialog((Activity) mContext, resultObjectBean);
                    addShoppingCarDialog.show();
                }
            });
        }
        return view;
    }

    public boolean checkIsChinesText(String text) {
        // matches() requires the whole string to fall in U+4E00–U+9FA5. For example, "中文" is true,
        // while "中a" and "" are false. The pattern is compiled on each call.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
        Matcher matcher = pattern.matcher(text);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    static class ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover; //封面
        @BindView(R.id.tv_title)
        TextView tvTitle; //标题
        @BindView(R.id.probability_title)
        TextView probabilityTitle; //参数名
        @BindView(R.id.tv_probability)
        TextView tvProbability; //年龄段
        @BindView(R.id.ll_probability)
        LinearLayout llProbability;
        @BindView(R.id.tv_secondName)
        TextView tvSecondName;
        @BindView(R.id.tv_tag)
        TextView tvTag; //标记
        @BindView(R.id.tv_category)
        TextView tvCategoty; //分类
        @BindView(R.id.tv_price)
        TextView tvPrice; //价格
        @BindView(R.id.iv_shopping_car)
        ImageView ivShoppingCar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 更新数据
     */
    public void setDate(List<PurchaseGoodsListBean.ResultObjectBean> list) {
        // Replaces the list reference rather than copying it, then redraws all rows.
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Read in getView to pick the title and parameter layout, with no redraw triggered here.
     */
    public void setGardenType(String gardenType) {
        this.gardenType = gardenType;
    }

    /**
     * 获取价格最小值
     *
     * @return
     */
    private String getMinimumPrice(String price) {
        // The input must be non-null. "30/50/80" returns "30", and "45", which has no slash, is
        // returned unchanged.
        if (price.indexOf("/") == -1) {
            return price;
        }
        return price.split("/")[0];


    }

    /**
     * 将价格字符串拆分为整型数组
     *
     * @param str
     * @return
     */
    private int[] splitPrice(String str) {
        // For example, "10/20" gives {10, 20}. Any part that is not an integer, including an empty
        // part from "10//20", throws NumberFormatException.
        String[] con = str.split("/");
        int[] price = new int[con.length];
        for (int i = 0; i < con.length; i++) {
            price[i] = Integer.parseInt(con[i]);
        }
        return price;
    }
}
