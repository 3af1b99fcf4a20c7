/*
 * Popup attached to an anchor view, showing one text in a custom layout on a transparent
 * background, with an up and a down arrow image. After the base class has placed it, doAttach
 * makes the down arrow visible when the popup is shown above the anchor and the up arrow
 * otherwise. The one-argument constructor shows an empty text.
 */
package com.app.youqu.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.youqu.R;
import com.lxj.xpopup.core.AttachPopupView;

public class CustomAttachPopView extends AttachPopupView {
    private ImageView up;
    private ImageView down;

    public CustomAttachPopView(@NonNull Context context) {
        super(context);
        TextView textView = findViewById(R.id.tv_popup_content);
        textView.setText("");
        up = findViewById(R.id.iv_pop_up);
        down = findViewById(R.id.iv_pop_down);
    }

    public CustomAttachPopView(@NonNull Context context, String contentText) {
        super(context);
        TextView textView = findViewById(R.id.tv_popup_content);
        textView.setText(contentText);
        // doAttach uses up and down, which both constructors assign.
        up = findViewById(R.id.iv_pop_up);
        down = findViewById(R.id.iv_pop_down);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }

    @Override
    protected Drawable getPopupBackground() {
        return getResources().getDrawable(R.drawable.transparent);
    }


    @Override
    protected void doAttach() {
        super.doAttach();

        // isShowUp is read after super.doAttach, which does the placement, so the call order
        // matters.
        if (isShowUp) {
            down.setVisibility(View.VISIBLE);
        } else {
            up.setVisibility(View.VISIBLE);
        }
    }
}
