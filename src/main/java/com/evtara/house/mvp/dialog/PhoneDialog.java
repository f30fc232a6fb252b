/*
 * Builds a dialog whose prompt text contains two tappable phone-number regions. Each region
 * reports a fixed number to the listener set by setOnClickListener, and the "know" button closes
 * the dialog.
 */
package com.evtara.house.mvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evtara.house.R;

public class PhoneDialog extends Dialog {

    private TextView mDialog_title;
    private TextView mDialog_know;
    private DialogOnClickListener listener;

    public PhoneDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_phone);

        mDialog_title = findViewById(R.id.mDialog_title);
        mDialog_know = findViewById(R.id.mDialog_know);
        mDialog_know.setOnClickListener(v -> dismiss());

        SpannableStringBuilder builder = new SpannableStringBuilder(context.getResources().getString(R.string.string_prompt));

        // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        // Characters 10 to 35 of string_prompt are coloured blue, and the two click regions split
        // that range at 23 (10–23 and 23–35). The resource string must be at least 35 characters
        // long, or setSpan throws.
        builder.setSpan(foregroundColorSpan, 10, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // If no listener has been set, tapping the region does nothing.
                if (listener != null) listener.onPhone("010-12345678");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 10, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) listener.onPhone("13000000000");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        }, 23, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not dispatch touches to the
        // ClickableSpans.
        mDialog_title.setMovementMethod(LinkMovementMethod.getInstance());
        mDialog_title.setText(builder);
    }

    /**
     * Replaces any earlier listener. Passing null turns both click regions into no-ops.
     */
    public void setOnClickListener(DialogOnClickListener listener) {
        this.listener = listener;
    }

    public interface DialogOnClickListener {
        void onPhone(String phone);
    }
}
