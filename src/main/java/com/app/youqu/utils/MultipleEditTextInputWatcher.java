/*
 * Reports to one listener whether every registered EditText currently holds text: setEditTexts
 * attaches a separate watcher to each field, and any change in any field rechecks all of them and
 * calls textChange with the result.
 */
package com.app.youqu.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框监听
 */
public class MultipleEditTextInputWatcher {

    private EditText[] editTexts;
    private IEditTextChangeListener mChangeListener;

    public MultipleEditTextInputWatcher() {
    }

    /**
     * Calling this again adds further watchers without removing the old ones, so a field
     * registered twice reports twice per edit.
     */
    public MultipleEditTextInputWatcher setEditTexts(EditText... editTexts) {
        this.editTexts = editTexts;
        initEditListener();
        return this;
    }

    public MultipleEditTextInputWatcher setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
        return this;
    }

    private void initEditListener() {
        for (EditText et : editTexts) {
            et.addTextChangedListener(new textChange());
        }
    }

    private class textChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The listener is called without a null check, so setChangeListener must run before
            // the first edit.
            if (checkAllEdit()) {
                mChangeListener.textChange(true);
            } else {
                mChangeListener.textChange(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private boolean checkAllEdit() {

        for (EditText text : editTexts) {
            // Only length is tested, so a field holding just spaces counts as filled.
            if (TextUtils.isEmpty(text.getText() + ""))
                return false;
        }
        return true;
    }

    /**
     * 文本框 输入监听
     */
    public interface IEditTextChangeListener {
        void textChange(boolean flag);
    }
}
