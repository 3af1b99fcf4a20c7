/*
 * A FrameLayout that inflates a status-bar placeholder layout and sets the height of its inner
 * RelativeLayout from the system status bar height, read through reflection. Both constructors set
 * the inflater and context before initView, because initView and getStateBar2 use them. The
 * attribute constructor then applies an optional background. It does this after initView, since rl
 * only exists once the layout is inflated.
 */
package com.app.youqu.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.app.youqu.R;

public class StateBarView extends FrameLayout {

    private static final String TAG = "StateBarView";
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The placeholder view whose height and background are set by this class. It is assigned in
     * initView.
     */
    private RelativeLayout rl;


    public StateBarView(@NonNull Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        initView();
    }

    public StateBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        initView();
        // Runs after initView, so rl is non-null when the background is applied.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateBarView);
        // -1 means the attribute is unset, so the layout's own background stays.
        int resourceId = typedArray.getResourceId(R.styleable.StateBarView_stateBarBackground, -1);
        if (resourceId!=-1){
            rl.setBackgroundResource(resourceId);
        }
    }

    private void initView() {

        // Inflated without a parent, so the layout's root params are dropped; getStateBar2 sets
        // rl's params itself, and the view is added after that.
        View view = inflater.inflate(R.layout.view_statebar, null, false);
        rl = view.findViewById(R.id.rl_state);
        getStateBar2();
        addView(view);
    }

    // Reads the system status bar height through the internal dimen resource via reflection
    private void getStateBar2() {
        Class<?> clazz;
        Object obj;
        int statusBarHeight = 0;
        try {
            clazz = Class.forName("com.android.internal.R$dimen");
            // The field read below is static, so obj is only passed to Field.get.
            obj = clazz.newInstance();
            // The field's value is converted to a string and parsed back into an int resource id.
            int statusBarHeightId = Integer.parseInt(clazz.getField("status_bar_height").get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            // The height is multiplied by the pixel size of base_dip, not scaled by it. For
            // example, a 72 px status bar and a base_dip of 1 px give 72.
            int px = statusBarHeight * mContext.getResources().getDimensionPixelSize(R.dimen.base_dip);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
            rl.setLayoutParams(layoutParams);
            Log.e(TAG, "getStateBar2: " + statusBarHeight);
            Log.e(TAG, "getStateBar2:px  " + px);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
