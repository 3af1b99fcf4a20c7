/*
 * Shows filter groups as rows, each with a title and a grid of option names, and keeps the choices
 * in the shared map. A tap edits map and redraws the outer list, which gives every grid a fresh
 * adapter, so the colours follow map.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.GoodsDictionaryListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter drawer: one row per filter group (its name as the title) with its options as cells.
 * Tapping an option toggles its dataCode in map (group dataCode to the chosen option dataCodes);
 * a group with no chosen option is removed.
 */
public class ScreenDrawerAdapter extends BaseAdapter {

    /**
     * Values are raw ArrayLists of option dataCode strings; the click handler never leaves an
     * empty list under a key.
     */
    public Map<String, ArrayList> map = new HashMap<>();
    private Context mContext;
    private List<GoodsDictionaryListBean.ResultObjectBean> mGroups;

    public ScreenDrawerAdapter(Context context, List<GoodsDictionaryListBean.ResultObjectBean> groups) {
        this.mContext = context;
        // A null group list becomes an empty one, so getCount and getView need no null checks.
        this.mGroups = groups != null ? groups : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return mGroups.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_screen_drawer, viewGroup, false);
        }
        final String key = mGroups.get(i).getDataCode();
        // A group without options yields an empty grid; names keeps the order of options, so a
        // grid index maps back to its option.
        final List<GoodsDictionaryListBean.ResultObjectBean.ListBean> options = mGroups.get(i).getList() != null ? mGroups.get(i).getList() : new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (GoodsDictionaryListBean.ResultObjectBean.ListBean option : options) {
            names.add(option.getDataName());
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(mGroups.get(i).getDataName());
        GridView gridTag = view.findViewById(R.id.grid_tag);
        gridTag.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int index, View cell, ViewGroup parent) {
                TextView tv = (TextView) super.getView(index, cell, parent);
                // Chosen options draw in mainColor, all others in textColor.
                boolean chosen = map.get(key) != null && map.get(key).contains(options.get(index).getDataCode());
                tv.setTextColor(mContext.getResources().getColor(chosen ? R.color.mainColor : R.color.textColor));
                return tv;
            }
        });
        gridTag.setOnItemClickListener((parent, cell, index, id) -> {
            ArrayList chosen = map.get(key);
            if (chosen == null) {
                chosen = new ArrayList<String>();
                map.put(key, chosen);
            }
            // remove returns true when the code was present, so it doubles as a toggle. Example:
            // with [a], tapping a gives [] and tapping b gives [a, b].
            if (!chosen.remove(options.get(index).getDataCode())) {
                chosen.add(options.get(index).getDataCode());
            }
            // Removing the emptied group makes "no key" and "no choice" mean the same thing.
            if (chosen.isEmpty()) {
                map.remove(key);
            }
            // Rebuilds each row, so each grid reads map again.
            notifyDataSetChanged();
        });
        return view;
    }
}
