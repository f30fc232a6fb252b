// Stand-in for DKPlayer's VideoViewManager (com.dueeeke.videoplayer.player): only the members this app calls.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private boolean mPlayOnMobileNetwork;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        mPlayOnMobileNetwork = playOnMobileNetwork;
    }

    public boolean playOnMobileNetwork() {
        return mPlayOnMobileNetwork;
    }
}
