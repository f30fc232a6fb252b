/*
 * Plain NumberPicker subclass that can be inflated from XML and adds no behaviour.
 */
package com.evtara.house.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MyNumberPicker extends NumberPicker {

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
