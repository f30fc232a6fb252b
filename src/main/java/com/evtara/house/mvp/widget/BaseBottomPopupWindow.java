package com.evtara.house.mvp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup shown at the bottom of the screen. Subclasses give the layout in initLayout; their
 * ButterKnife fields are bound as soon as the constructor returns.
 */
public abstract class BaseBottomPopupWindow extends BasePopupWindow {
    // No initialiser: it is set from the super constructor through onCreateContentView.
    private View mContentView;

    public BaseBottomPopupWindow(Context context) {
        super(context);
        ButterKnife.bind(this, mContentView);
        setPopupGravity(Gravity.BOTTOM);
    }

    protected abstract int initLayout();

    @Override
    public View onCreateContentView() {
        mContentView = createPopupById(initLayout());
        return mContentView;
    }
}
