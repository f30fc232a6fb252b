/*
 * Plays one video full screen. create reads the URL from the launching intent's "type" extra,
 * attaches a standard controller to the bound VideoView and starts playback, and onPause releases
 * the player. Resume posts false and destroy posts true on the EventBus under the " is_dialog"
 * tag. The back control and the system back both go through onBackPressedSupport, which lets the
 * player handle the press first.
 */
package com.evtara.house.mvp.Community;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

import me.mvp.frame.base.BaseActivity;
import me.mvp.frame.frame.IPresenter;

import org.simple.eventbus.EventBus;

public class VideoPlayerActivity extends BaseActivity {
    @BindView(R.id.mVideoView)
    VideoView mVideoView;

    private StandardVideoController mController;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_player;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void create(@Nullable Bundle savedInstanceState) {
        // Set on the shared manager instance rather than on this view.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        if (getIntent() != null) {
            mVideoView.setUrl(getIntent().getStringExtra("type"));
            mController = new StandardVideoController(this);
            mController.addDefaultControlComponent("", false);
            mVideoView.setVideoController(mController);
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(false, " is_dialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(true, " is_dialog");
    }

    @OnClick(R.id.mVideoBack)
    public void onViewClicked() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // The player gets the press first, and the activity's own back handling runs only when
        // onBackPressed returns false.
        if (!mVideoView.onBackPressed()) {
            super.onBackPressedSupport();
        }
    }
}
