package com.evtara.house.mvp.dialog;

import android.content.Context;
import android.view.View;

import com.evtara.house.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Share popup; the same listener receives clicks on both the WeChat and circle targets, so it must
 * check the clicked view.
 */
public class SharePopWin extends BasePopupWindow {
    private Context mContext;

    public SharePopWin(Context context, View.OnClickListener listener) {
        super(context);

        mContext = context;

        findViewById(R.id.mShare_wechat).setOnClickListener(listener);
        findViewById(R.id.mShare_circle).setOnClickListener(listener);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_share);
    }
}
