/*
 * Wraps the platform ArrayAdapter with the built-in simple_list_item_1 row, so each string in the
 * list becomes one plain text line.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One plain text row per string.
 */
public class TextListAdapter extends ArrayAdapter<String> {

    public TextListAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
