/*
 * Horizontal popup beside an anchor with up to three text items separated by two divider lines.
 * The titles and listener passed to the constructor are stored, and onCreate shows each non-empty
 * title with a click handler reporting index 0, 1 or 2, hiding the empty ones. A final pass sets
 * the dividers: line1 is visible only when the first and second titles are present, and line2 only
 * when all three are.
 */
package com.app.youqu.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.youqu.R;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

public class CustomHorizontalAttachPopup extends HorizontalAttachPopupView {
    private String mFirstTitle;
    private String mSecondTitle;
    private String mThirdTitle;
    /**
     * onItemClick is called without a null check, so a listener is needed whenever a title is
     * given.
     */
    ItemClickListener itemClickListener;

    public CustomHorizontalAttachPopup(@NonNull Context context, String firstTitle, String secondTitle, String ThirdTitle, ItemClickListener listener) {
        this(context);
        this.itemClickListener = listener;
        mFirstTitle = firstTitle;
        mSecondTitle = secondTitle;
        mThirdTitle = ThirdTitle;
    }

    /**
     * Used alone, this constructor leaves all titles null, so every item and both lines end up
     * hidden.
     */
    public CustomHorizontalAttachPopup(@NonNull Context context) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_horizontal_attach_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        View line1 = findViewById(R.id.view_line);
        View line2 = findViewById(R.id.view_line1);
        TextView tvEditPermission = findViewById(R.id.tv_popup_edit_permission);

        if (!TextUtils.isEmpty(mFirstTitle)) {
            tvEditPermission.setText(mFirstTitle);
            tvEditPermission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickListener.onItemClick(0);
                }
            });
        } else {
            tvEditPermission.setVisibility(GONE);
            line1.setVisibility(GONE);
        }

        //---------------2
        TextView tvSecond = findViewById(R.id.tv_popup_remove);
        if (!TextUtils.isEmpty(mSecondTitle)) {
            tvSecond.setText(mSecondTitle);
            tvSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(1);
                }
            });
        } else {
            // An empty second title also hides line1, the same divider as an empty first title.
            tvSecond.setVisibility(GONE);
            line1.setVisibility(GONE);
        }

        //--------------third
        TextView tvThird = findViewById(R.id.tv_popup_remove_manager);
        if (!TextUtils.isEmpty(mThirdTitle)) {
            tvThird.setText(mThirdTitle);
            tvThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickListener.onItemClick(2);
                }
            });
        } else {
            // An empty third title hides line2.
            tvThird.setVisibility(GONE);
            line2.setVisibility(GONE);
        }

        // These checks run last and override the hiding above: titles "A", "B", null give line1
        // visible and line2 hidden; "A", null, "C" hide both lines, since line2 needs all three.
        if (!TextUtils.isEmpty(mFirstTitle) && !TextUtils.isEmpty(mSecondTitle)) {
            line1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mFirstTitle) && !TextUtils.isEmpty(mSecondTitle) && !TextUtils.isEmpty(mThirdTitle)) {
            line2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Drawable getPopupBackground() {

        return getResources().getDrawable(R.drawable.transparent);
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }
}
