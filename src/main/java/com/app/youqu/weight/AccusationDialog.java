/*
 * Shows a report dialog where one reason from a radio group can be picked and handed to a
 * listener. builder must run first because it inflates the layout, wires cancel and submit, and
 * shows the dialog. setAccusationContent then fills the group; called earlier, it fails on a null
 * rgAccusation. The listener may be set at any time, since submit reads it on click.
 */
package com.app.youqu.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.youqu.R;
import com.app.youqu.utils.ToastUtil;

import java.util.List;

/**
 * Report dialog: one choice per reason, submit passes the chosen reason to the listener.
 */
public class AccusationDialog {

    private Context context;
    private Dialog dialog;
    private RadioGroup rgAccusation;
    private OnSubmitClickListener listener;

    public AccusationDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds and shows the dialog; setAccusationContent then fills the reasons.
     */
    public AccusationDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_accusation, null);
        rgAccusation = view.findViewById(R.id.rg_accusation);
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // With nothing checked, the id is -1 and findViewById returns null. The check below
            // turns that into a prompt while the dialog stays open.
            RadioButton checked = rgAccusation.findViewById(rgAccusation.getCheckedRadioButtonId());
            if (checked == null) {
                ToastUtil.showToast("请选择举报原因");
                return;
            }
            dialog.dismiss();
            if (listener != null) {
                listener.onSubmitClikcListener(checked.getText().toString());
            }
        });
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(view);
        dialog.show();
        return this;
    }

    public void setAccusationContent(List<String> contents) {
        // Clears earlier reasons so that repeated calls replace rather than append. An empty list
        // leaves no choice, and submit then only shows the prompt.
        rgAccusation.removeAllViews();
        for (String content : contents) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(content);
            rgAccusation.addView(radioButton);
        }
    }

    public void submitClickListener(OnSubmitClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClikcListener(String content);
    }
}
