/*
 * Connects VideoPlayerActivity to its layout. The constructor looks up the required video view and
 * back button in the given root, stores the video view in the activity's field, and routes
 * back-button clicks to onViewClicked through a debouncing listener. unbind clears both references
 * so the activity and the view can be dropped.
 */
package com.evtara.house.mvp.Community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.dueeeke.videoplayer.player.VideoView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    private VideoPlayerActivity target;

    private View mVideoBackView;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.mVideoBack, "method 'onViewClicked'");
        mVideoBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        // Because the first call nulls target, a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;

        mVideoBackView.setOnClickListener(null);
        mVideoBackView = null;
    }
}
