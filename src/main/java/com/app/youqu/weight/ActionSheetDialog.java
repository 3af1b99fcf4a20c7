/*
 * Builds a bottom-anchored, full-width dialog with a cancel row and rows added one at a time, each
 * reporting its position to its own listener. The calls go builder, then addSheetItem any number
 * of times, then show. builder creates the dialog and the row container that the other two use. A
 * tap on a row closes the dialog before its listener runs.
 */
package com.app.youqu.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.youqu.R;

/**
 * Bottom sheet with one row per added item and a cancel row. A tap on an item closes the sheet and
 * calls that item's listener with its position.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout llItems;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before addSheetItem and show.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        llItems = view.findViewById(R.id.ll_sheet_items);
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width MATCH_PARENT together with bottom gravity makes the dialog span the screen's width
        // at its bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The position is the row count before this add, so rows are numbered 0, 1, 2 in the order
        // they are added. It is captured now and stays fixed for this row's click.
        final int which = llItems.getChildCount();
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, llItems, false);
        item.setText(text);
        item.setTextColor(context.getResources().getColor(color.colorRes));
        item.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        llItems.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        TextColor(R.color.textColor);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
