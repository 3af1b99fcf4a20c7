/*
 * Lists shopping-cart entries, each with a rounded image, title, tag, optional price, a selection
 * checkbox and minus/plus buttons that change the quantity. Quantity is stored as text both in the
 * row's count view and in the entry, and each button writes the new count to both before telling
 * the registered AddDeleteClickListener. The caller can then react to the changed list, which
 * getMyList returns directly. Rows are recycled through a hand-filled holder kept in the view tag.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.ShopCarListBean;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.SharedUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class GardenListAdapter extends BaseAdapter {


    private static final int MYLIVE_MODE_CHECK = 0;

    private Context mContext;
    private List<ShopCarListBean.ResultListBean> mList;

    int mEditMode = MYLIVE_MODE_CHECK;
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Optional callback told after every minus or plus tap; null means taps only update the row
     * and the entry.
     */
    private AddDeleteClickListener mListener;


    public GardenListAdapter(Context context, List<ShopCarListBean.ResultListBean> list) {
        this.mContext = context;
        this.mList = list;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            // Views are looked up by id once per new row and cached in the holder; recycled rows
            // take the holder from the tag.
            view = View.inflate(mContext, R.layout.item_gardenlist,null);
            holder = new ViewHolder();
            holder.imgCheck = view.findViewById(R.id.img_check);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvTitle = view.findViewById(R.id.tv_title);
            holder.imgPic = view.findViewById(R.id.img_pic);
            holder.tvNum = view.findViewById(R.id.tv_num);
            holder.tvReduce = view.findViewById(R.id.tv_reduce);
            holder.tvAdd = view.findViewById(R.id.tv_add);
            holder.tvPrice = view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Declared final so the click listeners created below act on this position's entry.
        final ShopCarListBean.ResultListBean bean = mList.get(i);

        // A placeholder shows while loading, and the image is cropped with rounded corners of
        // radius 3 through GlideEngine's transform.
        Glide.with(mContext).load(bean.getShowImg())
                .apply(RequestOptions.placeholderOf(R.mipmap.tab_zanwutupian))
                .apply(RequestOptions.bitmapTransform(new GlideEngine.GlideRoundTransform(mContext, 3)))
                .into(holder.imgPic);

        holder.tvTitle.setText(bean.getName());
        holder.tvName.setText(bean.getFirstTag());
        holder.tvNum.setText(bean.getNumber());
        // Price appears only when a stored userType exists and is not "1", and the entry's price
        // is not empty; every other case hides it.
        if (!TextUtils.isEmpty(sharedUtils.getShared_info("userType", mContext)) &&
                !sharedUtils.getShared_info("userType", mContext).equals("1")) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getPrice())) {
                holder.tvPrice.setText("¥" + bean.getPrice());

            } else {
                holder.tvPrice.setVisibility(View.GONE);
            }
        } else {

            holder.tvPrice.setVisibility(View.GONE);
        }


        // The checkbox is always shown here regardless of mEditMode, and its image follows the
        // entry's select flag.
        holder.imgCheck.setVisibility(View.VISIBLE);
        if (bean.isSelect()) {
            holder.imgCheck.setImageResource(R.drawable.checkbox_select);
        } else {
            holder.imgCheck.setImageResource(R.drawable.checkbox_unselect);
        }
        // The entry's number must be an integer string, or parseInt throws. Above 1 the minus
        // button gets the active colour; at 1 or below it gets the hint colour.
        if (Integer.parseInt(bean.getNumber()) > 1) {
            holder.tvReduce.setTextColor(mContext.getResources().getColor(R.color.text_transparent60));
        } else {
            holder.tvReduce.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));

        }

        // New listeners are set on each getView call so a recycled row acts on its current entry
        // and holder, not on the one it showed before.
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count comes from the displayed text, not the entry. For 2, a tap shows and
                // stores "1" and greys the button; at 1 nothing changes, and the listener is still
                // told.
                int num = Integer.parseInt(holder.tvNum.getText().toString().trim());
                if (num > 1) {
                    num--;
                    holder.tvNum.setText(num + "");
                    bean.setNumber(num + "");
                    if (num == 1) {
                        holder.tvReduce.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                    }
                } else {
                    holder.tvReduce.setTextColor(mContext.getResources().getColor(R.color.hint_text_color));
                }
                if (mListener != null)
                    mListener.onDeleteClickListener();
            }
        });

        // For a shown count of 3, a tap writes "4" to the view and the entry and restores the
        // active colour on the minus button, since the count is now above 1.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tvReduce.setTextColor(mContext.getResources().getColor(R.color.text_transparent60));
                int num = Integer.parseInt(holder.tvNum.getText().toString().trim()) + 1;
                holder.tvNum.setText(num + "");
                bean.setNumber(num + "");
                if (mListener != null)
                    mListener.onAddClickListener();
            }
        });
        return view;
    }

    static class ViewHolder {
        ImageView imgCheck, imgPic;
        TextView tvName, tvNum, tvTitle, tvPrice;

        TextView tvReduce, tvAdd;
    }


    /**
     * Replaces the backing list and redraws all rows.
     */
    public void setDate(List<ShopCarListBean.ResultListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Stores the mode and redraws, though getView here shows the checkbox in every mode.
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }

    /**
     * A null list is swapped for an empty one, so callers get a usable list. Changes made to it
     * affect the rows after the next redraw.
     */
    public List<ShopCarListBean.ResultListBean> getMyList() {
        if (mList == null)
            mList = new ArrayList<>();

        return mList;
    }

    public void setOnAddDeleteClickListener(AddDeleteClickListener listener) {
        this.mListener = listener;
    }

    /**
     * onAddClickListener runs after a plus tap and onDeleteClickListener after every minus tap,
     * including one at count 1 that changes nothing.
     */
    public interface AddDeleteClickListener {
        public void onAddClickListener();

        public void onDeleteClickListener();

    }
}
