/*
 * Shows a greeting popup addressed to the given name, which the user can only close with its
 * dismiss button.
 */
package com.evtara.house.mvp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtara.house.R;

import razerdp.basepopup.BasePopupWindow;

public class MemberDialog extends BasePopupWindow {
    public MemberDialog(Context context, String name) {
        super(context);

        ((TextView) findViewById(R.id.mDialog_Name))
                .setText((!TextUtils.isEmpty(name) ? name + "，您好" : "您好"));

        findViewById(R.id.mDialog_dismiss).setOnClickListener(v -> dismiss());

        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_member);
    }
}
