// Stand-in for CameraLibrary's JCameraView (com.cjt2325.cameralibrary): a plain camera device, only the members this app calls.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * While resumed, a tap on the capture button "takes" a small photo and a long press (when video is
 * allowed) "records" an MP4 of the held length into the app's cache; both reach the listener.
 */
public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_BOTH = 0x103;
    public static final int MEDIA_QUALITY_MIDDLE = 16 * 100000;

    private int mFeatures = BUTTON_STATE_BOTH;
    private boolean mPreviewing;
    private JCameraListener mListener;
    private ClickListener mLeftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library, which saves pictures under external storage, this stub's FileUtil
        // writes into the cache directory, and only after a JCameraView has set this root.
        FileUtil.sRoot = context.getCacheDir();
        setBackgroundColor(Color.BLACK);
        ImageView capture = new ImageView(context);
        capture.setImageResource(android.R.drawable.ic_menu_camera);
        capture.setOnClickListener(v -> capture());
        capture.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                long held = e.getEventTime() - e.getDownTime();
                // Recording happens only after release, with no upper limit on its length, whereas
                // the library's button records while held and stops at its maximum duration.
                if (mFeatures != BUTTON_STATE_ONLY_CAPTURE && held >= ViewConfiguration.getLongPressTimeout()) record(held);
                else capture();
            }
            return true;
        });
        addView(capture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ImageView left = new ImageView(context);
        left.setImageResource(android.R.drawable.ic_menu_revert);
        left.setOnClickListener(v -> {
            if (mLeftClickListener != null) mLeftClickListener.onClick();
        });
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void setFeatures(int features) {
        mFeatures = features;
    }

    /** The bit rate of a real recording; the stand-in's files carry no frames. */
    public void setMediaQuality(int quality) {
    }

    public void setJCameraLisenter(JCameraListener listener) {
        mListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        mLeftClickListener = listener;
    }

    /**
     * Only a flag: no camera is opened here as in the library, and captures made while not resumed
     * are dropped without notice.
     */
    public void onResume() {
        mPreviewing = true;
    }

    public void onPause() {
        mPreviewing = false;
    }

    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    private void capture() {
        if (mPreviewing && mListener != null) mListener.captureSuccess(frame());
    }

    private void record(long millis) {
        if (!mPreviewing || mListener == null) return;
        File file = new File(getContext().getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // An MP4 with a file-type box and a movie header giving the duration (timescale 1000).
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeInt(116);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.write(new byte[12]);
            out.writeInt(1000);
            out.writeInt((int) millis);
            out.writeInt(0x10000);
            out.writeShort(0x100);
            out.write(new byte[10]);
            for (int v : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) out.writeInt(v);
            out.write(new byte[24]);
            out.writeInt(1);
        } catch (IOException e) {
            return;
        }
        mListener.recordSuccess(file.getAbsolutePath(), frame());
    }
}
