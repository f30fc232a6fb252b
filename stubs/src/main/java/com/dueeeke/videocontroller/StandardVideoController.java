// Stand-in for DKPlayer's StandardVideoController (com.dueeeke.videocontroller): only the members this app calls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {
    public StandardVideoController(Context context) {
        super(context);
    }

    /** A title at the top and a full-screen toggle at the bottom right. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        // isLive is ignored; the library chooses live or on-demand controls from it and also adds
        // play, seek and error views.
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        ImageView fullScreen = new ImageView(getContext());
        fullScreen.setImageResource(android.R.drawable.ic_menu_crop);
        fullScreen.setOnClickListener(v -> {
            if (mPlayer == null) return;
            if (mPlayer.isFullScreen()) mPlayer.stopFullScreen();
            else mPlayer.startFullScreen();
        });
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }
}
