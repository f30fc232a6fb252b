/*
 * A transparent-background dialog with a title, message, cancel button and OK button. Cancel
 * closes the dialog. The OK button only runs the listener passed in, so that listener must dismiss
 * the dialog if it should close. setText fills the text views, keeping the layout's button labels
 * when none are given.
 */
package com.evtara.house.mvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtara.house.R;

public class TwoButtonsDialog extends Dialog {
    TextView btnCancel, btnOk, tvTitle, tvMsg;
    Context mContext;

    public TwoButtonsDialog(Context context, View.OnClickListener listener) {
        super(context);
        mContext=context;
        setContentView(R.layout.dialog_two_button);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        btnCancel = findViewById(R.id.dialog_two_cancel);
        btnOk = findViewById(R.id.dialog_two_ok);
        tvTitle = findViewById(R.id.dialog_two_title);
        tvMsg = findViewById(R.id.dialog_two_msg);
        btnCancel.setOnClickListener(view -> this.dismiss());
        btnOk.setOnClickListener(listener);
    }

    public void setText(String title, String msg, String cancel, String ok) {
        tvTitle.setText(title);
        tvMsg.setText(msg);
        // When a title is given it is also prepended to the message. For example, title "A" and
        // message "B" leave tvMsg showing "A\nB", with "A" also in tvTitle.
        if (!TextUtils.isEmpty(title)) {
            tvMsg.setText(title + "\n" + msg);
        }
        // An empty or null cancel or OK label keeps the text from the layout.
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)) {
            btnOk.setText(ok);
        }
    }
}
