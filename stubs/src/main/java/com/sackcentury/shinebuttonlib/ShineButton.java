// Stand-in for ShineButton (com.sackcentury.shinebuttonlib): only the members this app calls.
package com.sackcentury.shinebuttonlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** A checkable image: a click toggles it and tells the listener; setChecked only sets the state. */
public class ShineButton extends ImageView {
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A click only flips the state: XML attributes are ignored and no shine animation plays,
     * unlike the library's ShineButton, which animates its shine on a click.
     */
    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            setChecked(!mChecked);
            if (mListener != null) mListener.onCheckedChanged(this, mChecked);
        });
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        refreshDrawableState();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return mChecked ? mergeDrawableStates(state, CHECKED) : state;
    }
}
