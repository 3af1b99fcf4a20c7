/*
 * Confirmation dialog with a title, a message and yes and no buttons. The setters only store
 * strings, a color and a listener; onCreate inflates the layout, finds the views, applies the
 * stored values and attaches the button handlers. initData runs only from onCreate, so values must
 * be set before the dialog is first created; later setter calls do not reach the views. Neither
 * button dismisses the dialog; the listener decides.
 */
package com.app.youqu.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.youqu.R;

public class CustomDialog extends Dialog {

    private Button yes;
    private Button no;
    private TextView messageTitleTv;
    private TextView messageContentTv;
    private OnclickListener onclickListener;
    private String yesStr;
    private String noStr;
    private String titleStr;
    private String messageContentStr;
    /**
     * A color resource id; 0 means unset and keeps the layout's own color.
     */
    private int messageColor = 0;
    /**
     * Used to resolve the color resource in initData.
     */
    private final Context mContext;

    public CustomDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    /**
     * 设置监听器
     */
    public void setOnclickListener(OnclickListener listener) {
        this.onclickListener = listener;
    }

    /**
     * 设置确定按钮的文字
     */
    public void setYes(String str) {
        yesStr = str;
    }

    /**
     * 设置取消按钮的文字
     */
    public void setNo(String str) {
        noStr = str;
    }

    public interface OnclickListener {
        /**
         * 点击确定按钮的事件
         */
        void onYesClick();

        /**
         * 点击取消按钮的事件
         */
        void onNoClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_tip_dialog_layout);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        // initView must come first because initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        //设置确定的按钮的监听事件
        yes.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a click does nothing and the dialog stays open.
                if (onclickListener != null) {
                    onclickListener.onYesClick();
                }
            }
        });
        //设置取消的按钮的监听事件
        no.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onclickListener != null) {
                    onclickListener.onNoClick();
                }
            }
        });
    }

    private void initData() {

        // A null title hides the title view with GONE; an empty string still shows it.
        if (titleStr != null) {
            messageTitleTv.setText(titleStr);
            messageTitleTv.setVisibility(View.VISIBLE);
        } else {
            messageTitleTv.setVisibility(View.GONE);
        }
        /**
         * 如果设置了提示内容的信息
         */
        if (messageContentStr != null) {
            messageContentTv.setText(messageContentStr);
            // The color is applied only when a message has also been set.
            if (messageColor != 0) {
                messageContentTv.setTextColor(mContext.getResources().getColor(messageColor));
            }
        }
        /**
         * 如果设置了确定按钮的内容
         */
        if (yesStr != null) {
            // A null text keeps the button text from the layout.
            yes.setText(yesStr);
        }
        /**
         * 如果设置取消按钮的内容
         */
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        messageTitleTv = findViewById(R.id.message_title);
        messageContentTv = findViewById(R.id.message_content);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * This overload takes a String, so a String argument selects it over Dialog's
     * setTitle(CharSequence); it only stores the value, which initData shows in the custom title
     * view.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageContentStr = message;
    }

    /**
     * 为文本颜色修改添加
     *
     * @param color R.color.xxxxx
     */
    public void setMessageColor(@ColorRes int color) {
        this.messageColor = color;
    }


}
