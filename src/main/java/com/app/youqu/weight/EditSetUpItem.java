/*
 * A compound form row with a title (text or image), an input field, an optional verification-code
 * area, a password-visibility icon and a divider line. initView inflates the row layout once and
 * keeps references to its children. The attribute constructor then applies XML settings to those
 * children, so that work depends on initView having run first. Callers change the row later
 * through the setters, or reach the inner views directly through the getters.
 */
package com.app.youqu.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.youqu.R;

public class EditSetUpItem extends FrameLayout {
    private TextView tvTitle;
    private EditText edtContent;
    private LayoutInflater inflater;
    private LinearLayout ll_verificationCode;
    private TextView tv_verificationCode;
    private View view_division;
    private ImageView imgVisible;
    private ImageView imgTitle;

    public EditSetUpItem(@NonNull Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * initView must come before the attributes are read, because every branch below works on child
     * views that initView looks up.
     */
    public EditSetUpItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditSetUpItem);
        boolean isDivision = ta.getBoolean(R.styleable.EditSetUpItem_hideDivision, false);
        if (isDivision) {
            view_division.setVisibility(GONE);//分割线
        }
        String title = ta.getString(R.styleable.EditSetUpItem_itemTitle);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            // A text title hides the title image, so only one of the two is shown.
            imgTitle.setVisibility(GONE);
        }
        int titleImg = ta.getResourceId(R.styleable.EditSetUpItem_itemTitleImg, 0);
        if (titleImg != 0) {
            // An image title makes the text INVISIBLE instead of GONE, so the title text keeps its
            // layout slot, here forced to 70 pixels wide, while imgTitle shows the image.
            tvTitle.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
            layoutParams.width = 70;
            tvTitle.setLayoutParams(layoutParams);
            imgTitle.setImageResource(titleImg);
        }
        String hint = ta.getString(R.styleable.EditSetUpItem_editHint);
        if (!TextUtils.isEmpty(hint))
            edtContent.setHint(hint);
        int tv_verificationCode_color = ta.getResourceId(R.styleable.EditSetUpItem_codeTextColor, 0);
        if (tv_verificationCode_color != 0) {
            tv_verificationCode.setTextColor(context.getResources().getColor(tv_verificationCode_color));
        }
        int tv_verificationCode_background = ta.getResourceId(R.styleable.EditSetUpItem_codeBackground, 0);
        if (tv_verificationCode_background != 0) {
            tv_verificationCode.setBackgroundResource(tv_verificationCode_background);
        }
        boolean verificationCode = ta.getBoolean(R.styleable.EditSetUpItem_showVerificationCode, false);
        if (verificationCode) {
            ll_verificationCode.setVisibility(View.VISIBLE);
        }
        boolean isImgVisible = ta.getBoolean(R.styleable.EditSetUpItem_btnVisible, false);
        if (isImgVisible) {
            imgVisible.setVisibility(View.VISIBLE);
        }
        // The XML integer is compared with the enum values 101–104. STRING (103) is the default
        // and matches no branch, so the field keeps the input type set in its layout.
        int inputtype = ta.getInt(R.styleable.EditSetUpItem_editInputType, INPUTTYPE.STRING.getValue());
        if (inputtype == INPUTTYPE.PHONE.getValue()) {
            edtContent.setInputType((InputType.TYPE_CLASS_PHONE));
        } else if (inputtype == INPUTTYPE.NUMBER.getValue()) {
            edtContent.setInputType((InputType.TYPE_CLASS_NUMBER));
        } else if (inputtype == INPUTTYPE.PASSWORD.getValue()) {
            edtContent.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }

    }

    private void initView() {
        // The layout is inflated with no parent, so its root layout params are dropped. Its inner
        // LinearLayout is then given an explicit full-width size with a fixed height from
        // R.dimen.y150 before the whole view is added as this frame's only child.
        View layout = inflater.inflate(R.layout.item_edit_setup, null);
        tvTitle = layout.findViewById(R.id.tv_title);
        edtContent = layout.findViewById(R.id.edt_content);
        ll_verificationCode = layout.findViewById(R.id.ll_verificationCode);
        tv_verificationCode = layout.findViewById(R.id.tv_verificationCode);
        view_division = layout.findViewById(R.id.view_division);
        imgVisible = layout.findViewById(R.id.img_visible);
        imgTitle = layout.findViewById(R.id.iv_title_img);
        LinearLayout ll = layout.findViewById(R.id.ll);
        int height = getResources().getDimensionPixelOffset(R.dimen.y150);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addView(layout);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
    }

    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint))
            edtContent.setHint(hint);
    }

    /**
     * 设置editext最大输入长度
     *
     * @param length
     */
    public void setMaxLength(int length) {
        // Replaces every existing input filter with a single length limit, so any other filter set
        // earlier on the field is lost.
        edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public LinearLayout getLl_verificationCode() {
        if (ll_verificationCode != null)
            return ll_verificationCode;
        return null;
    }

    public TextView getTv_verificationCode() {
        if (tv_verificationCode != null)
            return tv_verificationCode;
        return null;
    }


    public EditText getEdtContent() {
        if (edtContent != null)
            return edtContent;
        return null;
    }

    public ImageView getPsdIsShow() {
        if (imgVisible != null)
            return imgVisible;
        return null;
    }

    /**
     * These numbers are the values the editInputType attribute is compared against in the
     * constructor.
     */
    public enum INPUTTYPE {
        PHONE(101), NUMBER(102), STRING(103), PASSWORD(104);
        private int value;

        INPUTTYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


}
