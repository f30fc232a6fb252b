// Stand-in for SmartRefreshLayout's classic header (com.scwang.smart.refresh.header): only the members this app calls.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
