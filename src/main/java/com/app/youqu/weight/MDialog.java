/*
 * A general-purpose dialog built with a nested Builder. The Builder inflates the content view and
 * fills it in, wires clicks, and records whether the dialog can be cancelled, its gravity, size
 * and theme. create() picks a constructor by style, and onCreate then applies the stored settings
 * to the window when the dialog is first created. Both the Builder and the dialog work on the same
 * inflated view. That is why the dialog's view accessors keep working after create(), and why
 * view(...) must be called before any Builder method that looks up a child.
 */
package com.app.youqu.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.youqu.R;
import com.app.youqu.utils.ScreenUtils;
import com.bumptech.glide.Glide;

/**
 * 通用dialog,建造者设计模式
 */

public class MDialog extends Dialog {
    private Unbinder unbinder;
    private Builder mBuilder;
    private View rootView;

    /**
     * Without a custom style the dialog uses R.style.MyDialog; create() chooses between this
     * constructor and the one that takes a style.
     */
    public MDialog(Builder builder) {
        super(builder.context, R.style.MyDialog);
        mBuilder = builder;
    }

    public MDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBuilder.view != null) {
            setContentView(mBuilder.view);
        } else {
            new NullPointerException("mBuilder.view is null");
        }

        // Both flags default to false in the Builder, so unless isCancel or cancelTouchout is
        // called, neither the back key nor an outside touch closes the dialog.
        setCancelable(mBuilder.cancel);
        setCanceledOnTouchOutside(mBuilder.cancelTouchOutside);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = mBuilder.mGravity;
        // A size of 0 means no size was set and becomes WRAP_CONTENT, so widthpx(0) cannot ask for
        // a zero-width window. Any other value, such as heightpx(600), is used as pixels.
        if (mBuilder.height == 0)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        else
            lp.height = mBuilder.height;
        if (mBuilder.width == 0)
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        else
            lp.width = mBuilder.width;
        window.setAttributes(lp);

    }

    /**
     * Looks the child up in the Builder's view, the same object set as content in onCreate, so the
     * change shows in the dialog.
     */
    public void setViewVisibility(int viewId, int visibility) {
        mBuilder.view.findViewById(viewId).setVisibility(visibility);
    }

    public void setViewText(int viewId, String text) {
        ((TextView) mBuilder.view.findViewById(viewId)).setText(text);
    }

    public void setViewText(int viewId, int res) {
        setViewText(viewId, mBuilder.context.getString(res));
    }

    public String getViewText(int viewId) {
        return ((TextView) mBuilder.view.findViewById(viewId)).getText().toString();
    }

    public View getView(int viewId) {
        return mBuilder.view.findViewById(viewId);
    }

    /**
     * Every setter returns the Builder so calls can be chained. The methods that look up a child
     * act on the view right away, so their results are already in place when the dialog is
     * created.
     */
    public static final class Builder {
        private Context context;
        private View view;
        private boolean cancel;//点击返回键是否关闭
        private boolean cancelTouchOutside;//点击外部可否关闭
        private int mGravity = Gravity.CENTER;
        private int height;
        private int width;
        /**
         * -1 marks that style() was not called, which create() uses to fall back to the default
         * theme.
         */
        private int resStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param layoutResID 设置dialog布局
         * @return
         */
        public Builder view(@LayoutRes int layoutResID) {
            // Inflating with no parent drops the root element's layout params; the window size
            // comes from the width and height settings instead.
            view = LayoutInflater.from(context).inflate(layoutResID, null);
            return this;
        }

        /**
         * @param gravityInt 对齐方向
         * @return
         */
        public Builder setGravity(int gravityInt) {
            this.mGravity = gravityInt;
            return this;
        }

        /**
         * @param height px
         * @return
         */
        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        /**
         * @param height dp
         * @return
         */
        public Builder heightdp(int height) {
            // The dp value is converted to pixels when this is called, using this Builder's
            // context; the dp and DimenRes variants all end up storing pixels in the same field.
            this.height = ScreenUtils.dp2px(context, height);
            return this;
        }

        public Builder widthdp(int width) {
            this.width = ScreenUtils.dp2px(context, width);
            return this;
        }

        /**
         * @param id R.dimen
         * @return
         */
        public Builder heightDimenRes(@DimenRes int id) {
            this.height = context.getResources().getDimensionPixelOffset(id);
            return this;
        }

        public Builder widthDimenRes(@DimenRes int id) {
            this.width = context.getResources().getDimensionPixelOffset(id);
            return this;
        }

        /**
         * @param resStyle 设置styles.xml style
         * @return
         */
        public Builder style(@StyleRes int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        /**
         * @param cancelTouchOutside 点击外Button
         * @return
         */
        public Builder cancelTouchout(boolean cancelTouchOutside) {
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        /**
         * @param cancel 点击返回Button
         * @return
         */
        public Builder isCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }


        /**
         * 给对应View添加点击事件
         *
         * @param viewId   @ViewById
         * @param listener
         * @return
         */
        public Builder addViewOnclick(@IdRes int viewId, View.OnClickListener listener) {
            // Throws NullPointerException if view(...) has not been called yet, and the same holds
            // for every Builder method that looks up a child.
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        /**
         * 加载网络图片
         *
         * @param viewId   @ViewById
         * @param imageUrl url
         * @return
         */
        public Builder loadImageUrl(@IdRes int viewId, String imageUrl) {
            // Glide loads the image into the view now, using the Builder's context; the dialog
            // does not need to exist yet.
            Glide.with(context).load(imageUrl).into((ImageView) view.findViewById(viewId));
            return this;
        }

        /**
         * @param viewId @ViewById
         * @param text   content
         * @return
         */
        public Builder setText(@IdRes int viewId, String text) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setText(@IdRes int viewId, @StringRes int res) {
            ((TextView) view.findViewById(viewId)).setText(context.getResources().getString(res));
            return this;
        }

        /**
         * @param viewId @ViewById
         * @param size   字体大小
         * @return
         */
        public Builder setTextSize(@IdRes int viewId, float size) {
            ((TextView) view.findViewById(viewId)).setTextSize(size);
            return this;
        }

        /**
         * @param viewId  @ViewById
         * @param colorId 颜色资源
         * @return
         */
        public Builder setTextColor(@IdRes int viewId, @ColorRes int colorId) {
            ((TextView) view.findViewById(viewId)).setTextColor(context.getResources().getColor(colorId));
            return this;
        }

        /**
         * @param viewId @ViewById
         * @param style  BOLD ITALIC
         * @return
         */
        public Builder setTextStyle(@IdRes int viewId, Typeface style) {
            ((TextView) view.findViewById(viewId)).setTypeface(style);
            return this;
        }

        /**
         * @param viewId @ViewById
         * @param able   只可看不可点击
         * @return
         */
        public Builder setEnable(@IdRes int viewId, boolean able) {
            ((TextView) view.findViewById(viewId)).setEnabled(able);
            return this;
        }

        /**
         * A style set through style() selects the second constructor, and otherwise the
         * default-theme constructor is used.
         */
        public MDialog create() {
            if (resStyle == -1) {
                return new MDialog(this);
            } else {
                return new MDialog(this, resStyle);
            }
        }

    }

}
