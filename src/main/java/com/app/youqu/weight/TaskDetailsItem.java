package com.app.youqu.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.youqu.R;

/**
 * Row built from item_task_details: the title from the tag's android:text, a content text set in
 * code, and an arrow.
 */
public class TaskDetailsItem extends LinearLayout {

    private TextView tvContent;

    public TaskDetailsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_task_details, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.tv_task_title)).setText(ta.getText(0));
        ta.recycle();
        tvContent = findViewById(R.id.tv_task_content);
    }

    public void setTaskContent(String content) {
        tvContent.setText(content);
    }
}
