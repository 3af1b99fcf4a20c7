/*
 * Drives a verification-code countdown on a TextView through Android's CountDownTimer. Each tick
 * disables the view, swaps in the counting background and shows the remaining whole seconds with
 * the number recoloured. onFinish restores the clickable button text, colour and background. The
 * three constructors differ only in which of the default colour and background resource ids they
 * replace, and isRuning tracks whether ticks have started and the timer has not yet finished.
 */
package com.app.youqu.utils;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.app.youqu.R;

/**
 * 功能描述: 获取验证码倒计时 
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * These five fields hold resource ids, not colour values; the colour ids are resolved through
     * the TextView's context on every tick and on finish.
     */
    private int endColorId = R.color.mainColor;
    private int countColor = R.color.gray_999999;
    private int unitColor = R.color.d33eed;
    private int mCountBack = R.drawable.back_7fd582fe_r20;
    private int mEndBack = R.drawable.mian_color_background_r8;
    /**
     * Set true on every tick and false only in onFinish, so after start() it stays false until the
     * first tick arrives.
     */
    public boolean isRuning = false;

    public CountDownTimerUtils(TextView textView,
                               long millisInFuture,
                               long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    public CountDownTimerUtils(TextView textView,
                               long millisInFuture,
                               long countDownInterval,
                               int endColorId,
                               int countColor,
                               int unitColor) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.endColorId = endColorId;
        this.countColor = countColor;
        this.unitColor = unitColor;
    }

    public CountDownTimerUtils(TextView textView,
                               long millisInFuture,
                               long countDownInterval,
                               int endColorId,
                               int countColor,
                               int unitColor,
                               int mCountBack,
                               int mEndBack) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.endColorId = endColorId;
        this.countColor = countColor;
        this.unitColor = unitColor;
        this.mCountBack = mCountBack;
        this.mEndBack = mEndBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isRuning = true;
        mTextView.setClickable(false);
        mTextView.setBackgroundResource(mCountBack);
        // 设置倒计时时间
        mTextView.setText(millisUntilFinished / 1000 + "秒");
        mTextView.setTextColor(mTextView.getContext().getResources().getColor(countColor));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mTextView.getContext().getResources().getColor(unitColor));// 指定部分颜色
        // Integer division truncates, so 59999 ms left shows "59秒"; the span covers characters 0
        // and 1, colouring those two digits with unitColor, while for "5秒" it colours both the
        // digit and the unit.
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        isRuning = false;
        mTextView.setText("获取验证码");
        mTextView.setTextColor(mTextView.getContext().getResources().getColor(endColorId));
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(mEndBack);

    }
}
