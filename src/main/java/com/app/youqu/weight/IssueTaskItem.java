package com.app.youqu.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Settings row: the same title, content and arrow as TaskDetailsItem.
 */
public class IssueTaskItem extends TaskDetailsItem {

    public IssueTaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
