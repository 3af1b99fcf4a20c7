/*
 * Shows a list of order beans in a ListView, choosing one of three row layouts by an int type
 * fixed at construction or changed through setType. getView inflates a row once, keeps its view
 * lookups in a ViewHolder stored as the view's tag, and reuses them for recycled rows. It then
 * fills the six text fields differently per type: which bean value goes to which field, whether
 * time and price show, and whether the status text is the bean's own name or a label mapped from a
 * status code string.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.youqu.R;
import com.app.youqu.bean.OrdersListBean;

import java.util.List;

/**
 * 订单列表适配器
 */

public class GardenOrderAdapter extends BaseAdapter {
    private List<OrdersListBean.ResultListBean> mList;
    private Context mContext;
    //订单类型：1、2、3 对应三种不同的列表展示方式
    private int mType;
    /**
     * Values accepted for mType. Any other value matches no case in getView, so rows show whatever
     * text a recycled view last held, or the layout defaults for a fresh one.
     */
    private final static int YCM_TYPE = 1;
    private final static int HJCS_TYPE = 2;
    private final static int YFW_TYPE = 3;

    public GardenOrderAdapter(Context context, List<OrdersListBean.ResultListBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
    }

    /**
     * Switching the type redraws every visible row at once through notifyDataSetChanged, so
     * callers need no separate refresh.
     */
    public void setType(int type) {
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index mList directly, so they
        // are only reached when it is non-null.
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
        // A null view means no row can be recycled. The row is inflated once and its holder stored
        // in the tag, and later calls read the holder back instead of looking the views up again.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gardenorder, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The list is read live, so changes to the caller's list appear after the next
        // notifyDataSetChanged.
        OrdersListBean.ResultListBean bean=mList.get(i);
        switch (mType){
            case YCM_TYPE:
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("订单编号:" + bean.getOrderNum());
                //预约人
                holder.tvStatus.setText(bean.getApplyerName());

                //订单时间
                holder.tvName.setText(bean.getTimeStr());

                holder.tvTime.setVisibility(View.GONE);
                //订单状态名称
                holder.tvType.setText(bean.getOrdersStatusName());
                // Price shows only when non-empty. For example, price "99" with tag "x" gives
                // "¥99(x)", and an empty or null price hides the field.
                if (!TextUtils.isEmpty(bean.getPrice())) {
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText("¥"+bean.getPrice()+"("+bean.getTag()+")");
                } else {
                    holder.tvPrice.setVisibility(View.GONE);
                }
                break;
            case HJCS_TYPE:
                holder.tvTime.setVisibility(View.GONE);
                holder.tvTitle.setText("订单编号:" + bean.getOrderNum());

                //订单时间
                holder.tvName.setText(bean.getTimeStr());

                //预约人
                holder.tvStatus.setText(bean.getApplyerName());
                holder.tvPrice.setVisibility(View.GONE);
                //订单状态类型：1：预订单;2：待确认;3：配送中;4：已完成;5：已失效
                switch (bean.getOrdersStatus()) {
                    case "1":
                        holder.tvType.setText("预订单");
                        break;
                    case "2":
                        holder.tvType.setText("待确认");
                        break;
                    case "3":
                        holder.tvType.setText("配送中");
                        break;
                    case "4":
                        holder.tvType.setText("已完成");
                        break;
                    case "5":
                        holder.tvType.setText("已失效");
                        break;
                }
                break;
            case YFW_TYPE:
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTitle.setText("订单编号:" + bean.getOrderNum());

                //预定人姓名
                holder.tvName.setText(bean.getApplyerName());

                //预约时间
                holder.tvTime.setText(bean.getTimeStr());

                holder.tvType.setText(bean.getTag());
                holder.tvPrice.setVisibility(View.GONE);
                //订单状态类型：1：预订单;2：待确认;3：配送中;4：已完成
                switch (bean.getOrdersStatus()) {
                    case "1":
                        holder.tvStatus.setText("预订单");
                        break;
                    case "2":
                        holder.tvStatus.setText("待确认");
                        break;
                    case "3":
                        holder.tvStatus.setText("配送中");
                        break;
                    case "4":
                        holder.tvStatus.setText("已完成");
                        break;
                }
                break;
        }
        return view;
    }


    /**
     * Holds the six row views found by id when the holder is created, so getView only sets their
     * text and visibility.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle; //订单编号
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime; //时间
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_price)
        TextView tvPrice; //价格
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 将价格字符串拆分为整型数组
     *
     * @param str
     * @return
     */
    private int[] splitPrice(String str) {
        // Splits on "/" and parses each part, so "10/20" gives {10, 20}. A non-numeric or empty
        // part throws NumberFormatException, and a null string throws on split.
        String[] con = str.split("/");
        int[] price = new int[con.length];
        for (int i = 0; i < con.length; i++) {
            price[i] = Integer.parseInt(con[i]);
        }
        return price;
    }
}
