/*
 * Lists the user's message categories as one-line text rows, turning each category code into a
 * fixed Chinese label.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.youqu.bean.MyMsgListBean;

import java.util.List;

/**
 * One row per message category, named after its code.
 */
public class MessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyMsgListBean.ResultListBean> mList;

    public MessageAdapter(Context context, List<MyMsgListBean.ResultListBean> list) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        String code = mList.get(i).getCode();
        String title;
        // A null code is switched on as an empty string, because switching on a null String throws
        // NullPointerException; it then falls to the default branch.
        switch (code == null ? "" : code) {
            case "deal":
                // Known codes map to labels: deal to order messages, kf to online customer
                // service, system to system messages, notice to notice messages.
                title = "订单消息";
                break;
            case "kf":
                title = "在线客服";
                break;
            case "system":
                title = "系统消息";
                break;
            case "notice":
                title = "通知消息";
                break;
            default:
                // An unknown code is shown as the code itself; a null code leaves an empty row,
                // since TextView.setText(null) shows nothing.
                title = code;
                break;
        }
        ((TextView) view).setText(title);
        return view;
    }
}
