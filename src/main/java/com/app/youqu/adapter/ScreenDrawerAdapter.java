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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter drawer: one row per filter key with its values as cells. Tapping a value toggles it in
 * map (key to the chosen values); a key with no chosen value is removed.
 */
public class ScreenDrawerAdapter extends BaseAdapter {

    public Map<String, ArrayList> map = new HashMap<>();
    private Context mContext;
    private Map<String, List<String>> mFilters;
    private List<String> mKeys;

    public ScreenDrawerAdapter(Context context, Map<String, List<String>> filters) {
        this.mContext = context;
        this.mFilters = filters;
        this.mKeys = filters != null ? new ArrayList<>(filters.keySet()) : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mKeys.size();
    }

    @Override
    public Object getItem(int i) {
        return mKeys.get(i);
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
        final String key = mKeys.get(i);
        final List<String> values = mFilters.get(key) != null ? mFilters.get(key) : new ArrayList<>();
        ((TextView) view.findViewById(R.id.tv_title)).setText(key);
        GridView gridTag = view.findViewById(R.id.grid_tag);
        gridTag.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, values) {
            @Override
            public View getView(int index, View cell, ViewGroup parent) {
                TextView tv = (TextView) super.getView(index, cell, parent);
                boolean chosen = map.get(key) != null && map.get(key).contains(values.get(index));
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
            if (!chosen.remove(values.get(index))) {
                chosen.add(values.get(index));
            }
            if (chosen.isEmpty()) {
                map.remove(key);
            }
            notifyDataSetChanged();
        });
        return view;
    }
}
