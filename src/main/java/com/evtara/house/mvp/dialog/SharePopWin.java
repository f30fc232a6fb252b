/*
 * A share popup with two buttons that both report to the caller's listener. The caller then calls
 * showShareInvitation with the page details, which hands the share to WeChatUtils.shareWeb and
 * closes the popup.
 */
package com.evtara.house.mvp.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evtara.house.R;
import com.evtara.house.app.utils.WeChatUtils;

import razerdp.basepopup.BasePopupWindow;

public class SharePopWin extends BasePopupWindow {
    private Context mContext;

    public SharePopWin(Context context, View.OnClickListener listener) {
        super(context);

        mContext = context;

        findViewById(R.id.mShare_wechat).setOnClickListener(listener);
        findViewById(R.id.mShare_circle).setOnClickListener(listener);
    }

    /**
     * Shares the link as a web page with the given thumbnail; scene 1 is a WeChat friend, any other
     * value moments.
     */
    public void showShareInvitation(Activity activity, Bitmap bitmap, String title, String desc, String url, int scene) {
        // Only a scene value of exactly 1 selects a friend share. For example, 0 and 2 both go to
        // moments.
        WeChatUtils.shareWeb(activity, url, title, desc, bitmap,
                scene == 1 ? WeChatUtils.WECHAT_FRIEND : WeChatUtils.WECHAT_MOMENT);
        // The popup closes right after the share request is handed off, without waiting for any
        // result.
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_share);
    }
}
