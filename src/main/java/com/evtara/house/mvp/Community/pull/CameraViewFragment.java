/*
 * Shows a camera screen at middle quality. With argument type 1 it only takes photos; any other
 * type allows both photos and video. A captured photo is saved under "5house" and returned with
 * type 1 and its path. A recording returns type 2, the saved first-frame path and the video URL.
 * Both results use Constants.REQ_CODE and then pop the fragment. The left button only pops, the
 * camera view is resumed and paused with the fragment, and onStart makes the window full screen.
 */
package com.evtara.house.mvp.Community.pull;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.app.config.Constants;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;

/**
 * 视频拍摄界面
 */
public class CameraViewFragment extends BaseFragment {
    @BindView(R.id.mCameraView)
    JCameraView mCameraView;

    /**
     * Pass 1 for photo-only mode; any other value enables both capture and recording.
     */
    public static CameraViewFragment newInstance(int type) {

        Bundle args = new Bundle();
        CameraViewFragment fragment = new CameraViewFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_video;
    }

    @Override
    public void initData() {
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void create(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments the mode call is skipped and the view's features are left as they are.
        if (bundle != null) {
            int type = bundle.getInt("type");
            // 设置拍摄模式
            mCameraView.setFeatures(type == 1 ? JCameraView.BUTTON_STATE_ONLY_CAPTURE
                    : JCameraView.BUTTON_STATE_BOTH);
        }
        // 设置视频质量
        mCameraView.setMediaQuality(JCameraView.MEDIA_QUALITY_MIDDLE);
        mCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The bitmap is written to a file so that only its path goes back in the result
                // bundle.
                String path = FileUtil.saveBitmap("5house", bitmap);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("path", path);
                setFragmentResult(Constants.REQ_CODE, bundle);
                pop();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // The first frame is saved as the preview image, and the video itself is passed by
                // its URL under "uri".
                String picPath = FileUtil.saveBitmap("5house", firstFrame);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("path", picPath);
                bundle.putString("uri", url);
                setFragmentResult(Constants.REQ_CODE, bundle);
                pop();
            }
        });
        //左边按钮点击事件
        mCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                pop();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // KitKat and later get immersive sticky mode, which hides the status and navigation bars;
        // older versions get only the full-screen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            _mActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            _mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment's resume to the camera view, and onPause below mirrors it.
        mCameraView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mCameraView.onPause();
    }
}
