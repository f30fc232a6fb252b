// Stand-in for DKPlayer's VideoView (com.dueeeke.videoplayer.player): a plain player device, only the members this app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/** No decoding: it keeps the url and whether it plays (a url, and not on mobile data unless the manager allows it). */
public class VideoView extends FrameLayout {
    private String mUrl;
    private boolean mPlaying;
    private boolean mFullScreen;
    private BaseVideoController mController;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller);
        }
    }

    public void start() {
        NetworkInfo network = getContext().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        boolean mobile = network != null && network.getType() == ConnectivityManager.TYPE_MOBILE;
        mPlaying = !TextUtils.isEmpty(mUrl) && (!mobile || VideoViewManager.instance().playOnMobileNetwork());
    }

    public void release() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public void startFullScreen() {
        mFullScreen = true;
    }

    public void stopFullScreen() {
        mFullScreen = false;
    }

    /** Back leaves full screen first; only then may the screen close. */
    public boolean onBackPressed() {
        if (!mFullScreen) return false;
        stopFullScreen();
        return true;
    }
}
