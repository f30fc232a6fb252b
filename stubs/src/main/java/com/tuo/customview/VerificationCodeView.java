// Stand-in for VerificationCodeView (com.tuo.customview): only the members this app calls.
package com.tuo.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

/** The code is typed into the inner EditText, which takes at most app:icv_et_number characters (1 when unset). */
public class VerificationCodeView extends RelativeLayout {
    private final EditText mEditText;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int number = 1;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("icv_et_number".equals(attrs.getAttributeName(i))) number = attrs.getAttributeIntValue(i, 1);
        }
        // This stub shows the typed digits in one plain number field, whereas the library draws
        // each digit in a box of its own.
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getInputContent() {
        return mEditText.getText().toString();
    }
}
